/*
 * Delivers one device location to a screen through a callback. The fused client's last known fix
 * is used when there is one. When that fix is null, one fresh update is requested, and its result
 * is delivered on the main looper. The success listener is bound to the activity, so it is dropped
 * when the activity stops.
 */
package rc

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/** The device's location for a screen: the last known fix, or else the next one that arrives. */
object LocationProvider {
    @SuppressLint("MissingPermission")
    fun getLocation(activity: Activity, onLocation: (Location) -> Unit) {
        val client = LocationServices.getFusedLocationProviderClient(activity)
        client.lastLocation.addOnSuccessListener(activity) { location: Location? ->
            if (location != null) {
                onLocation(location)
            } else {
                // numUpdates = 1 limits the request to a single result.
                val request = LocationRequest.create().apply { numUpdates = 1 }
                client.requestLocationUpdates(request, object : LocationCallback() {
                    override fun onLocationResult(result: LocationResult) {
                        result.lastLocation?.let(onLocation)
                    }
                }, Looper.getMainLooper())
            }
        }
    }
}
