/*
 * Shows satellite tiles on an osmdroid map at zoom 15 and moves the map's centre to the device's
 * location once fine-location permission is held. onCreate sets up the map and then either centres
 * at once or asks for the permission. onRequestPermissionsResult finishes the second path. Both
 * paths go through centreOnUser, which sets the centre from LocationProvider's callback. onResume
 * and onPause pass the lifecycle on to the map.
 */
package com.fenberia.voice.navigation.traffic.status.activities.live_satellite_view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fenberia.voice.navigation.traffic.status.R
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import rc.LocationProvider

/** The dashboard's live satellite view: satellite tiles on an osmdroid map, centred on the user's location. */
class LiveSatelliteViewActivity : AppCompatActivity() {
    lateinit var mapView: MapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before setContentView inflates the MapView, so the map's tile downloads
        // already carry the package name as their user agent.
        Configuration.getInstance().userAgentValue = packageName
        setContentView(R.layout.activity_live_satellite_view)
        mapView = findViewById<MapView>(R.id.satelliteMapView)!!
        mapView.setTileSource(TileSourceFactory.USGS_SAT)
        mapView.setMultiTouchControls(true)
        mapView.controller.setZoom(15.0)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            centreOnUser()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull covers the empty result array that a cancelled request gives. A denial
        // leaves the map at its starting centre, still at zoom 15.
        if (requestCode == LOCATION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) centreOnUser()
    }

    private fun centreOnUser() = LocationProvider.getLocation(this) { location ->
        mapView.controller.setCenter(GeoPoint(location.latitude, location.longitude))
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    private companion object {
        const val LOCATION_REQUEST = 1
    }
}
