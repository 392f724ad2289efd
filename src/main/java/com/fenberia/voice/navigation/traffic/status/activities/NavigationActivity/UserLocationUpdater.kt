/*
 * Runs for each location delivered once navigation has started, and expects that location to be
 * non-null. It moves the user marker and centres the map on it, then asks the activity to
 * recompute the road distance and time to the fixed destination.
 */
package com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity

import android.location.Location
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

class UserLocationUpdater(
    private val userLocationMarker: Marker,
    private val activity: NavigateActivity,
    private val destination: GeoPoint
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        val geoPoint = GeoPoint(location!!.latitude, location.longitude)
        userLocationMarker.position = geoPoint
        activity.mapView.controller.setCenter(geoPoint)
        activity.mapView.invalidate()
        activity.updateDistanceAndTime(geoPoint, destination)
    }
}
