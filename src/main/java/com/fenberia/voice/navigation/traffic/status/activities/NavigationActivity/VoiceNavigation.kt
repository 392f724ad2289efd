/*
 * Collects an origin and a destination and opens NavigateActivity with both as coordinates. The
 * origin field is filled by reverse-geocoding device location. Location first comes from the fused
 * client's last known fix; if none exists, repeating updates start, and both paths write the
 * shared lat/lng/currentLoc before updateCurrentLocation turns them into text. The destination is
 * typed or spoken, then forward-geocoded into addressList when the navigate button is pressed.
 * Location permission is asked both through Dexter and through a direct system request, and
 * denials are counted in SharedPreferences. Back presses move a counter that decides when an
 * interstitial is shown before closing.
 */
package com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.speech.RecognizerIntent
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kc.AdFlowState
import ads.InterstitialAdLoader
import com.google.android.gms.ads.AdView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils
import databinding.VoiceNavigationBinding
import helpers.BackPressCounter
import lc.NativeAdManager
import lc.NativeAdSize
import tc.BillingHelper
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * lat, lng and currentLoc are written by the last-location fetch, by the update callback and by
 * the typed-origin lookup, and read by updateCurrentLocation and handleNavigation. All of these
 * run on the main thread.
 */
class VoiceNavigation : AppCompatActivity() {

    private lateinit var billingHelper: BillingHelper
    private lateinit var binding: VoiceNavigationBinding
    private lateinit var navigationBtnVoice: Button
    private lateinit var current: EditText
    private lateinit var destinationInput: EditText
    private var mike: ImageView? = null
    private var back_button: ImageView? = null
    private lateinit var currentLocButton: ImageView

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    private lateinit var locationRequest: LocationRequest

    /**
     * Stays null until the first fix arrives; handleNavigation uses that null to decide whether to
     * geocode the typed origin instead.
     */
    private var currentLoc: Location? = null
    private var geocoder: Geocoder? = null
    private var alert: AlertDialog? = null

    private var originText: String? = null
    private var destinationText: String? = null
    /**
     * Holds the destination geocoder result, with at most one entry. fetchDestinationCoordinates
     * fills it and handleNavigation reads it straight after, so it is a result passed through a
     * field rather than a return value.
     */
    private var addressList: List<Address>? = null

    private var adView: AdView? = null
    private var banner: FrameLayout? = null

    /**
     * Both start at 0.0 and keep the most recent origin coordinates from whichever source wrote
     * last.
     */
    private var lat = 0.0
    private var lng = 0.0

    /**
     * Request code for the app-details settings screen opened from showPermissionSettingsDialog.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 100
    /**
     * Restored from preferences in onCreate and only ever incremented in the code shown, so the
     * count adds up denials across launches of this screen.
     */
    private var permissionDeniedCounter = 0
    /**
     * With a threshold of 3, a stored count of 2 plus one more denial gives 3, which shows the
     * app-settings dialog instead of the lighter prompt.
     */
    private val PERMISSION_DENIED_THRESHOLD = 3

    private var isGpsEnabled = false
    private var isNetWorkEnabled = false
    private var locationPermission = false

    private lateinit var sharedPreferences: SharedPreferences

