package tc

import android.content.Context

/** App settings kept in the default shared preferences. */
class PrefsStore(context: Context) {
    private val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
