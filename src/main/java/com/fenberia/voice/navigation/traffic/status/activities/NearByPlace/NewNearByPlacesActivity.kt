/*
 * Shows the user's position on an osmdroid map and finds venues around it through a Retrofit
 * venue-search API. On each location fix, from onCreate and from every onResume, it searches all
 * eighteen categories at five venues each and drops category-icon markers, unless checkId contains
 * fromNavigation; it then reverse-geocodes the fix and places the user marker. Tapping a category
 * clears the map and fetches up to forty venues of that kind into the bottom sheet, and tapping a
 * venue starts NavigateActivity with its coordinates. Retrofit callbacks run on the main executor,
 * while geocoding runs on IO coroutines that switch to Main before touching views.
 */
package com.fenberia.voice.navigation.traffic.status.activities.NearByPlace

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity.NavigateActivity
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.MainActivity
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils
import network.GeoNameModel as GeoNameResult
import jc.CategoriesAdapter
import jc.CategoryItem
import jc.NearPlacesAdapter
import mc.ActivityBinding
import oc.NearByApi
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker
import app.category.CategoryIds as CategoryConstants
import rc.LocationProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kc.AdFlowState
import lc.NativeAdManager
import lc.NativeAdSize
import tc.BillingHelper
import places.model.search.ApiEnvelope as SearchResponse
import places.model.search.Venue
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * The helper listener classes share state through the internal fields. BottomSheetSetup fills
 * bottomSheetBehavior, textNoData, loading and nearPlacesItemAdapter, and CategoryClickListener
 * reads binding, latitude and longitude.
 */