    companion object {
        /**
         * Used by the direct permission request in fetchLastLocation and matched in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE = 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setStatusBarColor(this, R.color.purple, false)

        // The binding must be inflated before loadAndShowNativeDashboard, because the ad is placed
        // into binding.frameNative.
        binding = VoiceNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        billingHelper = BillingHelper(this)
        sharedPreferences = getSharedPreferences("VoiceNavigationPrefs", MODE_PRIVATE)
        permissionDeniedCounter = sharedPreferences.getInt("permissionDeniedCounter", 0)

        // Runs before the Play Services check, so the ad is requested even when the rest of the
        // screen is left unwired.
        loadAndShowNativeDashboard()

        // When this is false, none of the views, the geocoder or the location client are set up,
        // so every listener and location path below stays inactive.
        if (googleServicesAvailable()) {
            navigationBtnVoice = findViewById(R.id.btn_navigation_)
            current = findViewById(R.id.et_c_voice)
            destinationInput = findViewById(R.id.et_d_speak)
            mike = findViewById(R.id.mike_image_voice)
            currentLocButton = findViewById(R.id.voice_image_icon)
            back_button = findViewById(R.id.drawer_icon_voice)

            geocoder = Geocoder(this, Locale.getDefault())

            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

            // The request and the callback must exist before fetchLastLocation, because a missing
            // last fix makes it call startLocationUpdates, which uses both.
            setupLocationRequest()
            setupLocationCallback()
            fetchLastLocation()
            // Runs right after fetchLastLocation, which may already have raised its own system
            // permission request.
            checkRuntimeLocationPermission()

            // Opens the GPS settings prompt whether or not GPS is already on.
            currentLocButton.setOnClickListener { showSettingsAlert() }

            setupListeners()
        }
    }

    /**
     * Preloads a native ad and then loads one into the banner-sized frame. The value of
     * billingHelper.shouldShowAds() is passed to both calls, in the isPurchased slot of the first.
     */
    private fun loadAndShowNativeDashboard() {
        val hasInternet = AppUtils.isConnectedInternet(this)
        val isPurchased = billingHelper.shouldShowAds()
        val adId = ContextCompat.getString(this, R.string.admob_native_id)

        NativeAdManager.preLoadNativeAd(this, hasInternet, isPurchased, adId)
        NativeAdManager.loadNativeAds(
            this,
            binding.frameNative,
            true,
            billingHelper.shouldShowAds(),
            NativeAdSize.BANNER
        )
    }

    private fun setupLocationRequest() {
        // Asks for high-accuracy fixes about every 10 seconds, and accepts them as often as every
        // 5 seconds.
        locationRequest = LocationRequest.create().apply {
            setInterval(10_000)
            setFastestInterval(5_000)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }

    private fun setupLocationCallback() {
        locationCallback = object : LocationCallback() {
            // lastLocation can be null, so lat/lng are only replaced by a real fix. Each fix also
            // rewrites the origin field, replacing whatever the user typed there.
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                currentLoc = locationResult.lastLocation
                currentLoc?.let {
                    lat = it.latitude
                    lng = it.longitude
                    updateCurrentLocation()
                }
            }
        }
    }

    private fun setupListeners() {
        back_button?.setOnClickListener { onBackPressed() }

        mike?.setOnClickListener {
            // Free-form recognition in the device's default language; the result returns to
            // onActivityResult under request code 10.
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())

            // Checking for a handling activity first avoids starting an intent that no installed
            // app can receive.
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 10)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.your_device_doesn_t_support_speech_input),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        navigationBtnVoice.setOnClickListener {
            handleNavigation()
        }
    }

    private fun handleNavigation() {
        // Both texts are trimmed, so input made only of spaces counts as empty.
        destinationText = destinationInput.text.toString().trim()
        originText = current.text.toString().trim()

        if (destinationText.isNullOrEmpty()) {
            Toast.makeText(
                this,
                getString(R.string.please_enter_destination),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Blocks on the geocoder and leaves its result in addressList instead of returning it.
        fetchDestinationCoordinates(destinationText!!)

        // The message depends on which input is missing: an empty origin gives "please enter
        // location", while a destination that could not be found gives "route not found".
        if (destinationText.isNullOrEmpty() || originText.isNullOrEmpty() || addressList.isNullOrEmpty()) {
            Toast.makeText(
                this,
                if (originText.isNullOrEmpty()) getString(R.string.please_enter_location)
                else getString(R.string.route_not_found),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        if (currentLoc == null) {
            // Before any fix the typed origin is looked up, so 0,0 is never sent as the start.
            val origin = try { geocoder?.getFromLocationName(originText!!, 1) } catch (e: IOException) { null }
            if (origin.isNullOrEmpty()) {
                Toast.makeText(this, getString(R.string.route_not_found), Toast.LENGTH_SHORT).show()
                return
            }
            lat = origin[0].latitude
            lng = origin[0].longitude
        }

        val intent = Intent(this, NavigateActivity::class.java).apply {
            // The origin comes from the last location fix in lat/lng, or before any fix from the
            // typed origin looked up above.
            putExtra("origin_latitude", lat)
            putExtra("origin_longitude", lng)
            // Only the first geocoder match is used, since the lookup asks for at most one.
            putExtra("destination_latitude", addressList!![0].latitude)
            putExtra("destination_longitude", addressList!![0].longitude)
            putExtra("destination_name", destinationText)
        }
        startActivity(intent)
    }

    /**
     * A lookup with no matches leaves addressList empty or null, which the caller treats as "route
     * not found".
     */
    private fun fetchDestinationCoordinates(destinationAddress: String) {
        try {
            addressList = geocoder?.getFromLocationName(destinationAddress, 1)
            if (!addressList.isNullOrEmpty()) {
                val address = addressList!![0]
                LatLng(address.latitude, address.longitude)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.route_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: IOException) {
            // A failed lookup must not leave an earlier search's destination behind.
            addressList = null
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        // Only when neither fine nor coarse access is granted does it stop and ask, for fine
        // location only. The answer arrives in onRequestPermissionsResult under REQUEST_CODE.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE)
            return
        }
        val task = fusedLocationProviderClient.lastLocation
        // A null result means the device has no cached fix, so repeating updates are started and
        // the callback supplies the position later.
        task.addOnSuccessListener { location: Location? ->
            if (location != null) {
                currentLoc = location
                lat = location.latitude
                lng = location.longitude
                updateCurrentLocation()
            } else {
                startLocationUpdates()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Updates are delivered on the main looper, so the callback can write fields and start the
        // coroutine that touches views without switching threads.
        val looper = Looper.getMainLooper()
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            looper
        )
    }

    private fun updateCurrentLocation() {
        // lat and lng are read when the coroutine runs. The coroutine belongs to the activity's
        // lifecycle scope and is cancelled when the screen is destroyed.
        lifecycleScope.launch {
            try {
                // This is a blocking lookup, so it runs on the IO threads. An IOException is only
                // logged and leaves the origin field as it was.
                val addresses = withContext(Dispatchers.IO) { geocoder?.getFromLocation(lat, lng, 1) }
                if (!addresses.isNullOrEmpty()) {
                    // Only the first address line is shown, as a single string in the origin
                    // field.
                    val currentAddress = addresses[0].getAddressLine(0)
                    current.setText(currentAddress)
                } else {
                    Toast.makeText(
                        this@VoiceNavigation,
                        getString(R.string.route_not_found),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun checkGPSStatus(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked, so a device with network location alone counts as off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun showSettingsAlert() {
        // The dialog has only a Settings button and cannot be cancelled, so pressing Settings is
        // the only way to close it.
        val alertDialogBuilder = AlertDialog.Builder(this)
            .setTitle(getString(R.string.gps_is_settings))
            .setMessage(getString(R.string.gps_is_not_enabled_do_you_want_to_go_to_settings_menu))
            .setPositiveButton(getString(R.string.settings)) { dialog, _ ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                AdFlowState.showSettingsForAppOpen = true
            }

        val alertDialog = alertDialogBuilder.create()
        // The colours are set in the show listener because the dialog's buttons are only available
        // once it is shown.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(Color.BLACK)
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(Color.BLACK)
        }
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Opens this app's own details page in system settings, built from a "package" URI with the
     * app's package name.
     */
    private fun showPermissionSettingsDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
            .setMessage(getString(R.string.location_permission_is_required_for_this_app_please_enable_it_in_settings))
            .setPositiveButton(getString(R.string.settings)) { dialog, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivityForResult(intent, LOCATION_PERMISSION_REQUEST_CODE)
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)

        // Here the buttons are coloured after show() returns, which is when the dialog's buttons
        // become available.
        val alertDialog = alertDialogBuilder.show()
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
    }

    private fun checkRuntimeLocationPermission() {
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {
                // Location updates start only when permission is granted and GPS is on; otherwise
                // the user is pointed at the GPS settings.
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    if (checkGPSStatus()) {
                        locationPermission = true
                        isGpsEnabled = true
                        isNetWorkEnabled = true
                        startLocationUpdates()
                    } else {
                        showSettingsAlert()
                    }
                }

                // Example: a stored count of 0 becomes 1, which is below 3, so the GPS settings
                // prompt appears. The third denial shows the app-settings dialog instead.
                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    permissionDeniedCounter++
                    sharedPreferences.edit()
                        .putInt("permissionDeniedCounter", permissionDeniedCounter).apply()

                    if (permissionDeniedCounter >= PERMISSION_DENIED_THRESHOLD) {
                        showPermissionSettingsDialog()
                    } else {
                        showSettingsAlert()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    // Continuing without showing a rationale lets the system dialog appear again
                    // straight away.
                    token.continuePermissionRequest()
                }
            }).check()
    }

    override fun onBackPressed() {
        handleBackPressLogic()
    }

    // Shows an interstitial on the first and fifth back press; the other presses just close the screen.
    private fun handleBackPressLogic() {
        // The cycle is six presses long. Counter 0 and counter 4 load an interstitial and finish
        // only when the loader calls back. Counters 1 to 3 finish at once. Counter 5 finishes and
        // resets to 0. The counter goes up as soon as the ad is requested, not when it closes.
        if (BackPressCounter.backPressClickCounter == 0) {
            val isPurchased = billingHelper.shouldShowAds()
            val adId = ContextCompat.getString(this, R.string.admob_interstitial_id)
            InterstitialAdLoader.loadAndShowInterstitial(
                this,
                isPurchased,
                true,
                adId
            ) {
                finish()
            }
            BackPressCounter.backPressClickCounter++
        } else if (BackPressCounter.backPressClickCounter == 1) {
            BackPressCounter.backPressClickCounter++
            finish()
        } else if (BackPressCounter.backPressClickCounter == 2) {
            BackPressCounter.backPressClickCounter++
            finish()
        } else if (BackPressCounter.backPressClickCounter == 3) {
            BackPressCounter.backPressClickCounter++
            finish()
        } else if (BackPressCounter.backPressClickCounter == 4) {
            val isPurchased = billingHelper.shouldShowAds()
            val adId = ContextCompat.getString(this, R.string.admob_interstitial_id)
            InterstitialAdLoader.loadAndShowInterstitial(
                this,
                isPurchased,
                true,
                adId
            ) {
                finish()
            }
            BackPressCounter.backPressClickCounter++
        } else if (BackPressCounter.backPressClickCounter == 5) {
            finish()
            BackPressCounter.backPressClickCounter = 0
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts location updates each time the screen comes to the front, but only while fine
        // permission is granted and GPS is on.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && checkGPSStatus()
            // Without Play Services onCreate set up no location client.
            && ::fusedLocationProviderClient.isInitialized
        ) {
            startLocationUpdates()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the updates, so the callback no longer holds the closed screen.
        if (::fusedLocationProviderClient.isInitialized) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the request raised in fetchLastLocation is handled here; other codes fall through
        // to the superclass.
        if (requestCode == REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After a grant, the Dexter check now sees the permission and starts updates if
                // GPS is on. updateCurrentLocation then reverse-geocodes whatever lat/lng hold at
                // that moment.
                checkRuntimeLocationPermission()
                updateCurrentLocation()
            } else {
                // Same counting as the Dexter denial path, except that below the threshold a toast
                // is shown instead of the GPS prompt.
                permissionDeniedCounter++
                sharedPreferences.edit()
                    .putInt("permissionDeniedCounter", permissionDeniedCounter).apply()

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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles the speech result from the mike button: the first recognized phrase fills only
        // the destination field, and navigation still waits for the button.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (result != null) {
                destinationInput.setText(result[0])
            }
        }
    }

    private fun googleServicesAvailable(): Boolean {
        val googleApi = GoogleApiAvailability.getInstance()
        val status: Int = googleApi.isGooglePlayServicesAvailable(this)
        // When the error can be fixed by the user, Play Services shows its own dialog; otherwise a
        // toast is shown. Both cases return false.
        if (status == ConnectionResult.SUCCESS) {
            return true
        } else if (googleApi.isUserResolvableError(status)) {
            val dialog = googleApi.getErrorDialog(this, status, 0)
            dialog?.show()
        } else {
            Toast
                .makeText(
                    this,
                    getString(R.string.cannot_connect_to_play_services),
                    Toast.LENGTH_SHORT
                )
                .show()
        }
        return false
    }
}
