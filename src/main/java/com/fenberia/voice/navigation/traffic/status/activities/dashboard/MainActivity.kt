/*
 * Runs the dashboard screen: it builds the layout, sends each feature tile through a launcher that
 * mixes interstitial ads into navigation, stores a location fix in the companion's shared
 * coordinates, and drives Play Billing for a one-time "remove_ads" product and two seasonal
 * subscriptions. onCreate does the setup in order: it applies the language, inflates the layout,
 * connects billing and loads native ads depending on intent extras, then wires listeners and
 * fetches location. Once billing connects, its callback fetches subscription prices and posts them
 * into DashboardViewModel, and the seasonal dialogs observe them from there. A purchase that
 * succeeds or is already owned saves the ad-free flag through BillingHelper.putAds(true) and
 * starts SplashActivity.
 */
package com.fenberia.voice.navigation.traffic.status.activities.dashboard

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import billing.BillingConnectionCallback
import billing.ProductDetailsListener
import billing.PurchaseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity.VoiceNavigation
import com.fenberia.voice.navigation.traffic.status.activities.NearByPlace.NewNearByPlacesActivity
import com.fenberia.voice.navigation.traffic.status.activities.RouteAvtivity.RouteActivty
import com.fenberia.voice.navigation.traffic.status.activities.StreetViewVist.PlacesStreetViewActivity
import com.fenberia.voice.navigation.traffic.status.activities.dialog.LogoutActivity
import com.fenberia.voice.navigation.traffic.status.activities.dialog.RateUsActivity
import com.fenberia.voice.navigation.traffic.status.activities.live_satellite_view.LiveSatelliteViewActivity
import com.fenberia.voice.navigation.traffic.status.activities.mylocation.MyLocation
import com.fenberia.voice.navigation.traffic.status.activities.settings.SettingsActivity
import com.fenberia.voice.navigation.traffic.status.app.MyApplication
import com.fenberia.voice.navigation.traffic.status.model.CountryExplore
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils
import rc.CategoryState
import databinding.ActivityDashboardBinding
import databinding.ChristmasDialogBinding
import databinding.NewYearDialogBinding
import helpers.BackPressCounter
import tc.BillingHelper
import billing.BillingManager
import helper.HomeState
import tc.PrefsStore
import ads.InterstitialAdLoader
import pc.LanguageHelper
import lc.NativeAdManager
import lc.NativeAdSize
import viewmodel.DashboardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other member touches it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDashboardBinding
    /**
     * Created in onCreate before showHome and the native-ad loaders run, because they call
     * shouldShowAds() on it. Several purchase and dialog paths build their own BillingHelper
     * instead of using this one.
     */
    private lateinit var billingHelper: BillingHelper

    /**
     * Starts at 0 and becomes 1 on the first back press. This class never sets it back, so each
     * later press takes the logout branch.
     */
    private var backPressCount = 0
    /**
     * Scoped to this activity by viewModels(). getSubscription fills it with formatted prices, and
     * the seasonal dialogs read them back as observable values.
     */
    internal val viewModel: DashboardViewModel by viewModels()
    /**
     * Resolved on first access, which is the inAppPurchase call in onCreate. Every billing request
     * in this class goes through this instance.
     */
    private val mBilling: BillingManager by lazy { BillingManager.getInstance(this) }

    /**
     * Mirrors the connection flag passed to both callbacks registered in inAppPurchase.
     */
    private var isBillingConnected: Boolean = false

    /**
     * Opened in onCreate under the package name with MODE_PRIVATE. It is read only for the
     * "MAPBOX_APP_KEY" entry.
     */
    private var sharedARNavigationFMPreferences: SharedPreferences? = null
    internal val TAG = "MainActivityInfo"
    private var pendingIntent: Intent? = null
    /**
     * Filled from the "fromActivity" extra. Because toString() is called on a nullable result, a
     * missing extra becomes the text "null", so the contains checks simply fail.
     */
    private var fromActivity: String = ""
    /**
     * Same pattern for the "fromSettingToLangToDash" extra: when it is absent the value is "null"
     * and the equals check is false.
     */
    private var fromSettingLangDash: String = ""
    /**
     * Created in onCreate before showHome runs. showOneTimeSubscription reads the
     * "SHOW_DIALOG_NEW_YEAR" flag from it when logging.
     */
    private lateinit var tinyDB: PrefsStore

    /**
     * Exposed as static Java fields, so any code can read them as MainActivity.latti and lngti.
     * Both stay 0.0 until getCurrentOrLastLocation stores a fix, and a true 0.0 reading looks the
     * same as no fix yet.
     */
    companion object {
        @JvmField
        var lngti: Double = 0.0
        @JvmField
        var latti: Double = 0.0
    }

    /**
     * Set in onCreate before getCurrentOrLastLocation is called. The !! operators in that method
     * depend on this order.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The language is applied before the binding is inflated, so the views are created after
        // the language change has been made.
        AppUtils.setStatusBarColor(this, R.color.white, true)
        LanguageHelper.applyLanguage(this, LanguageHelper.getAppLanguage(this))
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must exist before the log call below and before showHome, because
        // showOneTimeSubscription reads from it.
        tinyDB = PrefsStore(this)

        billingHelper = BillingHelper(this)
        Log.d("checkappsubs", "onCreate: ${billingHelper.shouldShowAds()}")
        // The safe call makes a missing intent or extra produce the text "null" rather than
        // throwing.
        fromActivity = intent?.getStringExtra("fromActivity").toString()
        fromSettingLangDash = intent?.getStringExtra("fromSettingToLangToDash").toString()
        Log.d(TAG, "onFinish: ${tinyDB.getBoolean("SHOW_DIALOG_CHRISTMAS")}")




        // On the first dashboard creation while HomeState.isShowedHome is false, this may open a
        // seasonal offer dialog. Later creations skip it.
        showHome()
        // Opens the billing connection. Product and subscription details are requested only from
        // its onConnected callback, so prices reach the view model after onCreate returns.
        inAppPurchase()

        val fromSettings = intent?.getStringExtra("fromSettings")

        // The three extra checks below are independent. An intent with more than one matching
        // extra calls loadAndShowNativeDashboard once for each match; for example, fromSettings
        // "yes" together with fromActivity "splashToMain" loads twice.
        if (fromSettings?.contains("yes") == true) {
            Log.d("checkNativeCallbacks", "onCreate dashboard preload native from settings: $fromSettings")
            loadAndShowNativeDashboard()
        }else{

            Log.d("checkNativeCallbacks", "onCreate: no pre load")
        }

        // These are substring tests, so any value containing either marker matches.
        // "splashToPrivacyToLanguageToMain" does not contain "splashToMain", which is why both
        // markers are listed.
        if (fromActivity.contains("splashToPrivacyToLanguageToMain") || fromActivity.contains("splashToMain"))  {
            Log.d("checkNativeCallbacks", "onCreate dashboard preload native: $fromActivity")
            loadAndShowNativeDashboard()
        }else{
            Log.d("checkNativeCallbacks", "onCreate: no pre load ")
        }
        //lang
        if (fromSettingLangDash.equals("setToLangDash")) {
            Log.d(
                "checkNativeCallbacks",
                "onCreate dashboard preload native from settings langauge: $fromSettingLangDash"
            )
            loadAndShowNativeDashboard()
        }

        else{
            Log.d("checkNativeCallbacks", "onCreate: do nothing")
        }


        // Notification permission is a runtime permission only from API 33, so older devices skip
        // the request. The request is made on every creation of the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 552
            )
        }

        // The subscription card is hidden while shouldShowAds() is true and visible when it is
        // false. showOnclickSubscription and showOneTimeSubscription apply the same hiding rule
        // again.
        if (billingHelper.shouldShowAds()) {
            binding.cardSubscription.visibility = View.GONE
        } else {
            binding.cardSubscription.visibility = View.VISIBLE
        }


        iniView()
        lottieAnim()

        // The default is the current CategoryState.mapBoxApiKey, so a missing entry keeps whatever
        // value is already there. toString() turns the platform-nullable result into a String.
        sharedARNavigationFMPreferences =
            this.getSharedPreferences(this.packageName, Context.MODE_PRIVATE)
        sharedARNavigationFMPreferences?.let {
            CategoryState.mapBoxApiKey =
                it.getString("MAPBOX_APP_KEY", CategoryState.mapBoxApiKey).toString()
        }


        // with(AppUtils) brings animateText into scope as an extension on the text views.
        with(AppUtils) {
            binding.textStreetDesc.animateText(
                getString(R.string.explore_streets_around_the_nworld_in_immersive_360_views_nfrom_your_screen),
                20L
            )
            binding.textExclusive.animateText(getString(R.string.exclusive_feature))
            binding.textMore.animateText(getString(R.string.more_feature))
        }
        // Created here so the permission-gated location calls below find a non-null client.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        /*subscription banner*/
        binding.cardSubscription.setOnClickListener {
            showOnclickSubscription()
        }

        // A native ad is preloaded just before SettingsActivity starts with the slide animation.
        binding.imageMenu.setOnClickListener {
            loadSettingsNative()
            startActivity(
                Intent(this, SettingsActivity::class.java), ActivityOptions.makeCustomAnimation(
                    /* context = */ this,
                    R.anim.animation_slide_in, R.anim.animation_slide_out
                ).toBundle()
            )

        }

        // Each feature tile goes through handleAdClick, so the shared click counter decides
        // whether an interstitial plays before the target screen opens.
        binding.imageStreetBg.setOnClickListener {
            handleAdClick(Intent(this, PlacesStreetViewActivity::class.java))

        }

        binding.imageRotePlanner.setOnClickListener {
            handleAdClick(Intent(this, RouteActivty::class.java))

        }
        binding.imageVoiceNav.setOnClickListener {
            handleAdClick(Intent(this, VoiceNavigation::class.java))
        }

        binding.imageMyLocation.setOnClickListener {
            handleAdClick(Intent(this, MyLocation::class.java))
        }
        binding.imageLiveSatelliteView.setOnClickListener {
            handleAdClick(Intent(this, LiveSatelliteViewActivity::class.java))
        }
        binding.imageNearByPlaces.setOnClickListener {
            handleAdClick(Intent(this, NewNearByPlacesActivity::class.java))
        }

        binding.imageCountryInfo.setOnClickListener {
            handleAdClick(Intent(this, CountryExplore::class.java))
        }

        // Location is fetched only when fine-location permission is already granted; this screen
        // never asks for it.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getCurrentOrLastLocation()
        }

        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getCurrentOrLastLocation()
        }

    }

    /**
     * HomeState.isShowedHome is set before the dialog logic runs. Even if nothing is shown, the
     * one-time check is used up for as long as that flag stays true.
     */
    fun showHome() {
        if (!HomeState.isShowedHome) {
            HomeState.isShowedHome = true

            showOneTimeSubscription()

        }

    }


    /**
     * Callers check the ACCESS_FINE_LOCATION permission before calling this method, which is why
     * the lint warning is suppressed here.
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentOrLastLocation() {

        // If neither GPS nor the network provider is enabled, nothing is requested and latti/lngti
        // keep their previous values.
        val locationManager = this.getSystemService(LOCATION_SERVICE) as LocationManager

        /* Check if GPS or Network Provider is enabled*/
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
        ) {

            // The cached last fix comes back fast but may be null, for example right after a
            // reboot or when no app has asked for location yet.
            val locationTask: Task<Location> =
                fusedLocationProviderClient!!.lastLocation

            locationTask.addOnCompleteListener { task ->
                // A failed task has no result; the failure listener below reports it.
                if (!task.isSuccessful) return@addOnCompleteListener
                val location: Location? = task.result

                // A cached fix is stored at once. A null result falls through to a one-shot live
                // request.
                if (location != null) {
                    latti = location.latitude
                    lngti = location.longitude

                } else {
                    // PRIORITY_HIGH_ACCURACY with numUpdates = 1 asks for a single precise fix,
                    // after which updates stop. The interval values are in milliseconds: 10000 is
                    // the target rate and 1000 caps how fast updates can arrive.
                    val locationRequest: LocationRequest = LocationRequest().apply {
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                        interval = 10000
                        fastestInterval = 1000
                        numUpdates = 1
                    }
                    val locationCallback: LocationCallback = object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            // lastLocation may be null. The elvis return then leaves both fields
                            // unchanged instead of writing a partial pair.
                            val location = locationResult.lastLocation

                            latti = location?.latitude ?: return
                            lngti = location.longitude
                        }
                    }
                    // Passing the main looper makes onLocationResult run on the UI thread.
                    Looper.getMainLooper()
                        .let { fusedLocationProviderClient!!.requestLocationUpdates(locationRequest, locationCallback, it) }
                }
            }

            // Shows the exception message, prefixed with an empty string so a null message prints
            // as "null" rather than failing.
            locationTask.addOnFailureListener { ex ->
                Toast.makeText(this, "" + ex.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Both callbacks only record the connection state. Only onConnected goes on to fetch the
     * one-time product and subscription prices, so after a disconnect the prices stay as they were
     * last posted.
     */
    private fun inAppPurchase() {
        mBilling.initializeBilling(object : BillingConnectionCallback {
            override fun onDisconnected(isBillingConnected: Boolean, responseCode: Int) {
                 this@MainActivity.isBillingConnected = isBillingConnected
            }

            override fun onConnected(isBillingConnected: Boolean, billingResult: BillingResult) {
                 this@MainActivity.isBillingConnected = isBillingConnected
                fetchProduct()
                getSubscription()
            }
        })
    }

    /**
     * Asks for details of the one-time product "remove_ads". A failed lookup is ignored.
     */
    private fun fetchProduct() {
        mBilling.getOneTimeProductDetails("remove_ads", object : ProductDetailsListener {
            override fun onProductDetailsRetrievalFailed(responseCode: Int, errorMessage: String) {}
            override fun onProductDetailsRetrieved(
                billingResult: BillingResult, productDetails: List<ProductDetails>
            ) {
                Log.d(TAG, "in app product details: $productDetails ")
                for (products in productDetails) {
                    if (products.productId == "remove_ads") {
                        products.oneTimePurchaseOfferDetails
                    }
                }
            }

        })
    }

    /**
     * Launched on Dispatchers.IO in a new scope that is not tied to the activity's lifecycle. The
     * try/catch covers exceptions thrown while the request is issued.
     */
    private fun getSubscription() {
        CoroutineScope(Dispatchers.IO).launch {
            try {

                // Both seasonal subscription IDs go in one request, and the listener sorts the
                // results by productId.
                mBilling.getSubscriptionDetails(
                    listOf(
                        "christmas_subscription",
                        "new_year_subscription"
                    ),
                    object : ProductDetailsListener {
                        override fun onProductDetailsRetrievalFailed(
                            responseCode: Int, errorMessage: String
                        ) {
                            Log.d(TAG, "errorCode $responseCode")
                            Log.d(TAG, "errorMessage $errorMessage")
                        }

                        override fun onProductDetailsRetrieved(
                            billingResult: BillingResult,
                            productDetails: List<ProductDetails>

                        ) {
                            Log.d(TAG, "subscription product details: $productDetails")
                            for (products in productDetails) {
                                Log.d(TAG, "product id ${products.productId}")
                                Log.d(TAG, "product size ${productDetails.size}")

                                // For each product, pricing phase 0 of the first offer is posted
                                // as the "off" price and phase 1 as the "original" price. For
                                // example, an offer with a reduced first period followed by the
                                // regular price gives price = phase 0 and price1 = phase 1. An
                                // offer with a single phase has no index 1.
                                when (products.productId) {
                                    "christmas_subscription" -> {
                                        val price = products.subscriptionOfferDetails!![0]
                                            .pricingPhases.pricingPhaseList[0].formattedPrice

                                        val price1 = products.subscriptionOfferDetails!![0]
                                            .pricingPhases.pricingPhaseList[1].formattedPrice
                                        Log.d(TAG, "price  price1 $price1")


                                        viewModel.postSubsChristmasOriginalValue(price1)
                                        viewModel.postSubsChristmasOffValue(price)


                                    }

                                    "new_year_subscription" -> {

                                        val price = products.subscriptionOfferDetails!![0]
                                            .pricingPhases.pricingPhaseList[0].formattedPrice

                                        val price1 = products.subscriptionOfferDetails!![0]
                                            .pricingPhases.pricingPhaseList[1].formattedPrice
                                        Log.d(TAG, "price $price")

                                        viewModel.postSubsNewYearOriginalValue(price1)
                                        viewModel.postSubsNewYearOffValue(price)


                                    }
                                }


                            }
                        }

                    })


            } catch (e: Exception) {
                Log.e(TAG, "getSubscription: ${e.message}")
            }
        }
    }

    /**
     * Runs when the subscription card is tapped. The Christmas flag in MyApplication wins over the
     * New Year flag, and with neither set the one-time "remove_ads" purchase flow starts. If ads
     * are already turned off, the card is just hidden.
     */
    private fun showOnclickSubscription() {
        val realTinyDB = BillingHelper(this)
        if (!realTinyDB.shouldShowAds()) {
            if (MyApplication.subscriptionChristmas) {
                showChristmasSubsDialog()
            } else if (MyApplication.subscriptionNewYear) {
                showNewYearSubsDialog()
            } else {
                purchaseInApp()
            }
        } else {
            binding.cardSubscription.visibility = View.GONE
        }


    }

    /**
     * Uses the same flag order as the card tap, but with neither seasonal flag set it calls
     * inAppPurchase, which starts another billing connection instead of a purchase.
     */
    private fun showOneTimeSubscription() {
        val realTinyDB = BillingHelper(this)
        if (!realTinyDB.shouldShowAds()) {
            if (MyApplication.subscriptionChristmas) {
                showChristmasSubsDialog()

            } else if (MyApplication.subscriptionNewYear) {
                Log.d(TAG, "subscriptionNewYear: ${MyApplication.subscriptionNewYear}")

                Log.d(TAG, "SHOW_DIALOG_NEW_YEAR: ${tinyDB.getBoolean("SHOW_DIALOG_NEW_YEAR")}")
                showNewYearSubsDialog()
            } else {
                inAppPurchase()
            }
        } else {
            binding.cardSubscription.visibility = View.GONE
        }

    }

    /**
     * supportActionBar is null when the theme has no action bar. The !! then throws, and the catch
     * only prints the stack trace.
     */
    private fun iniView() {
        try {
            val actionBar: ActionBar? = supportActionBar
            actionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first press opens RateUsActivity and sets the counter to 1. Every later press opens
     * LogoutActivity. super.onBackPressed is not called, so back never closes this screen
     * directly.
     */
    override fun onBackPressed() {
        when (backPressCount) {
            0 -> {
                backPressCount = 1
                navigationOnRateUs()
            }

            1 -> {
                navigationOnLogout()
            }

        }
    }


    /*open logout dialog*/
    private fun navigationOnLogout() {
        // The native ad is preloaded before LogoutActivity starts.
        loadExitAppNative()
        startActivity(
            Intent(this, LogoutActivity::class.java), ActivityOptions.makeCustomAnimation(
                /* context = */ this,
                R.anim.animation_fade_in, R.anim.animation_fade_out
            ).toBundle()
        )
    }

    /*rate us dialog in main*/
    private fun navigationOnRateUs() {
        // The native ad is preloaded before RateUsActivity starts.
        loadRateUsNative()

        startActivity(
            Intent(this, RateUsActivity::class.java), ActivityOptions.makeCustomAnimation(
                /* context = */ this,
                R.anim.animation_fade_in, R.anim.animation_fade_out
            ).toBundle()
        )
    }

    /**
     * Loads the raw Lottie resource into the view and starts playing it at once.
     */
    private fun lottieAnim() {
        binding.lottiePro.setAnimation(R.raw.lottie_pro)
        binding.lottiePro.playAnimation()
    }

    /**
     * Loads a small native ad into frameNative, passing shouldShowAds() so the manager knows
     * whether ads are enabled.
     */
    private fun loadAndShowNativeDashboard() {
        NativeAdManager.loadNativeAds(
            this,
            binding.frameNative,
            true,
            billingHelper.shouldShowAds(),
            NativeAdSize.SMALL_MEDIA_VIEW
        )
    }

    /**
     * Preloads a native ad with the current connectivity and ad-enabled state, using the
     * admob_native_id unit.
     */
    private fun loadExitAppNative() {
        val isConnectedToInternet = AppUtils.isConnectedInternet(this)
        NativeAdManager.preLoadNativeAd(
            this, isConnectedToInternet, billingHelper.shouldShowAds(), getString(R.string.admob_native_id)
        )
    }

    private fun loadRateUsNative() {
        val isConnect = AppUtils.isConnectedInternet(this)
        NativeAdManager.preLoadNativeAd(
            this, isConnect, billingHelper.shouldShowAds(), getString(R.string.admob_native_id)
        )
    }

    /**
     * Preloads a native ad like the other helpers, but checks shouldShowAds() on a new
     * BillingHelper instead of the field.
     */
    private fun loadSettingsNative() {
        val context = this
        val isConnectedToInternet = AppUtils.isConnectedInternet(context)
        NativeAdManager.preLoadNativeAd(
            context, isConnectedToInternet, BillingHelper(context).shouldShowAds(), getString(R.string.admob_native_id)
        )
    }

    /**
     * Starts the one-time "remove_ads" purchase. Success and already-owned are handled the same
     * way: putAds(true) is saved and SplashActivity starts. Failures show the product ID as a
     * toast, and cancel, pending and unspecified results do nothing.
     */
    private fun purchaseInApp() {
        mBilling.purchaseOneTimeProduct(this,
            "remove_ads",
            object : PurchaseListener {
                override fun onBillingInitiatedSuccessfully(
                    productId: String, billingResult: BillingResult
                ) {

                }

                override fun onBillingCanceled(
                    productId: String, billingResult: BillingResult
                ) {

                }

                override fun onBillingFailed(productId: String, responseCode: Int) {
                    AppUtils.showToast(this@MainActivity, productId)
                }

                override fun onBillingItemAlreadyOwned(
                    productId: String, billingResult: BillingResult
                ) {
                    // An item already owned on the store account is treated as a completed
                    // purchase, so the ad-free state is restored on this device.
                    val realTinyDB = BillingHelper(this@MainActivity)
                    realTinyDB.putAds(true)
                    startActivity(Intent(this@MainActivity, SplashActivity::class.java))
                }

                override fun onProductPurchasePending(
                    billingResult: BillingResult,
                    details: List<Purchase>?
                ) {}
                override fun onProductPurchasedSuccessfully(
                    billingResult: BillingResult,
                    details: List<Purchase>?
                ) {

                    val realTinyDB = BillingHelper(this@MainActivity)
                    realTinyDB.putAds(true)
                    startActivity(Intent(this@MainActivity, SplashActivity::class.java))

                }

                override fun onProductFailedToPurchase(billingResult: BillingResult) {}
                override fun onProductUnspecified(
                    billingResult: BillingResult,
                    details: List<Purchase>?
                ) {}
            }
        )
    }

    /**
     * Starts the "new_year_subscription" purchase. Success or already-owned saves putAds(true) and
     * starts SplashActivity. onBillingFailed toasts the product ID, onProductFailedToPurchase
     * toasts the billing debug message, and the other outcomes only log.
     */
    private fun purchaseSubsNewYear() {
        mBilling.purchaseSubscription(this,
            "new_year_subscription",
            object : PurchaseListener {
                override fun onBillingInitiatedSuccessfully(
                    productId: String,
                    billingResult: BillingResult
                ) {
                    Log.d(
                        TAG,
                        "onBillingInitiatedSuccessfully: purchaseSubsNewYear onBillingInitiatedSuccessfully"
                    )
                }

                override fun onBillingCanceled(
                    productId: String,
                    billingResult: BillingResult
                ) {
                    Log.d(TAG, "onBillingCanceled: purchaseSubsNewYear onBillingCanceled")
                }


                override fun onBillingFailed(productId: String, responseCode: Int) {
                    AppUtils.showToast( this@MainActivity, productId)
                    Log.d(TAG, "onBillingFailed: purchaseSubsNewYear failed")
                }

                override fun onBillingItemAlreadyOwned(
                    productId: String, billingResult: BillingResult
                ) {
                    Log.d(
                        TAG,
                        "onBillingItemAlreadyOwned: purchaseSubsNewYear onBillingItemAlreadyOwned"
                    )
                    // Owning the subscription already counts as entitlement, so the ad-free flag
                    // is saved here just as on a new purchase.
                    val realTinyDB = BillingHelper(this@MainActivity)
                    realTinyDB.putAds(true)
                    startActivity(Intent(this@MainActivity, SplashActivity::class.java))
                }

                override fun onProductPurchasePending(
                    billingResult: BillingResult,
                    details: List<Purchase>?
                ) {
                    Log.d(
                        TAG,
                        "onProductPurchasePending: purchaseSubsNewYear onProductPurchasePending"
                    )
                }

                override fun onProductPurchasedSuccessfully(
                    billingResult: BillingResult,
                    details: List<Purchase>?
                ) {
                    Log.d(
                        TAG,
                        "onProductPurchasedSuccessfully: purchaseSubsNewYear onProductPurchasedSuccessfully"
                    )
                    val realTinyDB = BillingHelper(this@MainActivity)
                    realTinyDB.putAds(true)
                    startActivity(Intent(this@MainActivity, SplashActivity::class.java))
                }

                override fun onProductFailedToPurchase(billingResult: BillingResult) {
                    AppUtils.showToast(
                        this@MainActivity, billingResult.debugMessage
                    )
                    Log.d(
                        TAG,
                        "onProductFailedToPurchase: purchaseSubsNewYear onProductFailedToPurchase"
                    )
                }

                override fun onProductUnspecified(
                    billingResult: BillingResult,
                    details: List<Purchase>?
                ) {
                    Log.d(TAG, "onProductUnspecified: purchaseSubsNewYear onProductUnspecified")
                }
            }
        )
    }

    /**
     * Same flow as purchaseSubsNewYear, but for "christmas_subscription", with its own log tags.
     */
    private fun purchaseSubsChristmas() {
        mBilling.purchaseSubscription(this,
            "christmas_subscription",
            object : PurchaseListener {
                override fun onBillingInitiatedSuccessfully(
                    productId: String,
                    billingResult: BillingResult
                ) {
                    Log.d(
                        TAG,
                        "onBillingInitiatedSuccessfully: purchaseSubsChristmas onBillingInitiatedSuccessfully"
                    )
                }

                override fun onBillingCanceled(
                    productId: String,
                    billingResult: BillingResult
                ) {
                    Log.d(TAG, "onBillingCanceled: purchaseSubsChristmas onBillingCanceled")
                }


                override fun onBillingFailed(productId: String, responseCode: Int) {
                    AppUtils.showToast(this@MainActivity, productId)
                    Log.d(TAG, "onBillingFailed: purchaseSubsChristmas failed")
                }

                override fun onBillingItemAlreadyOwned(
                    productId: String,
                    billingResult: BillingResult
                ) {
                    Log.d(
                        TAG,
                        "onBillingItemAlreadyOwned: purchaseSubsChristmas onBillingItemAlreadyOwned"
                    )
                    // An existing subscription is treated like a new purchase: the ad-free flag is
                    // saved and the app restarts from SplashActivity.
                    val realTinyDB = BillingHelper(this@MainActivity)
                    realTinyDB.putAds(true)
                    startActivity(Intent(this@MainActivity, SplashActivity::class.java))
                }

                override fun onProductPurchasePending(
                    billingResult: BillingResult,
                    details: List<Purchase>?
                ) {
                    Log.d(
                        TAG,
                        "onProductPurchasePending: purchaseSubsChristmas onProductPurchasePending"
                    )
                }

                override fun onProductPurchasedSuccessfully(
                    billingResult: BillingResult,
                    details: List<Purchase>?
                ) {
                    Log.d(
                        TAG,
                        "onProductPurchasedSuccessfully: purchaseSubsChristmas onProductPurchasedSuccessfully"
                    )
                    val realTinyDB = BillingHelper(this@MainActivity)
                    realTinyDB.putAds(true)
                    startActivity(Intent(this@MainActivity, SplashActivity::class.java))
                }

                override fun onProductFailedToPurchase(billingResult: BillingResult) {
                    AppUtils.showToast(
                        this@MainActivity, billingResult.debugMessage
                    )
                    Log.d(
                        TAG,
                        "onProductFailedToPurchase: purchaseSubsChristmas onProductFailedToPurchase"
                    )
                }

                override fun onProductUnspecified(
                    billingResult: BillingResult,
                    details: List<Purchase>?
                ) {
                    Log.d(TAG, "onProductUnspecified: purchaseSubsChristmas onProductUnspecified")
                }


            }
        )
    }

    /**
     * The dialog is built from ChristmasDialogBinding. The connectivity check runs on the IO
     * dispatcher and the UI is updated back on Main. Offline, both price fields read "Network
     * Issue". Online, the view model's price values are observed, so prices posted later by
     * getSubscription still fill the dialog while it is open.
     */
    private fun showChristmasSubsDialog() {
        // Create a new Dialog
        val dialog = Dialog(this@MainActivity)
        val dialogBinding = ChristmasDialogBinding.inflate(LayoutInflater.from(this@MainActivity))

        // Set the dialog content
        dialog.setContentView(dialogBinding.root)

        // Set dialog width
        val width = this@MainActivity.resources.getDimensionPixelSize(R.dimen._260sdp)
        // The width comes from a dimension resource and the height wraps the content. The
        // transparent decor background lets the layout's own background show at the edges.
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        // Show the prices, or a network notice when offline
        CoroutineScope(Dispatchers.Main).launch {
            if (!withContext(Dispatchers.IO) {
                    AppUtils.isConnectedInternet(this@MainActivity)
                }) {
                dialogBinding.textCutValue.text = "Network Issue"
                dialogBinding.textOfferValue.text = "Network Issue"
            } else {
                viewModel.subsChristmasOffPrice.observe(this@MainActivity) {
                    dialogBinding.textOfferValue.text = it
                }
                viewModel.subsChristmasOriginalPrice.observe(this@MainActivity) {
                    dialogBinding.textCutValue.text = it
                }
            }
        }
        // The purchase is started before the dialog closes. Its outcome arrives later through the
        // purchaseSubsChristmas listener.
        dialogBinding.buttonBuyNow.setOnClickListener {
            purchaseSubsChristmas()
            dialog.dismiss()
        }
        dialogBinding.textNoThanks.setOnClickListener {
            dialog.dismiss()
        }
        // Show the dialog
        dialog.show()

    }

    /**
     * Same structure as showChristmasSubsDialog, built from NewYearDialogBinding and the New Year
     * price values.
     */
    private fun showNewYearSubsDialog() {
        // Create a new Dialog
        val dialog = Dialog(this@MainActivity)
        val dialogBinding = NewYearDialogBinding.inflate(LayoutInflater.from(this@MainActivity))

        // Set the dialog content
        dialog.setContentView(dialogBinding.root)

        // Set dialog width
        val width = this@MainActivity.resources.getDimensionPixelSize(R.dimen._260sdp)
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        // Show the prices, or a network notice when offline
        CoroutineScope(Dispatchers.Main).launch {
            if (!withContext(Dispatchers.IO) {
                    AppUtils.isConnectedInternet(this@MainActivity)
                }) {
                dialogBinding.textCutValue.text = "Network Issue"
                dialogBinding.textOfferValue.text = "Network Issue"
            } else {
                viewModel.subsNewYearOffPrice.observe(this@MainActivity) {
                    dialogBinding.textOfferValue.text = it
                }
                viewModel.subsNewYearOriginalPrice.observe(this@MainActivity) {
                    dialogBinding.textCutValue.text = it
                }
            }
        }
        // Starts the New Year subscription purchase, then closes the dialog. The result is handled
        // by the purchaseSubsNewYear listener.
        dialogBinding.buttonBuyNow.setOnClickListener {
            purchaseSubsNewYear()
            dialog.dismiss()
        }
        dialogBinding.textNoThanks.setOnClickListener {
            dialog.dismiss()
        }
        // Show the dialog
        dialog.show()

    }

    /**
     * BackPressCounter.clickCount runs a six-step cycle shared across all tiles. Steps 0, 2, 4 and
     * 5 open the screen directly. Steps 1 and 3 open it only from the interstitial callback. Step
     * 5 resets the count to 0. For example, six taps give: direct, ad, direct, ad, direct, direct,
     * and the seventh tap starts over. A count outside 0 to 5 matches no branch, so the tap does
     * nothing.
     */
    private fun handleAdClick(intent: Intent) {

        when (BackPressCounter.clickCount) {
            0 -> {

                startActivity(intent)
                BackPressCounter.clickCount++
            }
            1 -> {

                // shouldShowAds() is passed in so the loader knows whether ads are enabled. The
                // screen opens only inside the completion lambda.
                val shouldShowAds = billingHelper.shouldShowAds()


                val adUnitId = getString(R.string.admob_interstitial_id)
                InterstitialAdLoader.loadAndShowInterstitial(
                    this,
                    shouldShowAds,
                    true,
                    adUnitId
                ) {
                    startActivity(intent)
                }

                // The counter moves on as soon as the ad request is made, before the callback
                // opens the screen.
                BackPressCounter.clickCount++
            }
            2 -> {
                startActivity(intent)
                BackPressCounter.clickCount++
            }
            3 -> {
                val shouldShowAds = billingHelper.shouldShowAds()
                val adUnitId = getString(R.string.admob_interstitial_id)
                InterstitialAdLoader.loadAndShowInterstitial(
                    this,
                    shouldShowAds,
                    true,
                    adUnitId
                ) {
                    startActivity(intent)
                }
                BackPressCounter.clickCount++
            }
            4 -> {
                startActivity(intent)
                BackPressCounter.clickCount++
            }
            5 -> {
                startActivity(intent)
                // Resetting here restarts the cycle so the next tap takes step 0 again.
                BackPressCounter.clickCount = 0
            }
        }


    }

}
