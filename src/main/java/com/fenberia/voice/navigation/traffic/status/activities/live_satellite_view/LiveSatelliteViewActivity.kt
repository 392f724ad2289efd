package com.fenberia.voice.navigation.traffic.status.activities.live_satellite_view

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fenberia.voice.navigation.traffic.status.R
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

/** The dashboard's live satellite view: satellite tiles on an osmdroid map, centred on the user's location. */
class LiveSatelliteViewActivity : AppCompatActivity() {
    lateinit var mapView: MapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Configuration.getInstance().userAgentValue = packageName
        setContentView(R.layout.activity_live_satellite_view)
        mapView = findViewById<MapView>(R.id.satelliteMapView)!!
        mapView.setTileSource(TileSourceFactory.USGS_SAT)
        mapView.setMultiTouchControls(true)
        mapView.controller.setZoom(16.0)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            centreOnUser()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) centreOnUser()
    }

    /** The last known fix, or else the next one. */
    @SuppressLint("MissingPermission")
    private fun centreOnUser() {
        val client = LocationServices.getFusedLocationProviderClient(this)
        client.lastLocation.addOnSuccessListener(this) { last: Location? ->
            if (last != null) {
                centreOn(last)
            } else {
                val request = LocationRequest.create().apply { numUpdates = 1 }
                client.requestLocationUpdates(request, object : LocationCallback() {
                    override fun onLocationResult(result: LocationResult) {
                        result.lastLocation?.let { centreOn(it) }
                    }
                }, Looper.getMainLooper())
            }
        }
    }

    private fun centreOn(location: Location) {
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
