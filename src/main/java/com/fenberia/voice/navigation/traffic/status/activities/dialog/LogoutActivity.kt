/*
 * Shows a logout confirmation screen with a large native ad in frameNative. Yes sets the exit flag
 * in AdFlowState, closes every activity in the task and ends the process. No and Back only leave
 * this screen.
 */
package com.fenberia.voice.navigation.traffic.status.activities.dialog

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils
import kc.AdFlowState
import lc.NativeAdManager
import lc.NativeAdSize
import mc.LogoutBinding
import tc.BillingHelper
import kotlin.system.exitProcess

class LogoutActivity : AppCompatActivity() {
    private lateinit var binding: LogoutBinding
    private lateinit var billingHelper: BillingHelper
    override fun onBackPressed() {
        // Delegating to the dispatcher lets any registered back callbacks run before the default
        // finish.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setStatusBarColor(this, R.color.white, true)
        binding = LogoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be assigned before showNative, which reads shouldShowAds from it.
        billingHelper = BillingHelper(this)
        clickListeners()
        showNative()
    }

    private fun clickListeners() {
        binding.cardYes.setOnClickListener {
            // The flag is set first, then finishAffinity closes this task's activities and
            // exitProcess(0) ends the process.
            AdFlowState.setShowExitDialogForAppOpen(true)
            finishAffinity()
            exitProcess(0)
        }
        binding.cardNo.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun showNative() {
        NativeAdManager.loadNativeAds(
            this,
            binding.frameNative,
            true,
            billingHelper.shouldShowAds(),
            NativeAdSize.LARGE
        )
    }
}
