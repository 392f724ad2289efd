/*
 * Offers the same place search as the typed screen, but starts the platform speech recognizer as
 * soon as it is created and puts the first recognized phrase into editText. Setting that text
 * fires onTextChanged, which sends a GeoNameApi lookup through Retrofit, so a spoken phrase leads
 * straight to a list of matches. Choosing a match, or geocoding the text through the done icon or
 * editor action, returns a GeoNameModel under GEONAME_CLASS_TO_ACTIVITY_RESULTS with RESULT_OK and
 * finishes. Compared with the typed screen, the request runs inside AppUtils.handleError, the list
 * result goes through a Bundle, no AppState flag is set, and an empty response still gets a new,
 * empty adapter.
 */
package com.fenberia.voice.navigation.traffic.status.activities.RouteAvtivity

import adapters.GeoNameAdapter
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils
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
import java.util.Locale

class StreetViewMicActivity : AppCompatActivity(), TextWatcher, TextView.OnEditorActionListener {
    lateinit var binding: StreetViewBinding
    /**
     * Passed as the row limit string, so at most 100 matches are requested per lookup.
     */
    private var maxRowsArea = 100
    private var listResultsArea: ArrayList<GeoNameModel> = ArrayList()
    /**
     * doneBtnClick proceeds only while this is true; it starts true and the callbacks set it to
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
            val foundAddress =
                AddressHelper.getAddressStreetView(this, addressText)
            // When no address is found, a toast is shown and the activity stays open so the user
            // can speak or type again.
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
                // The list path stores its model under this key too, so the caller reads one extra
                // for both paths.
                resultIntent.putExtra("GEONAME_CLASS_TO_ACTIVITY_RESULTS", geoNameModel)
                setResult(RESULT_OK, resultIntent)
                finish()
            } else
                Toast.makeText(this, getString(R.string.location_not_found), Toast.LENGTH_LONG)
                    .show()
        }
    }

    // Looks up matching places and shows them in the list
    private fun getDataFromGeoNames(strInput: String) {
        // Building and enqueuing the request happen inside the block passed to
        // AppUtils.handleError, with this activity as its context.
        AppUtils.handleError(this@StreetViewMicActivity) {
            // A null client leaves call null, so nothing is sent and the shown list is kept.
            val call = RetrofitClient.getInstance(this@StreetViewMicActivity)?.create(GeoNameApi::class.java)
                ?.getGeoResults(
                    strInput,
                    maxRowsArea.toString(),
                    Constants.GEONAMES_USERNAME
                )

            // Callbacks arrive asynchronously, so for quick successive edits the last reply to
            // arrive decides which matches are shown.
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

                            // There is no emptiness check here, so an empty result builds an
                            // adapter over an empty list and the visible rows disappear.
                            val adapter = GeoNameAdapter(listResultsArea, this@StreetViewMicActivity) {
                                if (it is GeoNameModel) {
                                    // send data through intent
                                    val resultIntent = Intent()
                                    // putParcelable needs GeoNameModel to be Parcelable; the extra
                                    // ends up under the same key that the done path uses with
                                    // putExtra.
                                    val bundle = Bundle()
                                    bundle.putParcelable("GEONAME_CLASS_TO_ACTIVITY_RESULTS", it)
                                    resultIntent.putExtras(bundle)
                                    setResult(RESULT_OK, resultIntent)
                                    finish()

                                }
                            }
                            binding.recyclerView.adapter = adapter
                            Log.d("TAG", "onResponse: " + responseBody.geonames + " ")

                        } else
                            Log.d("TAG", "onResponse: failed")
                    } else isGeoNameFailedArea = true
                }

                // A failed call changes only the flag; the list and adapter stay as they were.
                override fun onFailure(call: Call<GeoNamesResponse>, t: Throwable) {
                    isGeoNameFailedArea = true
                }
            })
        }
    }

    /**
     * Speech recognition is launched first, and its text comes back later in onActivityResult
     * under request code 1.
     */
    private fun initViews() {
        // Start speech input right away
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // The default locale's language tag, such as en-US, tells the recognizer which language to
        // expect.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak")
        try {
            // Request code 1 is the value onActivityResult matches to find the speech result.
            startActivityForResult(intent, 1)

        } catch (ane: ActivityNotFoundException) {
            Toast.makeText(
                this,
                getString(R.string.speech_not_recognized), Toast.LENGTH_SHORT
            ).show()
            // With no recognizer installed the activity sets RESULT_CANCELED but stays open, so
            // the user can still type.
            setResult(Activity.RESULT_CANCELED)

        }

        binding.delIcon.setOnClickListener{
            onBackPressed()
        }
        binding.doneIcon.setOnClickListener{
            doneBtnClick()
        }
        binding.editText.addTextChangedListener(this)
        binding.editText.setOnEditorActionListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 1, the speech request, is handled; a cancelled or empty result
            // leaves editText untouched.
            1 ->  //if recognizer activity result is ok
                if (resultCode == RESULT_OK && data != null) {
                    val res: ArrayList<String>? = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    // The recognizer orders its candidates by confidence, so index 0 is the most
                    // likely phrase; a null list gives a null text.
                    val strSpeechText = res?.get(0)
                    // setText fires onTextChanged, which starts the lookup for the spoken phrase
                    // without further input.
                    binding.editText.setText(strSpeechText)
                }
        }
    }

    /**
     * Unlike the typed screen, only the default back handling runs here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }


    /**
     * binding has to be inflated before initViews, which reads its views and launches speech
     * input.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StreetViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    /**
     * Any editor action, whatever its actionId, runs the done path and is reported as handled.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        doneBtnClick()
        return true
    }

    /**
     * Typed and spoken changes both come here; each non-blank change sends one request, so typing
     * "Rom" letter by letter sends three.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val strInput = binding.editText.text.toString().trim()
        if (strInput.length > 0) {
            getDataFromGeoNames(strInput)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}


}
