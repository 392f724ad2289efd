/*
 * Lists StreetPlace items with their name and category, and on a tap starts
 * StreetViewDetailActivity through the constructor's context with the place's details as string
 * extras. The adapter keeps the list it was given and has no method to replace it, so the owner of
 * that same ArrayList must notify the adapter after changing it.
 */
package adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.activities.StreetViewVist.StreetViewDetailActivity
import places.model.StreetPlace

/** The places of one street-view category; a row opens the place's detail screen. */
class AirportsAdapter(private val context: Context, private val items: ArrayList<StreetPlace>) :
    RecyclerView.Adapter<AirportsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name_street_airports)
        val category: TextView = view.findViewById(R.id.tv_category_street_airports)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.street_place_layout_airports, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val place = items[position]
        holder.name.text = place.placeName
        holder.category.text = place.category
        // The listener captures this row's place, so a recycled row gets a fresh listener with its
        // new place on every bind.
        holder.itemView.setOnClickListener {
            // The extra keys, imgeUrl included, must match the names the detail screen reads;
            // driveLink goes under imgeUrl and url under videoUrl.
            context.startActivity(
                Intent(context, StreetViewDetailActivity::class.java)
                    .putExtra("imgeUrl", place.driveLink)
                    .putExtra("videoUrl", place.url)
                    .putExtra("titlename", place.placeName)
            )
        }
    }
}
