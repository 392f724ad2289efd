package com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity

import android.location.Location
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import org.osmdroid.util.GeoPoint
import com.fenberia.voice.navigation.traffic.status.R

/**
 * A null location closes the loading dialog, shows a toast and leaves startAddress and endAddress
 * unset.
 */
class LocationFetchHandler(private val activity: NavigateActivity) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        location?.let {
            activity.locationLiveData.value = it
            activity.startAddress = GeoPoint(it.latitude, it.longitude)
            activity.endAddress = GeoPoint(
                activity.destinationLatitude,
                activity.destinationLongitude
            )

            // The map centres on the start, but addMarkerAtLocation then recentres it on the
            // destination.
            activity.mapController.setCenter(activity.startAddress)
            activity.addMarkerAtLocation(activity.destinationLatitude, activity.destinationLongitude)
            // The route is drawn 2 s later, on the main looper, from the points set just above.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!activity.isDestroyed) activity.drawRoute(activity.startAddress, activity.endAddress)
            }, 2000)
        } ?: run {
            // No route is fetched without a fix, so no RoadFetchThread closes the dialog.
            activity.dialog.dismiss()
            Toast.makeText(
                activity,
                activity.getString(R.string.failed_to_get_location),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
