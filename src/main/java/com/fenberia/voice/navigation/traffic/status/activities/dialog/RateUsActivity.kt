/*
 * Shows a rate-us screen with a small native ad. Rate Now opens this app's own Play Store listing,
 * built from packageName. The back image and Not Now both leave through the back dispatcher.
 */
package com.fenberia.voice.navigation.traffic.status.activities.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils
import lc.NativeAdManager
import lc.NativeAdSize
import mc.RateUsBinding
import tc.BillingHelper

class RateUsActivity : AppCompatActivity() {
    private lateinit var binding: RateUsBinding
   private lateinit var billingHelper: BillingHelper
    override fun onBackPressed() {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // finish.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setStatusBarColor(this, R.color.purple, false)
        binding = RateUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigned before showNative, because that call reads shouldShowAds from it.
        billingHelper = BillingHelper(this)
        showNative()
        clickListeners()
    }

    private fun clickListeners() {
        binding.imageRateBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.cardRateNow.setOnClickListener {
            rateUsLink()
        }
        binding.cardNotNow.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun rateUsLink() {
        val intent = Intent(Intent.ACTION_VIEW)
        // For the package com.example.app, the link ends in details?id=com.example.app.
        intent.data =
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        // resolveActivity returns null when no installed app handles the link, so a toast is shown
        // instead of a startActivity call that would throw ActivityNotFoundException.
        if (intent.resolveActivity(this.packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                this,
                getString(R.string.make_sure_google_map_application_is_installed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showNative() {
        // Shown in frameNative at SMALL_MEDIA_VIEW size, gated by the current ads flag.
        NativeAdManager.loadNativeAds(
            this,
            binding.frameNative,
            true,
            billingHelper.shouldShowAds(),
            NativeAdSize.SMALL_MEDIA_VIEW
        )
    }
}
