/*
 * Shows a vertical list of places for one category, read from a JSON file bundled in the app's
 * assets. onCreate splits the "jsonfile" extra into an asset name and a category title. getList
 * then parses that asset, read through loadJSONFromAsset, into airportsList. That list goes to
 * AirportsAdapter inside the AppUtils.handleError block, along with a fall-down layout animation.
 * airportsList must be created before getList runs, because getList only appends to it.
 */
package com.fenberia.voice.navigation.traffic.status.activities.StreetViewVist

import android.os.Bundle
import android.util.Log
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils
import adapters.AirportsAdapter
import ads.BannerAdLoader
import androidx.appcompat.app.AppCompatActivity
import places.model.StreetPlace as AirportModel
import java.io.IOException
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class StreetViewCategoryAirActivity : AppCompatActivity() {

    var back_button: ImageView? = null
    var airportsAdapter: AirportsAdapter? = null
    var sV: AirportModel? = null
    /**
     * Filled by getList before the adapter is built, and this same list object is what the adapter
     * receives.
     */
    lateinit var airportsList: ArrayList<AirportModel>
    var mRecyclerOld: RecyclerView? = null
    private var adView: AdView? = null
    lateinit var txtTitle: TextView
    private lateinit var banner: LinearLayout

    /**
     * Each array element needs URL, placeName, driveLink and Category string keys. getString
     * throws JSONException on a missing key, which ends the loop, keeps the entries already added
     * and only prints the stack trace.
     */
    private fun getList(jsonFiles: String) {

        try {

            val jsonArray = JSONArray(loadJSONFromAsset(jsonFiles))
            for (i in 0 until jsonArray.length()) {
                val jObj: JSONObject = jsonArray.getJSONObject(i)
                val url: String = jObj.getString("URL")
                val placeName: String = jObj.getString("placeName")
                val driveLink: String = jObj.getString("driveLink")
                val category: String = jObj.getString("Category")
                // The constructor takes category, placeName, url, driveLink, which is a different
                // order from the one in which the keys are read.
                airportsList.add(
                    AirportModel(
                        category,
                        placeName,
                        url,
                        driveLink
                    )
                )
                Log.i("loadingjson", "getList: " + airportsList)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the whole asset into one byte buffer and decodes it as UTF-8, returning null when an
     * IOException occurs. A null name fails at the !! with a NullPointerException, which this
     * catch does not handle.
     */
    fun loadJSONFromAsset(jsonFiles: String?): String? {
        var json: String? = null
        json = try {
            val `is` = assets.open(jsonFiles!!)
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            val charset = Charset.forName("UTF-8")
            String(buffer, charset)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        Log.i("loadingjson", "loadJSONFromAsset: $json")
        return json
    }


    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils.setStatusBarColor(this, R.color.white, true)

        setContentView(R.layout.streetview_airports_catg_selected)

        banner = findViewById(R.id.shimmerIncluded)
        BannerAdLoader.streetViewBannerAD(banner, this)
        // Must come before getList, which adds to this lateinit list.
        airportsList = ArrayList<AirportModel>()
        txtTitle = findViewById(R.id.textCatName)
        val jsonfile = intent.getStringExtra("jsonfile")

        // The extra holds the asset file and the category name, separated by ':'
        val text: String = jsonfile!!
        val regex = ":"
        // For example, "airports.json:Airports" gives ["airports.json", "Airports"]. Every ':'
        // splits, so a title containing ':' is cut off. A value with no ':', or "file.json:" whose
        // empty tail is dropped, leaves only one element, and ss[1] then throws.
        val ss: Array<String> = text.split(regex.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val jsonFile = ss[0]

        val catgName = ss[1]

        Log.i("checkfilepath", "onCreate: $ss")

        txtTitle.text = catgName

        // Runs before the adapter is built, so the list is already full when the recycler first
        // shows it.
        getList(jsonFile)
        back_button = findViewById(R.id.imageBackCat)


        AppUtils.handleError(this) {

            mRecyclerOld = findViewById(R.id.recycler_view_street_airports)

            airportsAdapter = AirportsAdapter(this@StreetViewCategoryAirActivity, airportsList)

            val layoutManager = LinearLayoutManager(this@StreetViewCategoryAirActivity, RecyclerView.VERTICAL, false)
            mRecyclerOld?.setLayoutManager(layoutManager)
            mRecyclerOld?.setAdapter(airportsAdapter)

            val controller =
                AnimationUtils.loadLayoutAnimation(
                    this@StreetViewCategoryAirActivity,
                    R.anim.layout_anim_falldown
                )

            mRecyclerOld?.setLayoutAnimation(controller)
            // The rows play the fall-down animation on the next layout pass.
            mRecyclerOld?.scheduleLayoutAnimation()

        }

        // back_button is assigned a few lines above, so the !! holds as long as the layout
        // contains imageBackCat.
        back_button!!.setOnClickListener { onBackPressed() }

    }
}