@Suppress("DEPRECATION")
class NewNearByPlacesActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityBinding
    internal lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private lateinit var categoriesList: MutableList<CategoryItem>
    internal lateinit var nearPlacesItemAdapter: NearPlacesAdapter
    internal lateinit var textNoData: TextView
    internal lateinit var loading: LottieAnimationView
    private lateinit var billingHelper: BillingHelper
    private lateinit var locationMarker: Marker
    private lateinit var categoriesAdapter: CategoriesAdapter
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Only onActivityResult checks this code. A result with RESULT_OK and a GeoNameResult extra
     * moves the marker to that place.
     */
    val SEARCH_LOCATION_REQUEST_CODE = 12345
    /**
     * The same code serves the runtime permission request and the app-settings screen opened by
     * showPermissionSettingsDialog.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 100
    /**
     * Loaded from MyLocationPrefs in onCreate and saved after each denial, so the count survives
     * restarts. Once it reaches PERMISSION_DENIED_THRESHOLD, the settings dialog replaces the
     * toast.
     */
    private var permissionDeniedCounter = 0
    private val PERMISSION_DENIED_THRESHOLD = 3
    /**
     * Last device fix from LocationProvider, 0.0 until one arrives. Category taps search around
     * these values, not around a place picked through onActivityResult.
     */
    internal var latitude: Double = 0.0
    internal var longitude: Double = 0.0
    /**
     * Null until updateLocation's geocoding finds at least one address. While it is null,
     * addMarkerAtLocation skips its own title lookup.
     */
    private var address: String? = null
    /**
     * Null until retrofitInstance runs in onCreate. Callers use ?., so a null API makes no
     * request.
     */
    private var nearByApi: NearByApi? = null
    private val list: MutableList<Venue> = mutableListOf()
    /**
     * Venues of the category last tapped. It is cleared when a new category search starts and
     * replaced by the reply.
     */
    private var nearbyList: MutableList<Venue> = mutableListOf()
    private val TAG = "NewNearByPlacesActivityInfo"
    /**
     * Taken from the launching intent. A missing extra becomes the text "null", which does not
     * contain fromNavigation, so the automatic searches run.
     */
    private lateinit var checkId: String
    /**
     * Eighteen category ids, each searched with one request on every valid fix in
     * fetchCurrentLocation. getCategoryIcon maps the same ids to marker icons.
     */
    val categoryIds = listOf(
        CategoryConstants.Restaurant,
        CategoryConstants.Cafe,
        CategoryConstants.PARK,
        CategoryConstants.Gym,
        CategoryConstants.Groceries,
        CategoryConstants.ArtGAllery,
        CategoryConstants.Attraction,
        CategoryConstants.Pharmacy,
        CategoryConstants.Electronic,
        CategoryConstants.Cinema,
        CategoryConstants.ATm,
        CategoryConstants.Bank,
        CategoryConstants.CarWash,
        CategoryConstants.Zoo,
        CategoryConstants.Temple,
        CategoryConstants.Hospital,
        CategoryConstants.Dentist,
        CategoryConstants.Church
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setStatusBarColor(this, R.color.purple, false)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        billingHelper = BillingHelper(this)
        // osmdroid loads its settings from the default shared preferences here, and the user agent
        // below is sent with its tile downloads.
        Configuration.getInstance().load(this, PreferenceManager.getDefaultSharedPreferences(this))
        Configuration.getInstance().userAgentValue = "androidx.multidex"
        checkId = intent?.getStringExtra("checkId").toString()
        Log.d("checforiddd", "onCreate: $checkId")
        // Must come before fetchCurrentLocation, whose callback can start searches through
        // nearByApi.
        retrofitInstance()
        sharedPreferences = getSharedPreferences("MyLocationPrefs", MODE_PRIVATE)
        permissionDeniedCounter = sharedPreferences.getInt("permissionDeniedCounter", 0)

        loadAndShowNative()
        // The permission request returns at once and the grant is handled in
        // onRequestPermissionsResult. fetchCurrentLocation below is called whether or not
        // permission exists yet.
        checkLocationPermission()
        fetchCurrentLocation()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Must run before any fix is handled, because addMarkerAtLocation removes locationMarker,
        // a lateinit field set only in initializeMap.
        initializeMap()
        setupCategoriesAdapter()
        // Must finish before any category tap, since the category search callbacks use the fields
        // this step sets.
        setupBottomSheet()
        binding.imageBackNear.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Back is taken over instead of the default behaviour: it preloads a native ad and starts
        // MainActivity with fromSettings set to yes. Nothing here finishes this activity.
        onBackPressedDispatcher.addCallback {
            // Preload Ad
            NativeAdManager.preLoadNativeAd(
                this@NewNearByPlacesActivity,
                AppUtils.isConnectedInternet(this@NewNearByPlacesActivity),
                BillingHelper(this@NewNearByPlacesActivity).shouldShowAds(),
                getString(R.string.admob_native_id)
            )
            val intent = Intent(this@NewNearByPlacesActivity, MainActivity::class.java)
            intent.putExtra("fromSettings", "yes")
            startActivity(intent)
        }
    }

    /**
     * Preloads a native ad using the connection state and shouldShowAds, then loads a banner-sized
     * native ad into frameNative. Both calls receive shouldShowAds as an input.
     */
    private fun loadAndShowNative() {
        NativeAdManager.preLoadNativeAd(
            this,
            AppUtils.isConnectedInternet(this),
            billingHelper.shouldShowAds(),
            ContextCompat.getString(this, R.string.admob_native_id)
        )

        NativeAdManager.loadNativeAds(
            this,
            binding.frameNative,
            true,
            billingHelper.shouldShowAds(),
            NativeAdSize.BANNER
        )
    }

    /**
     * The (0,0) pair is treated as "no fix" and adds no marker. Otherwise a new marker takes the
     * previous one's place, and the map zooms to 12 and animates there.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    internal fun addMarkerAtLocation(latitude: Double, longitude: Double) {
        if (binding.mapView == null) return
        if (latitude == 0.0 && longitude == 0.0) return
        val geoPoint = GeoPoint(latitude, longitude)
        // The previous user marker goes, so one fix after another leaves a single marker.
        binding.mapView.overlays.remove(this.locationMarker)
        val locationMarker = Marker(binding.mapView)
        // The field now points at the new marker, so the next call removes this one. The local
        // copy is what the coroutine below titles, even if a later call has replaced it.
        this.locationMarker = locationMarker
        locationMarker.position = geoPoint
        locationMarker.setAnchor(0.5f, 1.0f)
        locationMarker.setIcon(resources.getDrawable(R.drawable.new_location, null))
        // Reverse geocoding happens here only after updateLocation has stored an address. Until
        // then the marker has no title. The lookup blocks, so it runs on IO; a failed one counts as
        // no address.
        if (address != null) CoroutineScope(Dispatchers.IO).launch {
            val addresses = try {
                Geocoder(this@NewNearByPlacesActivity, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
            } catch (e: IOException) { null }
            withContext(Dispatchers.Main) {
                address = addresses?.firstOrNull()?.getAddressLine(0) ?: getString(R.string.no_address_found)
                locationMarker.title = address
            }
        }
        binding.mapView.overlays.add(locationMarker)
        binding.mapView.invalidate()
        // Zoom 12 overrides the 19 set in initializeMap once any fix lands.
        binding.mapView.controller.setZoom(12.0)
        binding.mapView.controller.animateTo(geoPoint)
    }

    /**
     * Venue markers are only added here. Only clearAllMarkers removes them, so markers from
     * successive searches build up on the map.
     */
    private fun addMarkerForVenue(venue: Venue) {
        if (binding.mapView == null) return
        // A venue without a location or latitude is skipped. The !! uses below rely on location
        // having been non-null on this line.
        val venueLatitude = venue.location?.lat ?: return
        val venueLongitude = venue.location!!.lng
        // As with the user marker, (0,0) is read as no position.
        if (venueLatitude == 0.0 && venueLongitude == 0.0) return
        val markerLocation = Marker(binding.mapView)
        val geoPoint = GeoPoint(venueLatitude, venueLongitude)
        markerLocation.position = geoPoint
        markerLocation.setAnchor(0.5f, 1.0f)
        // Only the first category picks the icon. An id getCategoryIcon does not list gets the
        // green default, and a venue with no categories passes a null icon to setIcon.
        val categoryId = venue.categories?.firstOrNull()?.id
        val categoryIconResId = categoryId?.let { getCategoryIcon(it) }
        val customMarkerIcon = categoryIconResId?.let {
            ContextCompat.getDrawable(binding.mapView.context, it)
        }
        markerLocation.setIcon(customMarkerIcon)
        markerLocation.title = venue.name
        // Address lines are joined with commas: ["Line A", "Line B"] becomes "Line A, Line B". A
        // missing list gives an empty snippet.
        markerLocation.snippet = venue.location!!.formattedAddress?.joinToString(", ") ?: ""
        binding.mapView.overlays.add(markerLocation)
        binding.mapView.invalidate()
    }

    /**
     * Without fine location, asks for it and leaves the rest to onRequestPermissionsResult. With
     * it, goes straight to checking that a location provider is on.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        } else {
            checkLocationService()
        }
    }

    private fun checkLocationService() {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // The dialog appears only when both GPS and network providers are off; either one alone is
        // enough to pass.
        if (!gpsEnabled && !networkEnabled) {
            // The dialog cannot be cancelled, so the only way out is the settings button. That
            // button also sets AdFlowState.showSettingsForAppOpen.
            val alertDialog = AlertDialog.Builder(this)
                .setMessage(getString(R.string.location_service_are_disabled_please_enable_them_in_settings))
                .setPositiveButton(getString(R.string.settings)) { _, _ ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    AdFlowState.showSettingsForAppOpen = true
                }
                .setCancelable(false)
                .show()
            // getButton only returns the buttons after show(), so the colors are set here.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        }
    }

    /**
     * Shown from the third denial on, it opens this app's details page in system settings. Coming
     * back triggers onResume, which fetches the location again, while onActivityResult only logs
     * this request code.
     */
    private fun showPermissionSettingsDialog() {
        val alertDialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.location_permission_is_required_for_this_app_please_enable_it_in_settings))
            .setPositiveButton(getString(R.string.settings)) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivityForResult(intent, LOCATION_PERMISSION_REQUEST_CODE)
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .show()
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
    }

    /**
     * Runs from onCreate and again from every onResume, so a first launch asks for a fix twice.
     */
    private fun fetchCurrentLocation() {
        LocationProvider.getLocation(this) { location ->
            latitude = location.latitude
            longitude = location.longitude
            // The searches need both coordinates non-zero: (0.0, 12.5) skips them. The marker step
            // below rejects only (0,0), so it still places that point.
            if (latitude != 0.0 && longitude != 0.0) {
                // A caller passing fromNavigation in checkId gets the map and marker but no
                // automatic category search.
                if (checkId.contains("fromNavigation")) {
                    Log.d(TAG, "fetchCurrentLocation: do nothing")
                } else {
                    // One request per id, five venues each, gives up to 90 venue markers per fix,
                    // added on top of any already shown.
                    for (categoryId in categoryIds) {
                        getResults(categoryId, latitude, longitude, "5")
                    }
                }

            } else {
                Log.d(TAG, "Invalid location fetched")
            }
            // The first placement is immediate and has no title. updateLocation then geocodes and,
            // on success, places the marker again, which also starts the title lookup.
            updateLocation(location.latitude, location.longitude)
            addMarkerAtLocation(location.latitude, location.longitude)
        }
    }

    /**
     * Removes every overlay, including the user's location marker. That marker stays gone until
     * the next fix or picked place adds one.
     */
    internal fun clearAllMarkers() {
        binding.mapView.overlays.clear()
        binding.mapView.invalidate()
    }

    /**
     * Any other id, such as a venue whose first category is not one of the eighteen, gets
     * ic_location_green.
     */
    private fun getCategoryIcon(categoryId: String): Int {
        return when (categoryId) {
            CategoryConstants.Restaurant -> R.drawable.ic_loc_hotels_new
            CategoryConstants.Cafe -> R.drawable.ic_loc_coffee
            CategoryConstants.PARK -> R.drawable.ic_loc_park
            CategoryConstants.Gym -> R.drawable.ic_new_gym_loc_2
            CategoryConstants.Groceries -> R.drawable.ic_loc_grocery
            CategoryConstants.ArtGAllery -> R.drawable.ic_loc_museum
            CategoryConstants.Attraction -> R.drawable.ic_loc_attractions

            CategoryConstants.Pharmacy -> R.drawable.ic_loc_pharmacy
            CategoryConstants.Electronic -> R.drawable.ic_loc_electronics
            CategoryConstants.Cinema -> R.drawable.ic_loc_cinema
            CategoryConstants.ATm -> R.drawable.ic_loc_atm
            CategoryConstants.Bank -> R.drawable.ic_loc_bank
            CategoryConstants.CarWash -> R.drawable.ic_loc_car_wash
            CategoryConstants.Zoo -> R.drawable.ic_loc_zoo
            CategoryConstants.Temple -> R.drawable.ic_loc_temple
            CategoryConstants.Hospital -> R.drawable.ic_loc_hospital
            CategoryConstants.Dentist -> R.drawable.ic_loc_dentist

            CategoryConstants.Church -> R.drawable.ic_loc_church

            else -> R.drawable.ic_location_green
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // An empty grantResults, as after an interrupted request, counts as a denial here.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkLocationService()  // This will enable the location services check
                // Gets a fresh fix without the category searches that fetchCurrentLocation would
                // start.
                gotoCurrentLocation()   // This will get the current location and update the map
            } else {
                // Each denial adds one and is saved at once. With the counter at 0, the first two
                // denials show a toast, and from the third on every denial opens the settings
                // dialog, since nothing in this class resets it.
                permissionDeniedCounter++
                sharedPreferences.edit()
                    .putInt("permissionDeniedCounter", permissionDeniedCounter)
                    .apply()
                if (permissionDeniedCounter >= PERMISSION_DENIED_THRESHOLD) {
                    showPermissionSettingsDialog()
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.permission_denied),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun retrofitInstance() {
        // The main executor runs the callbacks on the main thread, which is why the response
        // handlers touch views directly. The foursquare.base.url system property can override the
        // base URL.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("foursquare.base.url", "https://api.foursquare.com/v2/"))
            .callbackExecutor(ContextCompat.getMainExecutor(this))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        nearByApi = retrofit.create(NearByApi::class.java)
    }

    /**
     * Fires one asynchronous search and shows lottieLoad while it runs. With many calls in flight,
     * whichever reply comes first hides the loader.
     */
    private fun getResults(id: String, latitude: Double, longitude: Double, limit: String) {
        binding.lottieLoad.playAnimation()
        binding.lottieLoad.visibility = View.VISIBLE
        Log.d(
            TAG,
            "API request: id = $id, latitude = $latitude, longitude = $longitude, limit = $limit"
        )
        // The coordinates go as one "lat,lng" string, for example 12.5 and 45.0 become
        // "12.5,45.0". The limit passes through unchanged.
        val apiCall = nearByApi?.searchVenues(
            categoryId = id,
            location = "$latitude,$longitude",
            clientId = getString(R.string.venue_client_id),
            clientSecret = getString(R.string.venue_secret_id),
            version = "20210215",
            venueLimit = limit,
            radius = "100000"
        )
        apiCall?.enqueue(object : Callback<SearchResponse> {
            override fun onFailure(call: Call<SearchResponse>, t: Throwable) {
                Log.d(TAG, "API Request failed" + t.message)
                binding.lottieLoad.visibility = View.GONE
            }

            override fun onResponse(
                call: Call<SearchResponse>, response: Response<SearchResponse>
            ) {
                binding.lottieLoad.visibility = View.GONE
                // The outer try catches anything thrown while the response is handled. The inner
                // one shows a toast for errors while reading venues or adding markers.
                try {
                    if (response.isSuccessful) {
                        try {
                            val searchResponse = response.body()
                            val venues = searchResponse?.response?.venues
                            Log.d(TAG, "API response received. Venues found: ${venues?.size ?: 0}")
                            if (!venues.isNullOrEmpty()) {
                                // Venues go into list and onto the map only. This path never
                                // updates the bottom-sheet adapter.
                                list.addAll(venues)
                                for (venue in venues) {
                                    addMarkerForVenue(venue)
                                }
                            } else {
                                binding.lottieLoad.visibility = View.GONE
                                Log.d(TAG, "No nearby venues found for category: $categoryIds")
                            }
                        } catch (error: Exception) {
                            binding.lottieLoad.visibility = View.GONE
                            error.printStackTrace()
                            Toast.makeText(applicationContext, "Error fetching data: $error", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        binding.lottieLoad.visibility = View.GONE
                        Log.d(TAG, "Error in API response $response")
                    }
                } catch (e: Exception) {
                    binding.lottieLoad.visibility = View.GONE
                    e.printStackTrace()
                    Log.d(TAG, "Exception in handling API response " + e.message)
                }

            }
        })
    }

    /**
     * Also runs on return from the settings screens, so a permission or provider just enabled
     * leads to a fresh fix and search.
     */
    override fun onResume() {
        super.onResume()
        fetchCurrentLocation()
    }

    /**
     * Stores the fix, geocodes it and moves the marker, without the category searches.
     */
    private fun gotoCurrentLocation() {
        LocationProvider.getLocation(this) { location ->
            latitude = location.latitude
            longitude = location.longitude

            updateLocation(location.latitude, location.longitude)
            addMarkerAtLocation(location.latitude, location.longitude)
        }

    }

    private fun initializeMap() {
        binding.mapView.setTileSource(TileSourceFactory.MAPNIK)
        binding.mapView.setMultiTouchControls(true)
        binding.mapView.setMaxZoomLevel(19.0)
        binding.mapView.setMinZoomLevel(5.0)
        // Starts at the closest allowed zoom; the first fix drops it to 12.
        binding.mapView.controller.setZoom(19.0)
        locationMarker = Marker(binding.mapView)
        locationMarker.setIcon(resources.getDrawable(R.drawable.new_location, null))
        locationMarker.setAnchor(0.5f, 1.0f)
        // This marker stays on the map until the first fix's marker or clearAllMarkers removes it.
        binding.mapView.overlays.add(locationMarker)
    }

    /**
     * Each item carries its icon, localized title and the category id that CategoryClickListener
     * passes to getResultsSpecific.
     */
    private fun setupCategoriesAdapter() {
        AppUtils.handleError(this) {
            categoriesList = arrayListOf(
                CategoryItem(R.drawable.ic_hotels_new, getString(R.string.restaurant), CategoryConstants.Restaurant),
                CategoryItem(R.drawable.ic_gym_new, getString(R.string.gym), CategoryConstants.Gym),
                CategoryItem(R.drawable.ic_cafe_new, getString(R.string.cafe), CategoryConstants.Cafe),
                CategoryItem(R.drawable.ic_parks_new, getString(R.string.parks), CategoryConstants.PARK),
                CategoryItem(R.drawable.ic_grocery_new, getString(R.string.groceries), CategoryConstants.Groceries),
                CategoryItem(R.drawable.ic_art_gallery_new, getString(R.string.art_gallery), CategoryConstants.ArtGAllery),
                CategoryItem(R.drawable.ic_attraction_new, getString(R.string.attraction), CategoryConstants.Attraction),
                CategoryItem(R.drawable.ic_pharmacy_new, getString(R.string.pharmacy), CategoryConstants.Pharmacy),
                CategoryItem(R.drawable.ic_electronics_new, getString(R.string.electronics), CategoryConstants.Electronic),
                CategoryItem(R.drawable.ic_cinema_new, getString(R.string.cinema), CategoryConstants.Cinema),
                CategoryItem(R.drawable.ic_atm_new, getString(R.string.atm), CategoryConstants.ATm),
                CategoryItem(R.drawable.ic_bank_new, getString(R.string.bank), CategoryConstants.Bank),
                CategoryItem(R.drawable.ic_police_station_new, getString(R.string.car_wash), CategoryConstants.CarWash),
                CategoryItem(R.drawable.ic_zoo_new, getString(R.string.zoo), CategoryConstants.Zoo),
                CategoryItem(R.drawable.ic_temple_new, getString(R.string.temple), CategoryConstants.Temple),
                CategoryItem(R.drawable.ic_hospital_nw, getString(R.string.hospital), CategoryConstants.Hospital),
                CategoryItem(R.drawable.ic_new_dentist, getString(R.string.dentist), CategoryConstants.Dentist),
                CategoryItem(R.drawable.ic_church_new, getString(R.string.church), CategoryConstants.Church)
            )
            categoriesAdapter = CategoriesAdapter(categoriesList, CategoryClickListener(this@NewNearByPlacesActivity))
            binding.recCategories.adapter = categoriesAdapter
        }
    }

    private fun setupBottomSheet() {
        AppUtils.handleError(this, BottomSheetSetup(this))
    }

    internal fun showBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    internal fun hideBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Fetches up to 40 venues of one category, shown both on the map and in nearPlacesItemAdapter.
     * nearbyList is emptied before the request, so an error reply hands the adapter an empty list.
     */
    internal fun getResultsSpecific(id: String, latitude: Double, longitude: Double) {
        nearbyList.clear()
        val apiCall = nearByApi?.searchVenues(
            categoryId = id,
            location = "$latitude,$longitude",
            clientId = getString(R.string.venue_client_id),
            clientSecret = getString(R.string.venue_secret_id),
            version = "20210215",
            venueLimit = "40",
            radius = "100000"
        )
        apiCall?.enqueue(object : Callback<SearchResponse> {
            override fun onFailure(call: Call<SearchResponse>, t: Throwable) {
                // A network failure shows the no-data text but leaves the adapter holding the
                // previous list.
                loading.visibility = View.GONE
                textNoData.visibility = View.VISIBLE
                Log.d("checknewlist", "API Call Failure: ${t.message}")
            }

            override fun onResponse(
                call: Call<SearchResponse>,
                response: Response<SearchResponse>
            ) {
                // Both views are reset first. "No data" then shows only for an empty or error reply
                // or for a failure.
                loading.visibility = View.GONE
                textNoData.visibility = View.GONE
                if (response.isSuccessful) {
                    val searchResponse = response.body()
                    val venues = searchResponse?.response?.venues
                    // A null body or venue list becomes an empty list, which then shows the
                    // no-data text below.
                    nearbyList = venues?.toMutableList() ?: mutableListOf()

                    nearbyList.forEach { venue ->
                        addMarkerForVenue(venue)
                        Log.d("checknewlist", "Venue ID: ${venue.id}, Name: ${venue.name}")
                    }
                    if (nearbyList.isEmpty()) {
                        textNoData.visibility = View.VISIBLE
                    }
                    nearPlacesItemAdapter.updateAdapter(nearbyList)
                } else {
                    // An error status empties the sheet of the previous category and says so.
                    textNoData.visibility = View.VISIBLE
                    nearPlacesItemAdapter.updateAdapter(nearbyList)
                }
            }
        })
    }

    internal fun navigation(venue: Venue) {
        // Missing coordinates fall back to 0.0, so NavigateActivity receives (0,0) for a venue
        // without a location.
        val latitude = venue.location?.lat ?: 0.0
        val longitude = venue.location?.lng ?: 0.0

        // Preload Ad
        NativeAdManager.preLoadNativeAd(
            this,
            AppUtils.isConnectedInternet(this),
            BillingHelper(this).shouldShowAds(),
            getString(R.string.admob_native_id)
        )

        val intent = Intent(applicationContext, NavigateActivity::class.java).apply {
            putExtra("destination_latitude", latitude)
            putExtra("destination_longitude", longitude)
            putExtra("destination_name", venue.name)
        }
        startActivity(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match; anything else is only logged.
        if (requestCode == SEARCH_LOCATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val result = data?.getParcelableExtra<GeoNameResult>("GEONAME_CLASS_TO_ACTIVITY_RESULTS")
            if (result != null) {
                Log.d(TAG, "Received result: $result")
                updateLocationWithResult(result)
            } else {
                Log.d(TAG, "Received null result for GPSNavigationGeonameModelClass")
            }
        } else {
            Log.d(
                TAG,
                "Invalid request code or result code. Request: $requestCode, Result: $resultCode"
            )
        }
    }

    /**
     * Coordinates arrive as strings: "12.5" parses to 12.5, while a non-numeric value becomes null
     * and the whole result is dropped. The latitude and longitude fields stay as they were, so
     * later category taps still search around the device fix.
     */
    private fun updateLocationWithResult(it: GeoNameResult) {
        val latitude = it.lat?.toDoubleOrNull()
        val longitude = it.lng?.toDoubleOrNull()
        if (latitude != null && longitude != null) {
            updateLocation(latitude, longitude)
            addMarkerAtLocation(latitude, longitude)
        } else {
            Log.d(TAG, "Invalid latitude or longitude in received result")
        }
    }

    /**
     * Geocoding blocks, so it runs on IO, and view work switches to Main. A non-empty result
     * stores the address and places the marker again. An empty list gives a toast, a null list
     * does nothing, and an IOException shows the error toast.
     */
    private fun updateLocation(latitude: Double, longitude: Double) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val addresses = Geocoder(this@NewNearByPlacesActivity, Locale.getDefault())
                    .getFromLocation(latitude, longitude, 1)
                if (addresses != null) {
                    if (addresses.isNotEmpty()) {
                        // This local shadows the field, hence the this@ qualifier when storing the
                        // text.
                        val address = addresses[0]
                        val addressText = address.getAddressLine(0) ?: getString(R.string.no_address_found)
                        this@NewNearByPlacesActivity.address = addressText
                        withContext(Dispatchers.Main) {
                            // addMarkerAtLocation animates again after this. Because address is
                            // now set, it also starts its own lookup, so each fix is geocoded
                            // twice.
                            binding.mapView.controller.animateTo(GeoPoint(latitude, longitude))
                            addMarkerAtLocation(latitude, longitude)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                this@NewNearByPlacesActivity,
                                getString(R.string.no_address_found),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        this@NewNearByPlacesActivity,
                        getString(R.string.error_fetching_address),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
