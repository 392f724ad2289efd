/*
 * Lets the user pick a place by typing: each change of the text sends the trimmed text to
 * GeoNameApi through Retrofit and fills the RecyclerView with the matches, and tapping a match
 * returns it to the caller. The done icon or the keyboard's editor action takes a second path,
 * geocoding the typed text with AddressHelper and building a GeoNameModel from the latitude and
 * longitude it finds. Both paths put the model under the GEONAME_CLASS_TO_ACTIVITY_RESULTS extra,
 * set RESULT_OK and finish, and only the list path also calls AppState.setNewLocation(true). The
 * request method, its callbacks and doneBtnClick share maxRowsArea, listResultsArea and
 * isGeoNameFailedArea.
 */
package com.fenberia.voice.navigation.traffic.status.activities.RouteAvtivity

import adapters.GeoNameAdapter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenberia.voice.navigation.traffic.status.R
import common.AppState
import common.Constants
import databinding.StreetViewBinding
import network.FclNameModel
import network.GeoNameApi
import network.GeoNameModel
import network.GeoNamesResponse
import network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity registers itself in initViews as the text watcher and editor-action listener of
 * editText, so it receives its own callbacks.
 */
class StreetViewGeoNameActivity : AppCompatActivity(), TextWatcher, TextView.OnEditorActionListener {
    lateinit var binding: StreetViewBinding
    /**
     * Sent as a string row limit with each lookup, so with 100 at most 100 matches are asked for.
     */
    private var maxRowsArea = 100
    /**
     * Holds the matches from the latest successful response and is handed to the adapter; each
     * response assigns a new list to it.
     */
    private var listResultsArea: ArrayList<GeoNameModel> = ArrayList()
    /**
     * doneBtnClick geocodes only while this is true; it starts true, and the callbacks set it to
     * true on an unsuccessful response or a failed call.
     */
    private var isGeoNameFailedArea = true

    // Geocodes the typed address and returns it as a result model
    private fun doneBtnClick() {
        if (isGeoNameFailedArea) {
            val addressText = binding.editText.text.toString().trim()
            val fclNameModel =
                FclNameModel(
                    "Code"
                )
            // A null result shows the toast in the else branch and keeps the activity open for
            // another try.
            val foundAddress =
                AddressHelper.getAddressStreetView(this, addressText)
            if (foundAddress != null) {
                // Only the typed address and the two values read from foundAddress change; every other
                // field is a fixed literal.
                val geoNameModel = GeoNameModel(
                    "Code",
                    "${foundAddress.longitude}",
                    1,
                    "toponymName",
                    "countryId",
                    "fcl",
                    100,
                    "countryCode",
                    addressText,
                    "fclName",
                    fclNameModel,
                    "Country Name",
                    "fcodeName",
                    "adminName1",
                    "${foundAddress.latitude}",
                    "fcode"
                )
                val resultIntent = Intent()
                // The list path uses the same key, so the caller reads both kinds of result the
                // same way.
                resultIntent.putExtra("GEONAME_CLASS_TO_ACTIVITY_RESULTS", geoNameModel)
                Log.i("geoNamesssdsd", "doneBtnClick: $resultIntent")
                setResult(RESULT_OK, resultIntent)
                finish()
            } else
                Toast.makeText(this, getString(R.string.location_not_find), Toast.LENGTH_LONG)
                    .show()
        }
    }

    // Looks up matching places and shows them in the list
    private fun getDataFromGeoNames(strInput: String) {

        // If getInstance yields null, call is null, nothing is enqueued and the list stays as it
        // was.
        val call = RetrofitClient.getInstance(this)?.create(GeoNameApi::class.java)
            ?.getGeoResults(
                strInput,
                maxRowsArea.toString(),
                Constants.GEONAMES_USERNAME
            )

        // enqueue runs the request asynchronously, so replies to earlier keystrokes may arrive
        // after newer ones, and whichever arrives last sets the adapter.
        call?.enqueue(object : Callback<GeoNamesResponse> {
            override fun onResponse(
                call: Call<GeoNamesResponse>,
                response: Response<GeoNamesResponse>
            ) {
                if (response.isSuccessful) {
                    listResultsArea.clear()
                    val responseBody = response.body()
                    if (responseBody != null) {
                        // geonames is absent when the service answers with an error status.
                        listResultsArea = responseBody.geonames as? ArrayList<GeoNameModel> ?: ArrayList()

                        // An empty result list removes the adapter from the previous response.
                        if (listResultsArea.isNotEmpty()) {
                            val adapter = GeoNameAdapter(listResultsArea, this@StreetViewGeoNameActivity) {
                                // Only a GeoNameModel item is returned to the caller; any other
                                // clicked item is ignored.
                                if (it is GeoNameModel) {
                                    //  Update Flag
                                    AppState.setNewLocation(true)

                                    // send data through intent
                                    val resultIntent = Intent()
                                    resultIntent.putExtra("GEONAME_CLASS_TO_ACTIVITY_RESULTS", it)
                                    setResult(RESULT_OK, resultIntent)
                                    finish()

                                }
                            }
                            binding.recyclerView.adapter = adapter
                            Log.d("TAG", "onResponse: " + responseBody.geonames + " ")
                        } else binding.recyclerView.adapter = null

                    } else
                        Log.d("TAG", "onResponse: failed")
                } else isGeoNameFailedArea = true
            }

            // On a network failure the list and adapter stay unchanged.
            override fun onFailure(call: Call<GeoNamesResponse>, t: Throwable) {
                isGeoNameFailedArea = true
            }
        })
    }

    /**
     * Called from onCreate after binding is set, since every line here reads views from it.
     */
    private fun initViews() {
        binding.delIcon.setOnClickListener {
            onBackPressed()
        }
        binding.doneIcon.setOnClickListener {
            doneBtnClick()
        }
        binding.editText.addTextChangedListener(this)
        binding.editText.setOnEditorActionListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
    }

    /**
     * delIcon also ends up here, so its tap gets the same back handling as the system back key.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onBackPressedDispatcher.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StreetViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    /**
     * Every editor action, whatever its actionId, runs the done path and returns true so the event
     * counts as handled.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        doneBtnClick()
        return true
    }

    /**
     * Each change of non-blank text sends one request: typing "Par" letter by letter sends three,
     * for "P", "Pa" and "Par". Text that is empty after trim sends nothing and leaves the current
     * list shown.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val strInput = binding.editText.text.toString().trim()
        if (strInput.length > 0) {
            getDataFromGeoNames(strInput)
        }

    }

    /**
     * All work happens in onTextChanged, so the before and after hooks stay empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }


}
