/*
 * Shows GeoNameModel search results as rows of a name over a region line, and passes the tapped
 * model to the onClick callback, which takes Any?. Rows are inflated with the constructor's
 * context, not the parent's.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.voice.navigation.traffic.status.R
import network.GeoNameModel

/** Place search rows: the name, then its region and country; a tap hands the row's place on. */
class GeoNameAdapter(
    private val items: ArrayList<GeoNameModel>,
    private val context: Context,
    private val onClick: (Any?) -> Unit
) : RecyclerView.Adapter<GeoNameAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = ViewCompat.requireViewById(view, R.id.geo_name)
        val region: TextView = ViewCompat.requireViewById(view, R.id.geo_region)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.geo_name_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val place = items[position]
        holder.name.text = place.name
        // Null and empty parts are dropped before joining: adminName1 "Ontario" with countryName
        // "Canada" gives "Ontario, Canada", an empty adminName1 gives "Canada", and two nulls give
        // an empty line.
        holder.region.text = listOfNotNull(place.adminName1, place.countryName).filter { it.isNotEmpty() }.joinToString(", ")
        holder.itemView.setOnClickListener { onClick(place) }
    }
}
