/*
 * Shows Venue values in a RecyclerView, reusing the ViewHolder declared in NearPlaceAdapter. Rows
 * inflate near_place_item, and each bind hands the venue and onClick to holder.bind.
 */
package jc

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapters.NearPlaceAdapter.ViewHolder
import com.fenberia.voice.navigation.traffic.status.R
import places.model.search.Venue

/** The bottom sheet's venue rows (the rows of the nearby result list); [updateAdapter] shows another category's venues. */
class NearPlacesAdapter(
    private var items: List<Venue>,
    private val onClick: (Venue) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(items: List<Venue>) {
        this.items = items
        // The whole list reference is swapped, so a full refresh is needed. Without it the
        // RecyclerView would keep the old count and rows. The lint warning for this broad refresh
        // is suppressed above.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.near_place_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position], onClick)
}
