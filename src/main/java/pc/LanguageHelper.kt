/*
 * Stores a language code in private SharedPreferences. It applies the code by setting the JVM
 * default Locale and updating the given context's resources configuration.
 */
package pc

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** The app's language: saved as a language code and applied to a screen's resources. */
object LanguageHelper {
    private const val PREFS = "language_prefs"
    private const val KEY_LANGUAGE = "app_language"

    /**
     * Gives "en" when nothing is saved, and the elvis also covers a null return.
     */
    fun getAppLanguage(context: Context): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, "en") ?: "en"

    fun saveAppLanguage(context: Context, languageCode: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, languageCode).apply()
    }

    @Suppress("DEPRECATION")
    fun applyLanguage(context: Context, languageCode: String) {
        val locale = Locale(languageCode)
        // The default Locale is process-wide, so it changes formatting for all code, not just this
        // context.
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        // Only this context's resources change, and text already set on existing views is not
        // refreshed by this call.
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
