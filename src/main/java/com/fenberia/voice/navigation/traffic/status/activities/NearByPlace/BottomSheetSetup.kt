/*
 * Wires up the activity's bottom sheet once. It stores the sheet's behavior, no-data text and
 * loading animation in the activity, and gives the list an empty venue adapter whose taps start
 * navigation.
 */
package com.fenberia.voice.navigation.traffic.status.activities.NearByPlace

import com.google.android.material.bottomsheet.BottomSheetBehavior
import jc.NearPlacesAdapter

class BottomSheetSetup(private val activity: NewNearByPlacesActivity) : () -> Unit {
    override fun invoke() {
        val bottomSheet = activity.binding.bottomSheet
        activity.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        activity.textNoData = activity.binding.textNoData
        activity.loading = activity.binding.lottieLoading
        activity.loading.playAnimation()
        activity.nearPlacesItemAdapter = NearPlacesAdapter(emptyList(), VenueClickListener(activity))
        activity.binding.recBottomSheet.adapter = activity.nearPlacesItemAdapter
        activity.binding.imageCloseSheet.setOnClickListener {
            // Any state other than expanded, including dragging or settling, counts as closed, so
            // a tap expands the sheet.
            if (activity.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                activity.hideBottomSheet()
            } else {
                activity.showBottomSheet()
            }
        }
    }
}
