package jc

import androidx.annotation.DrawableRes

/** A chip of the nearby map's category strip: its icon, label and Foursquare category id. */
data class CategoryItem(@DrawableRes val icon: Int, val title: String, val category: String)
