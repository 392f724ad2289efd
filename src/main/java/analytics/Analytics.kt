/*
 * Logs the given name as a Firebase Analytics event with no parameters, on the instance for the
 * given context.
 */
package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics events. */
object Analytics {
    fun analyticsForUserClicks(eventName: String, context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, null)
    }
}
