/*
 * Shows the consent screen: a small native ad loads at once, and the next button appears after two
 * seconds. When the button is tapped with the checkbox ticked, the screen records a first-run flag
 * and stores one of the four AdFlowState tokens in the package preferences. It then moves the
 * shared AdFlowState counter forward, writes that counter to Firebase, and opens LanguageActivity.
 * fillMyList must run before any tap, because the random fallback reads listOfKeys.
 */
package com.fenberia.voice.navigation.traffic.status.activities.privacypolicy

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.activities.language.LanguageActivity
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils
import com.google.firebase.database.FirebaseDatabase
import kc.AdFlowState
import kotlin.random.Random
import lc.NativeAdManager
import lc.NativeAdSize
import mc.ActivityPrivacyPolicyBinding
import pc.LanguageHelper
import rc.CategoryState
import tc.BillingHelper

class PrivacyPolicyStreetViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPrivacyPolicyBinding
    private lateinit var billingHelper: BillingHelper

    private var sharedARNavigationFMPreferences: SharedPreferences? = null
    /**
     * Filled by fillMyList in onCreate. Each call appends four more entries, so repeated calls
     * leave duplicates.
     */
    private var listOfKeys = ArrayList<String>()

    private fun fillMyList() {
        listOfKeys.add(AdFlowState.access_token_1)
        listOfKeys.add(AdFlowState.access_token_2)
        listOfKeys.add(AdFlowState.access_token_3)
        listOfKeys.add(AdFlowState.access_token_4)
    }

    /**
     * The Double counter is matched only on 1.0 to 4.0. Any other value, such as 0.0, 5.0 or 2.5,
     * picks a random list entry, and that pick throws if listOfKeys is still empty.
     */
    private fun getKeyFromCounterCheck(): String {
        return when (AdFlowState.current_counter) {
            1.0 -> {
                AdFlowState.access_token_1
            }
            2.0 -> {
                AdFlowState.access_token_2
            }
            3.0 -> {
                AdFlowState.access_token_3
            }
            4.0 -> {
                AdFlowState.access_token_4
            }

            else -> {
                // pick one randomly from list
                listOfKeys[Random.nextInt(listOfKeys.size)]
            }
        }
    }
    /**
     * Reads billingHelper, so it is safe to call only after onCreate has assigned that field.
     */
    private fun loadAndShowNativeDashboard() {
        NativeAdManager.loadNativeAds(
            this,
            binding.frameNative,
            true,
            billingHelper.shouldShowAds(),
            NativeAdSize.SMALL
        )
    }
    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
        // finishAffinity also finishes the activities below this one in the same task.
        this.finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setStatusBarColor(this, R.color.white, true)
        LanguageHelper.applyLanguage(this, LanguageHelper.getAppLanguage(this))
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        billingHelper = BillingHelper(this)

        loadAndShowNativeDashboard()
        fillMyList()

        binding.nextBtn.setOnClickListener {
            val connectedInternet = AppUtils.isConnectedInternet(this)
            // Builds a new BillingHelper on each tap instead of using the field.
            val shouldShowAds = BillingHelper(this).shouldShowAds()
            val nativeId = getString(R.string.admob_native_id)
            // The preload runs before the checkbox test, so it happens even when the tap is
            // refused.
            NativeAdManager.preLoadNativeAd(this,connectedInternet,shouldShowAds,nativeId)


            val check = findViewById<CheckBox>(R.id.check)
            if (check.isChecked) {
                saveValue()
                sharedARNavigationFMPreferences =
                    this.getSharedPreferences(this.packageName, Context.MODE_PRIVATE)
                // The token is chosen before updateCounterVarFromFirebase advances the counter, so
                // it matches the counter value at the moment of the tap.
                sharedARNavigationFMPreferences!!.edit()
                    .putString(
                        "MAPBOX_APP_KEY",getKeyFromCounterCheck()
                    ).apply()
                updateCounterVarFromFirebase()
                val intent = Intent(this, LanguageActivity::class.java)
                intent.putExtra("fromActivity", "splashToPrivacyToLanguageToMain")
                startActivity(intent)
                finish()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.please_check_next_button),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // The button stays hidden for 2000 ms. The callback still runs if the activity finishes
        // first.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.nextBtn.visibility = View.VISIBLE
        }, 2000)
    }

    fun saveValue() {
        val sharedPreferencesUser: SharedPreferences =
            this.getSharedPreferences(CategoryState.isFirstPerference, Context.MODE_PRIVATE)
        val editor = sharedPreferencesUser.edit()
        // Written only after the checkbox was ticked, in the file named by
        // CategoryState.isFirstPerference.
        editor.putBoolean("first", true)
        // apply writes to disk in the background and does not report failure.
        editor.apply()
    }

    fun updateCounterVarFromFirebase() {
        val databaseRef = FirebaseDatabase.getInstance().getReference("StreetViewAdsID")
        // The counter moves only once per snapshot, because the flag is cleared right after. Two
        // quick taps therefore advance it once. For example, 4.0 wraps to 1.0, 2.0 becomes 3.0,
        // and 2.5 becomes 3.5.
        if (AdFlowState.haveGotSnapshot) {
            if (AdFlowState.current_counter == 4.0) {
                AdFlowState.current_counter = 1.0
            } else {
                AdFlowState.current_counter++
            }
            AdFlowState.haveGotSnapshot = false
            val counterRef = databaseRef.child("ADS_IDS").child("current_counter")
            // Writes the Double to StreetViewAdsID/ADS_IDS/current_counter without waiting for the
            // result.
            counterRef.setValue(AdFlowState.current_counter)
        }
    }
}
