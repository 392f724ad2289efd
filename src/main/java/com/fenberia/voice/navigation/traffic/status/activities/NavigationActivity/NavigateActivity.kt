/*
 * Shows a map with the destination taken from the intent extras, routes to it from the device's
 * last known location, and after the start button is tapped tracks the user with the distance and
 * time left. onCreate opens a loading dialog and asks for the last location; LocationFetchHandler
 * fills startAddress and endAddress, places the destination marker and two seconds later calls
 * drawRoute, whose RoadFetchThread adds the route and closes the dialog. A separate reverse
 * geocode fills address, the user marker's title. Starting navigation adds that marker, requests
 * periodic fixes and observes locationLiveData, so each fix moves the marker and refreshes the
 * distance and time.
 */
package com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenberia.voice.navigation.traffic.status.R
import ads.BannerAdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import databinding.ActivityNavigateBinding
import databinding.DialogLoadingBinding
import org.osmdroid.bonuspack.routing.OSRMRoadManager
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay
import org.osmdroid.api.IMapController
import rc.LocationProvider
import java.io.IOException
import java.util.Locale

class NavigateActivity : AppCompatActivity() {
    private var originLatitude = 0.0
    private var originLongitude = 0.0
    /**
     * Public so LocationFetchHandler can build endAddress from them; both stay 0.0 when the intent
     * carries no destination extras.
     */
    var destinationLatitude = 0.0
    var destinationLongitude = 0.0
    private lateinit var destinationName: String

    lateinit var mapView: MapView
    /**
     * Both are set together, and only by LocationFetchHandler after a non-null last location, so
     * reading them earlier throws UninitializedPropertyAccessException; the start button checks
     * startAddress for that reason.
     */
    lateinit var startAddress: GeoPoint
    lateinit var endAddress: GeoPoint
    /**
     * Title of the user marker; updateLocation replaces it with the first geocoded address line
     * when one is found before navigation starts.
     */
    private var address = "Kap Shui Mun Bridge in Hong Kong"
    lateinit var binding: ActivityNavigateBinding
    /**
     * Created in showDialog; closed by RoadFetchThread, by LocationFetchHandler when there is no
     * fix, or by the lastLocation failure listener.
     */
    lateinit var dialog: Dialog
    lateinit var mapController: IMapController
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    /**
     * Latest known fix, always set on the main thread: first by LocationFetchHandler, then by the
     * update callback; only observed once navigation has started.
     */
    val locationLiveData = MutableLiveData<Location?>()

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    /**
     * Stays null until startLocationUpdates runs, so onResume uses a non-null value as the sign
     * that navigation is running.
     */
    private var locationCallback: LocationCallback? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        BannerAdLoader.streetViewBannerAD(binding.bannerId.shimmerIncluded, this)

        originLatitude = intent.getDoubleExtra("origin_latitude", 0.0)
        originLongitude = intent.getDoubleExtra("origin_longitude", 0.0)
        destinationLatitude = intent.getDoubleExtra("destination_latitude", 0.0)
        destinationLongitude = intent.getDoubleExtra("destination_longitude", 0.0)
        // A missing extra gives null, and null.toString() yields the text "null", which then
        // becomes the destination marker's title.
        destinationName = intent.getStringExtra("destination_name").toString()

        mapView = binding.navMapView
        mapView.setTileSource(TileSourceFactory.MAPNIK)
        mapView.setMultiTouchControls(true)
        mapController = mapView.controller
        // Starting zoom for the overview; startNavigation later zooms in to 18.
        mapController.setZoom(13.0)

        val rotationGestureOverlay = RotationGestureOverlay(mapView)
        rotationGestureOverlay.isEnabled = true
        mapView.overlays.add(rotationGestureOverlay)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // The loading dialog stays up until a RoadFetchThread dismisses it, whether or not the
        // route was found, or until the location lookup gives no fix.
        showDialog()
        // osmdroid settings are loaded from the default preferences; the package name is sent as user agent
        Configuration.getInstance().load(this, PreferenceManager.getDefaultSharedPreferences(this))
        Configuration.getInstance().userAgentValue = "com.fenberia.voice.navigation.traffic.status"

