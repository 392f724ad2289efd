/*
 * Shows the details of one country passed in the launching intent's extras. onCreate inflates the
 * layout, starts a banner ad loading into the included shimmer container, then calls views(),
 * which reads the Country, loads a flag picked from its first top-level domain and fills the text
 * fields. The back press and the back image both start CountryExplore and finish this screen. The
 * get*Text helpers turn loosely typed values into display strings and fall back to a string
 * resource when the value has the wrong type.
 */
package com.fenberia.voice.navigation.traffic.status.activities.countryexplore

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import ads.BannerAdLoader
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.model.CountryExplore
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils
import databinding.ActivityCountryBinding
import unnamed.Country

class ArabEmiratesActivity : AppCompatActivity() {

    // view binding
    private lateinit var binding: ActivityCountryBinding

    // banner
    private var banner : FrameLayout? = null
    private var adView : AdView? =null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar color is set before the layout is inflated.
        AppUtils.setStatusBarColor(this,R.color.purple,false)

        binding = ActivityCountryBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // banner ad load
        val parent = binding.bannerId.shimmerIncluded
        // The banner is given the shimmer view from the included banner layout as its parent, so
        // views() runs without waiting for the ad.
        BannerAdLoader.streetViewBannerAD(parent, this)

        // views
        views()


    }


    /**
     * Starting CountryExplore and then finishing means this screen is dropped from the stack
     * rather than left under the new one.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, CountryExplore::class.java))
        finish()
    }

    /**
     * A list becomes one line, so ["FRA","ITA"] gives "FRA , ITA"; a null or non-list value gives
     * the fallback text.
     */
    private fun getBordersText(borders: Any?): String {
        return if (borders is List<*>) {
            "${
                borders.joinToString(" , ")
            }"
        } else {
            getString(R.string.no_borders_available)
        }
    }

    /**
     * Each currency code is written, then each detail key and value, so {AED={name=dirham}} builds
     * "AED , name , dirham " and trims to "AED , name , dirham". A detail that is not a map makes
     * the cast throw.
     */
    private fun getCurrenciesText(currencies: Any?): String {
        var currenciesText = ""
        if (currencies is Map<*,*>) {
            val currenciesBuilder = StringBuilder()
            for ((code, currencyDetails) in currencies) {
                currenciesBuilder.append("$code , ")
                val details = currencyDetails as Map<*, *>
                for ((detailKey, detailValue) in details) {
                    currenciesBuilder.append("${detailKey} , ")
                    currenciesBuilder.append("${detailValue} ")

                }

            }
            currenciesText = currenciesBuilder.toString().trim()
        } else {
            currenciesText = getString(R.string.no_currencies_available)
        }
        return  currenciesText
    }


    private fun getLanguagesText(languages: Any?): String {
        if (languages is Map<*,*>) {
            // Only the first entry's value is shown; an empty map or a null value gives the
            // fallback text.
            return languages.entries.firstOrNull()?.value?.toString() ?: getString(R.string.no_languages_available)
        }
        return getString(R.string.no_languages_available)
    }

    private fun getLatlngText(latlng: Any?): String {
        return if (latlng is Map<*,*>) {
            val latlngBuilder = StringBuilder()
            for ((key, value) in latlng) {
                latlngBuilder.append("$key=")
                // Each value must be a list or the cast throws, so {lat=[24,54]} becomes the line
                // "lat=24,54".
                latlngBuilder.append((value as List<*>).joinToString(separator = ","))
                latlngBuilder.append("\n")
            }
            latlngBuilder.toString().trim() // Removing the trailing newline
        } else {
            getString(R.string.no_coordinates_available)
        }
    }

    private fun getNativeNamesText(
        nativeNames: Map<String, Map<String, String>>?
    ): String {

        // Only a null map gives the fallback; an empty map gives an empty string, and a missing
        // "official" or "common" key prints as null.
        return nativeNames?.entries?.joinToString("\n") { (key, nameMap) ->
            "${key} official = ${nameMap["official"]} , common = ${nameMap["common"]}"
        } ?: getString(R.string.no_native_names_available)
    }


    private fun getToplevelText(toplevel: Any?): String {
        return if (toplevel is List<*>) {
            "${toplevel.joinToString(
                separator = "\n"
            ) { it.toString() }}"
        } else {
            getString(R.string.no_toplevel_available)
        }
    }


    private fun getTimezoneText(timezone: Any?): String {
        return if (timezone is List<*>) {
            timezone.joinToString(separator = "\n") { it.toString() }
        } else {
            getString(R.string.no_time_available)
        }
    }

    private fun getRegionalBlocsText(regionalBlocs: Any?): String {
        // Map items show their acronym and name, and any other item shows its own string form.
        return if (regionalBlocs is List<*>) {
            "${regionalBlocs.joinToString(" , ") { item ->
                if (item is Map<*, *>) {
                    "${item["acronym"]} , ${item["name"]}"
                } else {
                    "$item"
                }
            }
            }"
        } else {
            getString(R.string.no_regional_blocs_available)
        }
    }

    private fun views()
    {

        try {
            @Suppress("DEPRECATION")
            val country = intent.extras?.get("country") as? Country
            country?.let {
                // Extracting country code from the first top-level domain
                val countryCode = it.tld?.firstOrNull()?.let { code ->
                    code.removePrefix(".")
                } ?: ""
                // An empty code, from missing or empty domains, falls back to the default flag
                // image.
                val flagUrl = if (countryCode.isNotEmpty()) {
                    "https://flagpedia.net/data/flags/normal/$countryCode.png"
                } else {
                    // No country code available, load a default image
                    "https://flagpedia.net/data/flags/normal/us.png"
                }

                val languageText = getLanguagesText(it.languages)
                Log.d("checklang", "views: $languageText")

                Glide
                    .with(this)
                    .load(flagUrl)
                    .placeholder(R.drawable.ic_french)
                    .into(binding.imageCountry)


                binding.textCountryName.text = it.name
                binding.inputCapital.text = it.capital
                // Numbers are shown through string templates, so a null value would print as
                // "null".
                binding.inputPopulation.text = "${it.population}"
                binding.inputOfficialName.text = it.officialName
                binding.inputRegion.text = it.region
                binding.inputArea.text = "${it.area}"
                binding.inputLang.text = languageText
                binding.imageBack.setOnClickListener{
                    startActivity(Intent(this, CountryExplore::class.java))
                    finish()
                }
                Log.i("currencies", "onCreate: ${it.currencies}")
            }

        }catch (e: Exception)
        {
                // Any exception while reading or binding is only logged, which leaves the views
                // that had not been set yet at their layout defaults.
                Log.e("error", "views: ${e.message}" )
        }

    }
}
