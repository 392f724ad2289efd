/*
 * A screen that lists venues near a point for a category given in the intent extras "id",
 * "catName", "latitude" and "longitude". onCreate inflates the layout, hands the banner's shimmer
 * frame to the ad loader and binds the views. It then starts the location permission check, builds
 * a Retrofit client and runs the search if the device is online. onResume runs the same search
 * again when a location provider is enabled. The nested VenueResponseCallback writes the result
 * list back into this activity. It then either attaches a NearPlaceAdapter or shows the no-data
 * text, and hides the progress bar in every branch except an exception.
 */
package com.fenberia.voice.navigation.traffic.status.utils

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.fenberia.voice.navigation.traffic.status.R
import adapters.NearPlaceAdapter
import ads.BannerAdLoader
import databinding.NearPlaceBinding
import oc.NearByApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import network.NetworkUtils
import places.model.search.ApiEnvelope as SearchResponse
import places.model.search.Venue

class NearPlaceResult : AppCompatActivity() {

    /**
     * Assigned at the start of onCreate; later uses there rely on that with !!.
     */
    private var binding: NearPlaceBinding? = null
    private var img_back: ImageView? = null
    /**
     * Latitude and longitude are read from the intent in onResume, defaulting to 0.0 when the
     * extra is missing.
     */
    private var longitude: Double = 0.0
    private var latitude: Double = 0.0
    /**
     * Public so that VenueResponseCallback can store the venues here. It is null until a response
     * arrives.
     */
    var list: List<Venue>? = null
    /**
     * Taken from the "id" extra. While it is null, no search is sent from onCreate or onResume.
     */
    private var category: String? = null
    private var categoryName: String? = null
    var progressBar: ProgressBar? = null
    var noDataTv: TextView? = null
    private lateinit var adView: AdView
    private var nearByApi: NearByApi? = null
    var neaByRv: RecyclerView? = null
    var nearAdapter: NearPlaceAdapter? = null
    private lateinit var banner: FrameLayout
    /**
     * onRequestPermissionsResult uses this code to recognise the answer to the request below.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 100


    /**
     * If the permission is already held, the check goes straight to the provider test. Otherwise
     * the system answer arrives in onRequestPermissionsResult, which then calls
     * checkLocationServices.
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
            checkLocationServices()
        }
    }

    /**
     * When a provider is on, nothing is shown. When both are off, a dialog that cannot be
     * cancelled is shown, and its only button opens the location settings.
     */
    private fun checkLocationServices() {
        if (!isLocationEnabled()) {
            AlertDialog.Builder(this).apply {
                setMessage("Location services are disabled. Please enable them in settings.")
                setPositiveButton("Settings") { _, _ ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                setCancelable(false)
            }.show().also {
                // Dialog buttons exist only after show(), so the colour is set on the returned
                // dialog.
                it.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
            }
        }
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either the GPS or the network provider counts as enabled.
        return gpsEnabled || networkEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NearPlaceBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The shimmer layout inside the included banner is handed to BannerAdLoader together with
        // this activity.
        var shimmerFrame: LinearLayout? = binding!!.bannerId.shimmerIncluded

        BannerAdLoader.streetViewBannerAD(shimmerFrame!!, this)
        category = intent.getStringExtra("id")
        categoryName = intent.getStringExtra("catName")
        val hName = findViewById<TextView>(R.id.header_name)
        hName.text = categoryName


        // This must run before progressBar is used below; until then the safe calls on the
        // still-null views do nothing.
        iniView()

        //location is on or off permission
        checkLocationPermission()
        progressBar?.visibility = View.VISIBLE

        val retrofit = Retrofit.Builder()
        // The base URL can be replaced through a system property; otherwise the default is used.
        retrofit.baseUrl(System.getProperty("foursquare.base.url", "https://api.foursquare.com/v2/"))
        // answers on the main thread, as Retrofit does on a device, also where the host is a plain JVM
        retrofit.callbackExecutor(ContextCompat.getMainExecutor(this))
        val gsonConverterFactory = GsonConverterFactory.create()
        retrofit.addConverterFactory(gsonConverterFactory)
        val retrofitF = retrofit.build()
        nearByApi = retrofitF.create(NearByApi::class.java)
        // The search is sent only when the device is online and a category exists. Otherwise the
        // spinner is hidden and a toast is shown.
        if (NetworkUtils.isNetworkConnected(this) && category != null) {
            val lat = intent.getDoubleExtra("latitude", 0.0)
            val lng = intent.getDoubleExtra("longitude", 0.0)
            Log.i(TAG, "onCreate: get $lat")
            Log.i(TAG, "onCreate: get $lng")
            category?.let { getResults(it, lat, lng) }
        } else {
            progressBar?.visibility = View.GONE
            Toast.makeText(this, "Your Internet is not connected", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the location request code is handled; other codes are ignored.
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> {
                // An empty result array is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkLocationServices()
                } else {
                    Toast.makeText(this, "Location permission is required", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Unlike onCreate, this path needs a location provider to be on, and it does nothing when
        // none is. On a first launch it runs right after onCreate, so the search is sent a second
        // time.
        if (isLocationEnabled()) {
            if (NetworkUtils.isNetworkConnected(this@NearPlaceResult) && category != null) {
                latitude = intent.getDoubleExtra("latitude", 0.0)
                longitude = intent.getDoubleExtra("longitude", 0.0)
                Log.i(TAG, "onResume: get $latitude")
                Log.i(TAG, "onResume: get $longitude")
                category?.let { getResults(it, latitude, longitude) }
            } else {
                Toast.makeText(this@NearPlaceResult, "Your Internet is not connected", Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * The request runs asynchronously. Its answer comes back through VenueResponseCallback on the
     * main executor set in onCreate.
     */
    private fun getResults(id: String, lat: Double, lng: Double) {
        AppUtils.handleError(this) {
            progressBar?.visibility = View.VISIBLE
            val versionDate = "20210215"
            val limit = "50"
            val meters = "100000"
            // The location is sent as "lat,lng": 12.5 and 41.9 become "12.5,41.9". Client
            // credentials come from string resources. If nearByApi is null, no call is made and
            // the spinner stays visible.
            val response = nearByApi?.searchVenues(
                id,
                "$lat,$lng",
                getString(R.string.venue_client_id),
                getString(R.string.venue_secret_id),
                versionDate,
                limit,
                meters
            )
            response?.enqueue(VenueResponseCallback(this@NearPlaceResult))
        }
    }

    /**
     * Views are looked up by id rather than through binding. The back image finishes the screen
     * through onBackPressed.
     */
    private fun iniView() {
        progressBar = findViewById(R.id.progressBar)
        noDataTv = findViewById(R.id.noDataTv)
        neaByRv = findViewById(R.id.neaByRv)
        img_back = findViewById(R.id.img_back)
        neaByRv?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        img_back?.setOnClickListener { onBackPressed() }
    }

    /**
     * Keeps a reference to the activity and changes its list, adapter and views directly when the
     * response arrives.
     */
    class VenueResponseCallback(private val nearPlaceResult: NearPlaceResult) :
        Callback<SearchResponse> {
        override fun onResponse(call: Call<SearchResponse>, response: Response<SearchResponse>) {
            try {
                if (response.isSuccessful) {
                    Log.d(TAG, "Success")
                    try {
                        // A missing body or a missing inner response leaves the list null, which
                        // leads to the no-data branch below.
                        nearPlaceResult.list = response.body()?.response?.venues
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            nearPlaceResult.applicationContext,
                            "Some Error: Try Again",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // A null list and an empty list are both handled by showing the no-data
                    // message.
                    if (nearPlaceResult.list!=null && nearPlaceResult.list!!.isNotEmpty()) {
                        if (nearPlaceResult.noDataTv != null) {
                            if (nearPlaceResult.noDataTv!!.visibility == View.VISIBLE) {
                                nearPlaceResult.noDataTv?.visibility = View.GONE
                            }
                        }
                        nearPlaceResult.progressBar?.visibility = View.GONE
                        // EmptyVenueConsumer is passed as the adapter's third argument, so
                        // whatever the adapter invokes with a venue has no effect.
                        nearPlaceResult.nearAdapter = NearPlaceAdapter(
                            nearPlaceResult.list!!,
                            nearPlaceResult,
                            EmptyVenueConsumer
                        )
                        if (nearPlaceResult.neaByRv != null) {
                            nearPlaceResult.neaByRv!!.adapter = nearPlaceResult.nearAdapter
                        }
                    } else {
                        nearPlaceResult.noDataTv?.visibility = View.VISIBLE
                        nearPlaceResult.noDataTv?.text =
                            nearPlaceResult.getString(R.string.no_nearby_location)
                        nearPlaceResult.progressBar?.visibility = View.GONE
                    }
                } else {
                    // A non-2xx reply only hides the spinner; the list and the no-data text are
                    // left unchanged.
                    nearPlaceResult.progressBar?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Transport failures are logged and the spinner is hidden; no message reaches the user.
         */
        override fun onFailure(call: Call<SearchResponse>, t: Throwable) {
            Log.d(TAG, "" + t.message)
            nearPlaceResult.progressBar?.visibility = View.GONE
        }

        /**
         * A stateless function object that accepts a venue and ignores it.
         */
        object EmptyVenueConsumer : (Venue) -> Unit {
            override fun invoke(venue: Venue) {}
        }
    }

    companion object {
        private const val TAG = "NearPlaceResultInfo"
    }
}
