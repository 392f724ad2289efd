/*
 * Shows a list of Country items as grid cells with flag image and name, and passes the tapped
 * country to the constructor's callback. updateList swaps in a whole new list and redraws every
 * cell, since the adapter keeps no diff between old and new items.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenberia.voice.navigation.traffic.status.R
import unnamed.Country

/** The explorer's grid: each country's flag and name; a tap hands the country to [onClick]. */
class CountryAdapter(
    private var items: List<Country>,
    private val onClick: (Country) -> Unit,
) : RecyclerView.Adapter<CountryAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws when the holder is built if item_country_grid lacks either id, so a
         * missing view fails at creation rather than at bind time.
         */
        val imageFlag = view.findViewById<ImageView>(R.id.image_flag)!!
        val textName = view.findViewById<TextView>(R.id.text_name)!!
    }

    fun updateList(items: List<Country>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_country_grid, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val country = items[position]
        holder.textName.text = country.name
        Glide.with(holder.itemView).load(country.flag).placeholder(R.drawable.ic_french).into(holder.imageFlag)
        holder.itemView.setOnClickListener { onClick(country) }
    }
}
