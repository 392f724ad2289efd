/*
 * Helpers that the screens call directly. APICOUNTER is the only state, and every caller of the
 * object shares it.
 */
package com.fenberia.voice.navigation.traffic.status.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.bumptech.glide.Glide

object AppUtils {
    /** Which of the country API keys the next country request uses (0, 1, 2). */
    var APICOUNTER = 0

    fun setStatusBarColor(activity: Activity, @ColorRes color: Int, lightStatusBar: Boolean) {
        @Suppress("DEPRECATION")
        activity.window.statusBarColor = ContextCompat.getColor(activity, color)
        // Passing true asks for dark status bar icons, which a light bar needs, such as the white
        // one the language screen sets.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }

    @Suppress("DEPRECATION")
    fun isConnectedInternet(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the info is null, and the == true test turns that into false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Types the text out, one more character every [delayMs]. */
    fun TextView.animateText(text: String, delayMs: Long = 50L) {
        val handler = Handler(Looper.getMainLooper())
        this.text = ""
        for (end in 1..text.length) {
            // Each post sets a longer prefix rather than appending. For "Hi" at 50 ms, "H" appears
            // at 50 ms and "Hi" at 100 ms. An empty text just clears the view.
            handler.postDelayed({ this.text = text.substring(0, end) }, delayMs * end)
        }
    }

    /** Runs [block]; an exception is logged under the screen's name and gives null. */
    fun <T> handleError(context: Context, block: () -> T): T? =
        try {
            block()
        } catch (e: Exception) {
            Log.e(context.javaClass.simpleName, "handleError: ${e.message}", e)
            // Only Exception is caught. A null result can also mean that block itself returned
            // null.
            null
        }

    fun setImage(context: Context, @DrawableRes res: Int, view: ImageView) {
        Glide.with(context).load(res).into(view)
    }
}