        binding.ivArrowBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // fetchAndSetLocation and fetchCurrentLocation are both asynchronous, so their results may
        // arrive in either order.
        bottomSheet()
        fetchAndSetLocation()
        fetchCurrentLocation()
        binding.startBtn.setOnClickListener {
            if (!::startAddress.isInitialized) {
                Toast.makeText(this, getString(R.string.failed_to_get_location), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Hiding the button keeps navigation from being started a second time from it.
            binding.startBtn.visibility = View.GONE
            binding.bottomSheetVoice.visibility = View.VISIBLE
            startNavigation(startAddress, endAddress)
        }
    }


    public override fun onPause() {
        super.onPause()
        mapView.onPause()
        // Stops location updates while paused; onResume requests them again.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
    }

    public override fun onResume() {
        super.onResume()
        mapView.onResume()

        if (locationCallback != null) {
            // startLocationUpdates builds a new request and callback on each call, replacing the
            // ones removed in onPause.
            startLocationUpdates()
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun bottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetVoice)

        // Tapping the handle flips between expanded and collapsed; any other state, such as hidden
        // or dragging, goes to expanded.
        binding.ivLineVoice.setOnClickListener {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun showDialog() {
        dialog = Dialog(this)
        val bindingDialog = DialogLoadingBinding.inflate(LayoutInflater.from(this), null, false)
        dialog.setContentView(bindingDialog.root)
        dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        bindingDialog.lottieDraw.playAnimation()
        dialog.show()
    }

    @SuppressLint("MissingPermission")
    private fun fetchAndSetLocation() {
        // Both listeners run on the main thread because they touch the dialog and views; a
        // successful call may still give a null location, which LocationFetchHandler handles.
        fusedLocationClient.lastLocation
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, LocationFetchHandler(this))
            .addOnFailureListener(TaskExecutors.MAIN_THREAD) { exception ->
                dialog.dismiss()
                Toast.makeText(
                    this,
                    getString(R.string.failed_to_get_location) + exception.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
    }

    internal fun addMarkerAtLocation(latitude: Double, longitude: Double) {
        val geoPoint = GeoPoint(latitude, longitude)
        val locationMarker = Marker(binding.navMapView)
        locationMarker.setPosition(geoPoint)
        locationMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
        locationMarker.setIcon(resources.getDrawable(R.drawable.new_location, null))
        locationMarker.title = destinationName

        // Clearing every overlay first leaves the destination marker as the only overlay, and the
        // recentre on it overrides the centring on the start point done just before in
        // LocationFetchHandler.
        mapView.overlays.clear()
        mapView.overlays.add(locationMarker)
        mapView.invalidate()
        mapView.controller.setCenter(geoPoint)
    }

    internal fun drawRoute(start: GeoPoint, end: GeoPoint) {
        // getRoad does blocking network work, so the fetch runs on a RoadFetchThread instead of
        // the main thread.
        val roadManager = OSRMRoadManager(this, "com.fenberia.voice.navigation.traffic.status")
        val wayPoints = ArrayList<GeoPoint>().apply {
            add(start)
            add(end)
        }
        RoadFetchThread(roadManager, wayPoints, this).start()
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Asks for a high-accuracy fix about every 5000 ms, but accepts one as often as every 2000
        // ms.
        val locationRequest = LocationRequest.create().apply {
            interval = 5000
            fastestInterval = 2000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        this@NavigateActivity.locationRequest = locationRequest

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val location = locationResult.lastLocation
                // Setting the LiveData here also reaches the UserLocationUpdater observer added in
                // startNavigation; endAddress is already set, because updates only start after the
                // start button's startAddress check.
                locationLiveData.value = location
                location?.let {
                    val currentLocation = GeoPoint(it.latitude, it.longitude)
                    updateDistanceAndTime(currentLocation, endAddress)
                }
            }
        }

        // Callbacks are delivered on the main looper, which is what LiveData.setValue and the view
        // updates need.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback as LocationCallback,
            Looper.getMainLooper()
        )
    }

    private fun startNavigation(start: GeoPoint, end: GeoPoint) {
        val startGeoPoint = GeoPoint(start.latitude, start.longitude)

        // Starts one more RoadFetchThread from the current start point, adding its route overlay
        // beside the one already drawn.
        drawRoute(startGeoPoint, end)
        val userLocationMarker = Marker(mapView)
        userLocationMarker.setIcon(
            ContextCompat.getDrawable(this, R.drawable.navigation_red)
        )
        // An anchor of 1.0f vertically puts the icon's bottom edge on the position.
        userLocationMarker.setAnchor(Marker.ANCHOR_CENTER, 1.0f)
        userLocationMarker.position = startGeoPoint
        // Holds the default text unless updateLocation has already stored a geocoded address.
        userLocationMarker.title = address

        mapView.overlays.add(userLocationMarker)
        mapView.invalidate()
        mapView.controller.setZoom(18.0)
        startLocationUpdates()

        // The observer is tied to this activity's lifecycle, and LiveData hands a newly active
        // observer the last value it holds, so the fix from LocationFetchHandler moves the marker
        // at once.
        locationLiveData.observe(this, LiveDataObserverAdapter(
            UserLocationUpdater(
                userLocationMarker , this,end
            )
        )
        )
    }

    internal fun updateDistanceAndTime(currentLocation: GeoPoint, destination: GeoPoint) {
        // lifecycleScope is cancelled when the activity is destroyed. The route lookup itself
        // moves to Default.
        lifecycleScope.launch {
            val distanceInKm = calculateDistance(currentLocation, destination)
            // NaN comes only from calculateDistance catching an exception, so the fields keep
            // their old values and a toast is shown.
            if (!distanceInKm.isNaN()) {
                val timeInSeconds = calculateTime(distanceInKm)
                // For example, 12.345 is shown as "12.35 km", formatted with the default locale.
                binding.tvCountDistanceVoice.text = String.format("%.2f km", distanceInKm)
                binding.tvCountDurationVoice.text = timeInSeconds
            } else {
                Toast.makeText(
                    this@NavigateActivity,
                    getString(R.string.error_calculating_distance),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // Road length between the two points, or NaN when the route can't be fetched
    private suspend fun calculateDistance(start: GeoPoint, end: GeoPoint): Double =
        withContext(Dispatchers.Default) {
            try {
                val roadManager = OSRMRoadManager(
                    this@NavigateActivity,
                    "com.fenberia.voice.navigation.traffic.status"
                )
                val road = roadManager.getRoad(arrayListOf(start, end))
                // The caller treats this road length as kilometres.
                road.mLength
            } catch (e: Exception) {
                // Any exception from building the manager or fetching the road turns into NaN.
                Double.NaN
            }
        }

    // Travel time for the distance at the given average speed
    private fun calculateTime(distanceInKm: Double, speedInKmPerHour: Double = 50.0): String {
        // At the default 50 km/h, 75 km gives 1.5 h: minutes (90 % 60) = 30, seconds (5400 % 60) =
        // 0, so "1 hours 30 min 0 sec"; 0.5 km gives 0.01 h, so "0 min 36 sec".
        val timeInHours = distanceInKm / speedInKmPerHour
        val timeInMinutes = (timeInHours * 60).toInt() % 60
        val timeInSeconds = ((timeInHours * 3600) % 60).toInt()
        val timeInHoursInt = timeInHours.toInt()

        return if (timeInHoursInt > 0) {
            "$timeInHoursInt hours $timeInMinutes min $timeInSeconds sec"
        } else {
            "$timeInMinutes min $timeInSeconds sec"
        }
    }

    private fun fetchCurrentLocation() {
        // Only the callback's latitude and longitude are passed on, to be reverse geocoded.
        LocationProvider.getLocation(this) { location ->
            updateLocation(location.latitude, location.longitude)
        }
    }

    private fun updateLocation(latitude: Double, longitude: Double) {
        // getFromLocation blocks, so the lookup runs on Default and switches to Main for each view
        // or toast.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val geocoder = Geocoder(this@NavigateActivity, Locale.getDefault())
                // Asks for at most one result; a null list is skipped without any message.
                val addressList = geocoder.getFromLocation(latitude, longitude, 1)

                addressList?.let {
                    if (it.isNotEmpty()) {
                        val address = it[0]
                        // When the address has no first line, the no_address_found text becomes
                        // the title instead.
                        this@NavigateActivity.address = address.getAddressLine(0) ?: getString(
                            R.string.no_address_found
                        )

                        withContext(Dispatchers.Main) {
                            val mapController = binding.navMapView.controller
                            mapController.setCenter(GeoPoint(latitude, longitude))
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                this@NavigateActivity,
                                getString(R.string.no_address_found),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        this@NavigateActivity,
                        getString(R.string.error_fetching_address) + e.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

}
