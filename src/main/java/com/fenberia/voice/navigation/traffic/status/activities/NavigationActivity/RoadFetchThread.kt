/*
 * Fetches a road through the waypoints on its own thread, since getRoad blocks. On the UI thread
 * it adds a 15-pixel red route overlay when the status is OK, and either way it closes the
 * activity's loading dialog.
 */
package com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity

import android.graphics.Color
import org.osmdroid.bonuspack.routing.RoadManager
import org.osmdroid.util.GeoPoint
import org.osmdroid.bonuspack.routing.Road

class RoadFetchThread(
    private val roadManager: RoadManager,
    private val waypoints: ArrayList<GeoPoint>,
    private val activity: NavigateActivity
) : Thread() {

    override fun run() {
        val road = roadManager.getRoad(waypoints)
        if (road.mStatus == Road.STATUS_OK) {
            val roadOverlay = RoadManager.buildRoadOverlay(road, Color.RED, 15f)
            activity.runOnUiThread {
                activity.mapView.overlays.add(roadOverlay)
                activity.mapView.invalidate()
                activity.dialog.dismiss()
            }
        } else {
            activity.runOnUiThread {
                activity.dialog.dismiss()
            }
        }
    }
}
