/*
 * Runs the settings screen. It wires each row to an external link, to sharing, to language choice,
 * or to the rate and exit screens, shows a small native ad, and sells ad removal through a
 * one-time product or one of two seasonal subscriptions. On creation the billing connection is
 * opened, and product and subscription prices are requested only after it reports back;
 * subscription prices are posted into DashboardViewModel, which the seasonal dialogs observe.
 * BillingHelper.shouldShowAds() decides both whether the remove-ads card is visible and whether
 * tapping it does anything. Every successful or already-owned purchase stores the flag with
 * putAds(true) and starts SplashActivity.
 */
package com.fenberia.voice.navigation.traffic.status.activities.settings

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.MainActivity
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.SplashActivity
import com.fenberia.voice.navigation.traffic.status.activities.dialog.LogoutActivity
import com.fenberia.voice.navigation.traffic.status.activities.dialog.RateUsActivity
import com.fenberia.voice.navigation.traffic.status.activities.language.LanguageActivity
import com.fenberia.voice.navigation.traffic.status.app.MyApplication
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils
import kc.AdFlowState
import lc.NativeAdManager
import lc.NativeAdSize
import bindings.ActivitySettingsBinding
import databinding.ChristmasDialogBinding
import databinding.NewYearDialogBinding
import billing.BillingConnectionCallback
import billing.ProductDetailsListener
import billing.PurchaseListener
import tc.BillingHelper
import billing.BillingManager
import tc.PrefsStore
import viewmodel.DashboardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingsBinding
    private lateinit var tinyDB: PrefsStore
    private var count = 0
    private lateinit var billingHelper: BillingHelper
    /**
     * Created on first use, which is the inAppPurchase call during onCreate; every purchase and
     * product lookup in this screen goes through this one BillingManager from getInstance.
     */
    private val mBilling by lazy { BillingManager.getInstance(this) }
    /**
     * Shared by moreApps and privacyPolicy; each assigns a fresh ACTION_VIEW intent just before
     * reading it, so the later !! never sees null.
     */
    private var browserIntent: Intent? = null
    private val viewModel: DashboardViewModel by viewModels()
    /**
     * Holds whatever connection state the billing callbacks last reported.
     */
    private var isBillingConnected = false
    val TAG = "SettingsActivityInfo"
    /**
     * Back does not pop this screen; it takes the same path as the back arrow, preloading an ad
     * and starting MainActivity.
     */
    override fun onBackPressed() {
        navigate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setStatusBarColor(this,R.color.white,true)
        binding = ActivitySettingsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Both helpers need a Context. billingHelper must exist before showNative, which reads
        // shouldShowAds from it.
        tinyDB = PrefsStore(this)
        billingHelper = BillingHelper(this)
        showNative()
        Log.d("checkNativeCallbacks", "settings on create")
        binding.lottieRemoveAds.playAnimation()
        // Opens the billing connection; prices are fetched only from its onConnected callback, so
        // the seasonal dialogs get their prices only after that point.
        inAppPurchase()
        clickListeners()
        textShimmer()
        applyAnimation()

        // The card is visible only when shouldShowAds() returns false, the same condition under
        // which showOneTimeSubscription acts; when it returns true the card is hidden.
        if (billingHelper.shouldShowAds()) {
            binding.cardRemoveAds.visibility = View.GONE
        } else {
            binding.cardRemoveAds.visibility = View.VISIBLE
        }

    }

    /*.........................Navigation Work.................................*/
    private fun navigate() {

        // Network and ad-eligibility state are read at the moment of leaving and passed to
        // NativeAdManager to preload a native ad before the screen changes.
        val isConnectedToNetwork = AppUtils.isConnectedInternet(this)
        val shouldShowAds = billingHelper.shouldShowAds()
        val admobNativeId = getString(R.string.admob_native_id)

        NativeAdManager.preLoadNativeAd(this, isConnectedToNetwork, shouldShowAds, admobNativeId)

        val intent = Intent(this@SettingsActivity, MainActivity::class.java)
        // This activity is not finished here, so it stays on the back stack beneath MainActivity.
        intent.putExtra("fromSettings","yes")
        startActivity(
            intent,
            ActivityOptions.makeCustomAnimation(
                this, R.anim.slide_in_right, R.anim.slide_out_left
            ).toBundle()
        )
    }


    /**
     * The same preload as navigate, without any navigation; the exit and rate rows call it before
     * opening their dialog activities.
     */
    private fun loadExitAppNative() {

        val isConnectedToNetwork = AppUtils.isConnectedInternet(this)
        val shouldShowAds = billingHelper.shouldShowAds()
        val admobNativeId = getString(R.string.admob_native_id)

        NativeAdManager.preLoadNativeAd(this, isConnectedToNetwork, shouldShowAds, admobNativeId)

    }

    /**
     * Fills frameNative with a small media-view native ad, passing the shouldShowAds() value read
     * once at creation time.
     */
    private fun showNative() {
        NativeAdManager.loadNativeAds(
            this,
            binding.frameNative,
            true,
            billingHelper.shouldShowAds(),
            NativeAdSize.SMALL_MEDIA_VIEW
        )
    }

    /*........................Click Listeners.................................*/
    private fun clickListeners() {
        // Exit and rate preload an ad before opening their screens; the language, privacy, share
        // and more-apps rows open without a preload.
        binding.viewExit.setOnClickListener {
                loadExitAppNative()
                val intent = Intent(this@SettingsActivity, LogoutActivity::class.java)
                startActivity(intent)
        }


        binding.viewRateUs.setOnClickListener {
            loadExitAppNative()
            val intent = Intent(this@SettingsActivity, RateUsActivity::class.java)
            startActivity(intent)
        }

        // Tapping the card does nothing when shouldShowAds() is true; see showOneTimeSubscription.
        binding.cardRemoveAds.setOnClickListener {
            showOneTimeSubscription()
        }

        binding.viewPrivacy.setOnClickListener {
            privacyPolicy()
        }

        binding.viewShare.setOnClickListener {
            share()
        }

        binding.viewLanguage.setOnClickListener {
            val intent = Intent(this@SettingsActivity, LanguageActivity::class.java)
            intent.putExtra("fromSettingToLangToDash","setToLangDash")
            startActivity(intent)
        }

        binding.viewMore.setOnClickListener {
            moreApps()
        }

        binding.imageBack.setOnClickListener {
            navigate()
        }
    }


    private fun moreApps() {
        browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent?.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"))

        // resolveActivity returns null when no installed app can handle the view intent. In that
        // case a toast is shown instead, since startActivity would otherwise throw
        // ActivityNotFoundException.
        if (browserIntent!!.resolveActivity(packageManager) != null) {
            startActivity(browserIntent)
            // The AdFlowState flag is set only after the browser has actually been started,
            // marking that the user left through the more-apps link.
            AdFlowState.showMoreAppsForAppOpen = true
        } else {
            Toast.makeText(
                this,
                getString(R.string.make_sure_google_map_application_is_installed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun privacyPolicy() {
        browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent?.setData(
            Uri.parse(
                "https://policy.example/2024/06/privacy-policy.html"
            )
        )

        // Same guard and flag pattern as moreApps, with its own AdFlowState flag for the privacy
        // page.
        if (browserIntent!!.resolveActivity(packageManager) != null) {
            startActivity(browserIntent)
            AdFlowState.showPrivacyPolicyForAppOpen = true
        } else {
            Toast.makeText(
                this,
                getString(R.string.make_sure_google_map_application_is_installed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun share() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        // The string resource takes packageName as its format argument, so the shared text carries
        // this build's own package id.
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.hey_check_out_my_app_at_https_play_google_com_store_apps_details_id,packageName)
        )
        sendIntent.type = "text/plain"
        startActivity(sendIntent)
        // Set right after launching the share sheet, like the flags for the other external exits.
        AdFlowState.showShareForAppOpen = true
    }

    private fun textShimmer() {
        // The shimmer sweeps white to red to white across the text over 2000 ms at a 45 degree
        // angle, and starts as soon as the screen is created.
        binding.let {
            it.textRemoveAds.apply {
                setShimmerColors(intArrayOf(Color.WHITE, Color.RED, Color.WHITE))
                shimmerDuration = 2000
                shimmerAngle = 45f
                startShimmer()
            }
        }
    }

    private fun applyAnimation() {
        // Runs on every creation, before the visibility check in onCreate decides whether the card
        // is shown.
        val anim = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_2s)
        binding.cardRemoveAds.startAnimation(anim)
    }

    /*----------------------Subscriptions--------------------*/
    private fun inAppPurchase() {
        // Both callbacks record the reported connection flag; onConnected also triggers the two
        // price lookups.
        mBilling.initializeBilling(object : BillingConnectionCallback {
            override fun onConnected(isConnected: Boolean, billingResult: BillingResult) {
                isBillingConnected = isConnected
                // Runs whatever value isConnected holds, so both lookups start on every
                // onConnected callback.
                fetchProduct()

                getSubscription()

            }

            override fun onDisconnected(isConnected: Boolean, code: Int) {
                isBillingConnected = isConnected
            }
        })
    }

    private fun showOneTimeSubscription() {
        // A new BillingHelper is built here instead of reusing billingHelper; the flow continues
        // only when shouldShowAds() is false.
        if (!BillingHelper(this).shouldShowAds()) {
            // Christmas is checked first, so if both MyApplication flags are true the Christmas
            // dialog wins. With both false, the one-time remove_ads product is bought directly.
            // Example: subscriptionChristmas=false and subscriptionNewYear=true opens the New Year
            // dialog.
            when {
                MyApplication.subscriptionChristmas -> {
                    showChristmasSubsDialog()
                }

                MyApplication.subscriptionNewYear -> {
                    showNewYearSubsDialog()
                }

                else -> {
                    purchaseInApp()
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showNewYearSubsDialog() {
        val dialog = Dialog(this)
        val dialogBinding = NewYearDialogBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dialogBinding.root)
        // The dimension resolves to a pixel size for the current screen density, while the height
        // wraps the content.
        val dialogWidth = resources.getDimensionPixelSize(R.dimen._260sdp) // Set desired width
        val dialogHeight = (ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setLayout(dialogWidth, dialogHeight)
        // A transparent decor view means the window draws no background of its own behind the
        // dialog layout.
        dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        // The network check runs on the IO dispatcher and its result is applied on Main, where the
        // dialog's views must be touched.
        CoroutineScope(Dispatchers.Main).launch {
            val isNetConnected = withContext(Dispatchers.IO) {
                AppUtils.isConnectedInternet(this@SettingsActivity)
            }

            // When offline, both price fields show a fixed message and no price observers are
            // registered.
            if (!isNetConnected) {
                dialogBinding.textCutValue.text = "Network Issue"
                dialogBinding.textOfferValue.text = "Network Issue"
            } else {

                // The offer price fills textOfferValue and the original price fills textCutValue.
                // Values come from getSubscription, so they appear once billing has reported them.
                // The observers use the activity as lifecycle owner, not the dialog.
                viewModel.subsNewYearOffPrice.observe(this@SettingsActivity) {
                    dialogBinding.textOfferValue.text = it
                }

                viewModel.subsNewYearOriginalPrice.observe(this@SettingsActivity) {
                    dialogBinding.textCutValue.text = it
                }
            }
        }

        // The dialog closes as soon as the purchase starts; results arrive later through the
        // listener in purchaseSubsNewYear.
        dialogBinding.buttonBuyNow.setOnClickListener {
            purchaseSubsNewYear()
            dialog.dismiss()
        }

        dialogBinding.textNoThanks.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    @SuppressLint("InflateParams")
    private fun showChristmasSubsDialog() {
        // Mirrors showNewYearSubsDialog, but binds the Christmas layout and the Christmas price
        // streams.
        val dialog = Dialog(this)
        val dialogBinding = ChristmasDialogBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dialogBinding.root)
        val dialogWidth = resources.getDimensionPixelSize(R.dimen._260sdp) // Set desired width
        val dialogHeight = (ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setLayout(dialogWidth, dialogHeight)
        dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        CoroutineScope(Dispatchers.Main).launch {
            val isNetConnected = withContext(Dispatchers.IO) {
                AppUtils.isConnectedInternet(this@SettingsActivity)
            }

            if (!isNetConnected) {
                dialogBinding.textCutValue.text = "Network Issue"
                dialogBinding.textOfferValue.text = "Network Issue"
            } else {

                viewModel.subsChristmasOffPrice.observe(this@SettingsActivity) {
                    dialogBinding.textOfferValue.text = it
                }

                viewModel.subsChristmasOriginalPrice.observe(this@SettingsActivity) {
                    dialogBinding.textCutValue.text = it
                }
            }
        }

        // Starts christmas_subscription and closes the dialog; results arrive through the listener
        // in purchaseSubsChristmas.
        dialogBinding.buttonBuyNow.setOnClickListener {
            purchaseSubsChristmas()
            dialog.dismiss()
        }

        dialogBinding.textNoThanks.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun purchaseInApp() {
        // Buys the one-time product remove_ads. Only success and already-owned grant the ad-free
        // flag, and failures show a toast. Pending, unspecified, canceled and initiated results
        // leave the screen as it is.
        mBilling.purchaseOneTimeProduct(
            this@SettingsActivity, "remove_ads", purchaseListener = object : PurchaseListener {
                override fun onProductPurchasedSuccessfully(
                    billingResult: BillingResult,
                    purchases: List<Purchase>?
                ) {
                    // putAds(true) is written before SplashActivity starts, so the stored flag is
                    // already set when that screen runs.
                    BillingHelper(this@SettingsActivity).putAds(true)
                    val intent = Intent(this@SettingsActivity, SplashActivity::class.java)
                    startActivity(intent)
                }

                override fun onProductPurchasePending(
                    billingResult: BillingResult,
                    purchases: List<Purchase>?
                ) {
                }

                override fun onBillingFailed(error: String, errorCode: Int) {
                    AppUtils.showToast(this@SettingsActivity, error)

                }

                override fun onProductUnspecified(
                    billingResult: BillingResult, purchases: List<Purchase>?
                ) {
                }

                // Already-owned is handled the same way as a new purchase, so a buyer who bought
                // before also gets the ad-free flag stored again.
                override fun onBillingItemAlreadyOwned(
                    status: String, billingResult: BillingResult
                ) {
                    BillingHelper(this@SettingsActivity).putAds(true)
                    val intent = Intent(this@SettingsActivity, SplashActivity::class.java)
                    startActivity(intent)
                }

                override fun onProductFailedToPurchase(billingResult: BillingResult) {
                    // This product shows a fixed message here, while the subscription flows show
                    // the billing debug message instead.
                    AppUtils.showToast(this@SettingsActivity, "Fail to purchase")
                }

                override fun onBillingCanceled(status: String, billingResult: BillingResult) {
                }

                override fun onBillingInitiatedSuccessfully(
                    status: String, billingResult: BillingResult
                ) {
                }
            })
    }

    private fun purchaseSubsChristmas() {
        // Buys christmas_subscription. Outcomes are handled as in purchaseInApp, except that
        // product failures show the BillingResult debug message and every callback logs under TAG.
        mBilling.purchaseSubscription(
            this@SettingsActivity,
            "christmas_subscription",
            purchaseListener = object : PurchaseListener {
                override fun onProductPurchasedSuccessfully(
                    billingResult: BillingResult,
                    purchases: List<Purchase>?
                ) {
                    Log.d(
                        TAG,
                        "onProductPurchasedSuccessfully: purchaseSubsChristmas onProductPurchasedSuccessfully"
                    )

                    // Stored before SplashActivity is started, as in the one-time purchase path.
                    BillingHelper(this@SettingsActivity).putAds(true)

                    val intent = Intent(this@SettingsActivity, SplashActivity::class.java)
                    startActivity(intent)
                }

                override fun onProductPurchasePending(
                    billingResult: BillingResult, purchases: List<Purchase>?
                ) {
                    Log.d(
                        TAG,
                        "onProductPurchasePending: purchaseSubsChristmas onProductPurchasePending"
                    )
                }

                override fun onBillingFailed(error: String, errorCode: Int) {
                    AppUtils.showToast(this@SettingsActivity, error)
                    Log.d(TAG, "onBillingFailed: purchaseSubsChristmas failed")
                }

                override fun onProductUnspecified(
                    billingResult: BillingResult, purchases: List<Purchase>?
                ) {
                    Log.d(TAG, "onProductUnspecified: purchaseSubsChristmas onProductUnspecified")
                }

                override fun onBillingItemAlreadyOwned(
                    status: String, billingResult: BillingResult
                ) {
                    Log.d(
                        TAG,
                        "onBillingItemAlreadyOwned: purchaseSubsChristmas onBillingItemAlreadyOwned"
                    )
                    // An existing Christmas subscription also stores the ad-free flag and starts
                    // SplashActivity.
                    BillingHelper(this@SettingsActivity).putAds(true)
                    val intent = Intent(this@SettingsActivity, SplashActivity::class.java)
                    startActivity(intent)
                }

                override fun onProductFailedToPurchase(billingResult: BillingResult) {
                    // debugMessage is shown to the user exactly as billing returns it.
                    AppUtils.showToast(this@SettingsActivity, billingResult.debugMessage)
                    Log.d(
                        TAG, "onProductFailedToPurchase: purchaseSubsChristmas onProductFailedToPurchase"
                    )
                }

                override fun onBillingCanceled(status: String, billingResult: BillingResult) {
                    Log.d(TAG, "onBillingCanceled: purchaseSubsChristmas onBillingCanceled")
                }

                override fun onBillingInitiatedSuccessfully(
                    status: String, billingResult: BillingResult
                ) {
                    Log.d(
                        TAG,
                        "onBillingInitiatedSuccessfully: purchaseSubsChristmas onBillingInitiatedSuccessfully"
                    )
                }
            })
    }

    private fun purchaseSubsNewYear() {
        // Same callback handling as purchaseSubsChristmas, applied to the new_year_subscription
        // product.
        mBilling.purchaseSubscription(
            this@SettingsActivity,
            "new_year_subscription",
            purchaseListener = object : PurchaseListener {
                override fun onProductPurchasedSuccessfully(
                    billingResult: BillingResult,
                    purchases: List<Purchase>?
                ) {
                    Log.d(
                        TAG,
                        "onProductPurchasedSuccessfully: purchaseSubsNewYear onProductPurchasedSuccessfully"
                    )
                    BillingHelper(this@SettingsActivity).putAds(true)
                    val intent = Intent(this@SettingsActivity, SplashActivity::class.java)
                    startActivity(intent)
                }

                override fun onProductPurchasePending(
                    billingResult: BillingResult, purchases: List<Purchase>?
                ) {
                    Log.d(TAG, "onProductPurchasePending: purchaseSubsNewYear onProductPurchasePending")
                }

                override fun onBillingFailed(error: String, errorCode: Int) {
                    AppUtils.showToast(this@SettingsActivity, error)
                    Log.d(TAG, "onBillingFailed: purchaseSubsNewYear failed")
                }

                override fun onProductUnspecified(
                    billingResult: BillingResult, purchases: List<Purchase>?
                ) {
                    Log.d(TAG, "onProductUnspecified: purchaseSubsNewYear onProductUnspecified")
                }

                override fun onBillingItemAlreadyOwned(
                    status: String, billingResult: BillingResult
                ) {
                    Log.d(TAG, "onBillingItemAlreadyOwned: purchaseSubsNewYear onBillingItemAlreadyOwned")
                    // An existing New Year subscription also stores the ad-free flag and starts
                    // SplashActivity.
                    BillingHelper(this@SettingsActivity).putAds(true)
                    val intent = Intent(this@SettingsActivity, SplashActivity::class.java)
                    startActivity(intent)
                }

                override fun onProductFailedToPurchase(billingResult: BillingResult) {
                    AppUtils.showToast(this@SettingsActivity, billingResult.debugMessage)
                    Log.d(
                        TAG,
                        "onProductFailedToPurchase: purchaseSubsNewYear onProductFailedToPurchase"
                    )

                }

                override fun onBillingCanceled(status: String, billingResult: BillingResult) {
                    Log.d(TAG, "onBillingCanceled: purchaseSubsNewYear onBillingCanceled")
                }

                override fun onBillingInitiatedSuccessfully(
                    status: String, billingResult: BillingResult
                ) {
                    Log.d(
                        TAG,
                        "onBillingInitiatedSuccessfully: purchaseSubsNewYear onBillingInitiatedSuccessfully"
                    )
                }
            })
    }

    private fun fetchProduct() {
        // Requests details for the one-time product remove_ads once billing has connected.
        mBilling.getOneTimeProductDetails(
            productID = "remove_ads", productDetailsListener = object : ProductDetailsListener {
                override fun onProductDetailsRetrieved(
                    billingResult: BillingResult, productDetails: MutableList<ProductDetails>
                ) {
                    for (data in productDetails) {
                        if (data.productId == "remove_ads") {
                        }
                    }
                }

                override fun onProductDetailsRetrievalFailed(errorCode: Int, errorMessage: String) {
                }

            }
        )
    }

    private fun getSubscription() {
        // Runs on an IO coroutine that is not bound to this activity. The try block catches
        // exceptions thrown by the getSubscriptionDetails call itself.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Both seasonal products are requested in one call, and each returned entry is
                // routed by its productId.
                mBilling.getSubscriptionDetails(
                    productList = listOf("christmas_subscription", "new_year_subscription"),
                    productDetailsListener = object : ProductDetailsListener {
                        override fun onProductDetailsRetrieved(
                            billingResult: BillingResult, productDetails: MutableList<ProductDetails>
                        ) {
                            Log.d(TAG, "subscription product details: $productDetails")
                            for (data in productDetails) {
                                Log.d(TAG, "product id ${data.productId}")
                                Log.d(TAG, "product size ${productDetails.size}")
                                when (data.productId) {
                                    "christmas_subscription" -> {
                                        // Phase 0 of the first offer is taken as the discounted
                                        // price and phase 1 as the regular price. Example: an
                                        // offer with phases [intro, regular] posts intro's
                                        // formattedPrice as the off value and regular's as the
                                        // original. A null offer list throws at !!, and fewer than
                                        // two phases throw IndexOutOfBoundsException.
                                        val price =
                                            data.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                                        val price1 =
                                            data.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[1].formattedPrice

                                        Log.d(TAG, "price  price1 $price1")

                                        // These two posts feed the Christmas dialog's original and
                                        // offer price fields.
                                        viewModel.postSubsChristmasOriginalValue(price1)
                                        viewModel.postSubsChristmasOffValue(price)
                                    }

                                    "new_year_subscription" -> {
                                        // Uses the same phase mapping as the Christmas branch;
                                        // product ids that match neither branch are skipped.
                                        val price =
                                            data.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                                        val price1 =
                                            data.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[1].formattedPrice


                                        Log.d(TAG, "price $price")
                                        // These two posts feed the New Year dialog's original and
                                        // offer price fields.
                                        viewModel.postSubsNewYearOriginalValue(price1)
                                        viewModel.postSubsNewYearOffValue(price)
                                    }
                                }
                            }
                        }

                        // A failed lookup is only logged; no price is posted, so the dialog
                        // observers receive nothing new.
                        override fun onProductDetailsRetrievalFailed(errorCode: Int, errorMessage: String) {
                            Log.d(TAG, "errorCode $errorCode")
                            Log.d(TAG, "errorMessage $errorMessage")
                        }

                    }
                )
            } catch (e: Exception) {
                Log.e(TAG, "getSubscription: ${e.message}")
            }
        }
    }

}
