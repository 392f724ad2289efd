/*
 * Passes the connectivity check straight to AppUtils.isConnectedInternet and returns its answer.
 */
package network

import android.content.Context
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils

object NetworkUtils {
    fun isNetworkConnected(context: Context): Boolean = AppUtils.isConnectedInternet(context)
}
