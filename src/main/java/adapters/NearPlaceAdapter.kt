/*
 * Shows Venue items as rows of category icon, name and address. ViewHolder.bind does all the
 * filling, so the adapter only picks the venue by position. Each bind sets a fresh click listener
 * that passes that row's venue to the constructor's callback.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenberia.voice.navigation.traffic.status.R
import places.model.search.Venue

/** Venue rows: the first category's icon, the name and the address lines. */
class NearPlaceAdapter(
    private val items: List<Venue>,
    private val context: Context,
    private val onClick: (Venue) -> Unit
) : RecyclerView.Adapter<NearPlaceAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = ViewCompat.requireViewById(view, R.id.venue_icon)
        val name: TextView = ViewCompat.requireViewById(view, R.id.venue_name)
        val address: TextView = ViewCompat.requireViewById(view, R.id.venue_address)

        /** Shows [venue] in the row; a tap hands it to [onClick]. */
        fun bind(venue: Venue, onClick: (Venue) -> Unit) {
            name.text = venue.name
            // A null location or formattedAddress gives null text, which the TextView shows as
            // empty; ["1 Main St", "Springfield"] becomes "1 Main St, Springfield".
            address.text = venue.location?.formattedAddress?.joinToString(", ")
            // Only the first category counts, and "64.png" is appended to its icon prefix; with no
            // category, icon or prefix the URL stays null.
            val iconUrl = venue.categories?.firstOrNull()?.icon?.prefix?.let { it + "64.png" }
            // A null URL still goes to Glide, which then shows the placeholder instead of a
            // recycled row's old icon.
            Glide.with(itemView).load(iconUrl).placeholder(R.drawable.ic_venue_category).into(icon)
            itemView.setOnClickListener { onClick(venue) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.near_place_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position], onClick)
}
