/*
 * Handles a category tap: it stores the category title in CategoryState, wipes every map overlay,
 * searches that category around the activity's device fix, and expands the bottom sheet for the
 * results.
 */
package com.fenberia.voice.navigation.traffic.status.activities.NearByPlace

import android.view.View
import jc.CategoryItem
import rc.CategoryState

class CategoryClickListener(private val activity: NewNearByPlacesActivity) : (CategoryItem) -> Unit {

    override fun invoke(itemCategories: CategoryItem) {
        CategoryState.CATEGORY_NAME = itemCategories.title
        activity.clearAllMarkers()
        activity.getResultsSpecific(itemCategories.category, activity.latitude, activity.longitude)
        val bottomSheet = activity.binding.bottomSheet
        bottomSheet.visibility = View.VISIBLE
        activity.showBottomSheet()
    }
}
