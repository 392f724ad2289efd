/*
 * Feeds a fixed list of CategoryItem values to a RecyclerView. Each row inflates item_category,
 * and binding puts the item's drawable and title into the row and sends a tap to onClick with that
 * item.
 */
package jc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.voice.navigation.traffic.status.R

/** The category strip: one chip (icon and label) per category; a tap hands the category on. */
class CategoriesAdapter(
    private val items: List<CategoryItem>,
    private val onClick: (CategoryItem) -> Unit
) : RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws IllegalArgumentException when an id is missing, so a broken
         * item_category fails when the holder is created, not later at bind time.
         */
        val icon: ImageView = ViewCompat.requireViewById(view, R.id.category_icon)
        val title: TextView = ViewCompat.requireViewById(view, R.id.category_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        holder.title.text = item.title
        // The listener is set on every bind and replaces the previous one, so a recycled row
        // reports the item it now shows.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
