/*
 * Hands each tapped venue to the activity's navigation method, which starts NavigateActivity
 * toward it.
 */
package com.fenberia.voice.navigation.traffic.status.activities.NearByPlace

import places.model.search.Venue

class VenueClickListener(private val activity: NewNearByPlacesActivity) : (Venue) -> Unit {
    override fun invoke(venue: Venue) {
        activity.navigation(venue)
    }
}
