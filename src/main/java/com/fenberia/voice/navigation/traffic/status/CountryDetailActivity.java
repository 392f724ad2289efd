/*
 * Shows details of one country: onCreate reads a country name and a drawable id from the launching
 * intent, binds the text and image views, optionally adds a banner ad, and then calls jsonparse.
 * jsonparse sends one GET request for that name, and its response listener walks the returned
 * array. For each element it copies the fields into the String fields, appends a Country to myList
 * and writes the same strings into the TextViews, so the last element's values are the ones left
 * on screen. The image view shows the drawable from the intent. Both the on-screen back icon and
 * the system back key go through the ad mediation call in onBackPressed.
 */
package com.fenberia.voice.navigation.traffic.status;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import com.fenberia.voice.navigation.traffic.core.RequestManager;
import app.country.AlbumAdapter;
import places.model.AlbumItem;
import places.model.Country;
import ads.AdManager;
import ads.AdMediation;
import ads.PurchaseAdsChecker;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryDetailActivity extends AppCompatActivity {
    public TextView Alpha2Code;
    public TextView Alpha3Code;
    public TextView Area;
    public TextView Border;
    public TextView Calling_Code;
    public TextView Capital;
    public TextView Currency;
    public ImageView Image_URI;
    public TextView Language;
    /**
     * Passed to the adapter as its first list; only myList gets items in this class.
     */
    public ArrayList<AlbumItem> List;
    public TextView Name;
    public TextView Population;
    public TextView Region;
    /**
     * The S-prefixed strings hold the element currently being parsed; each value goes into both a
     * Country and the TextView of matching name, and after the loop they hold the last element's
     * values.
     */
    public String Salpha2Code;
    public String Salpha3Code;
    public String Sarea;
    public String Sborder;
    public String Scalling_Code;
    public String Scapital;
    public String Scurrency;
    public String Simage;
    public String Slanguage;
    public String Sname;
    public String Spopulation;
    public String Sregion;
    public String Ssub_Region;
    public String Stime_Zone;
    public TextView Sub_Region;
    /**
     * Country name from the intent's "name" extra; it is appended unchanged to the request URL.
     */
    public String Syname;
    public TextView Time_Zone;
    public Intent intent;
    public ImageView back_button;
    public AlbumAdapter albumAdapter;
    /**
     * Drawable resource id from the intent's "thumb" extra; Bundle.getInt yields 0 when the extra
     * is absent. The image view is filled from this, not from the response's "flag" field.
     */
    public int thumb;
    /**
     * Gets one Country per element of the JSON response array, in response order.
     */
    public ArrayList<Country> myList;
    /**
     * Loop index for the response listener, kept on the activity rather than as a local; it is
     * reset to 0 at the start of each response.
     */
    public int i;

    /**
     * The banner is built only when the purchase checker allows ads; otherwise the ad container is
     * left untouched.
     */
    private void initBannerAd() {
        PurchaseAdsChecker purchaseAdsChecker = new PurchaseAdsChecker(this);
        if (purchaseAdsChecker.shouldShowAds()) {
            // Needs setContentView to have run already, or the container lookup cannot find the
            // view.
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adContainer);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdManager.banner_admob_inApp);
            AdManager.loadStreetViewBannerForMainMediation(linearLayout, adView, this);
        }
    }

    /**
     * The request is asynchronous; this method only queues it, and the views are filled later by
     * the response listener. The context is used only for the image load.
     */
    public void jsonparse(final Context context) {
        // The base URL is read from the "restcountries.url" system property, with a built-in
        // default, and the name is appended directly; a search can match several countries, so the
        // response is an array.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, System.getProperty("restcountries.url", "https://restcountries.eu/rest/v2/name/") + this.Syname, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jSONArray) {
                try {
                    // Reset so a second response does not begin at the previous count.
                    CountryDetailActivity.this.i = 0;
                    while (CountryDetailActivity.this.i < jSONArray.length()) {
                        JSONObject jSONObject = jSONArray.getJSONObject(CountryDetailActivity.this.i);
                        CountryDetailActivity.this.Sname = jSONObject.getString("name");
                        CountryDetailActivity.this.Salpha2Code = jSONObject.getString("alpha2Code");
                        CountryDetailActivity.this.Salpha3Code = jSONObject.getString("alpha3Code");
                        // getString on an array or object value returns its JSON text, so a
                        // calling code array such as ["44"] is stored and shown as ["44"].
                        // Population and area numbers are turned into strings the same way.
                        CountryDetailActivity.this.Scalling_Code = jSONObject.getString("callingCodes");
                        CountryDetailActivity.this.Scapital = jSONObject.getString("capital");
                        CountryDetailActivity.this.Sregion = jSONObject.getString("region");
                        CountryDetailActivity.this.Ssub_Region = jSONObject.getString("subregion");
                        CountryDetailActivity.this.Spopulation = jSONObject.getString("population");
                        CountryDetailActivity.this.Sarea = jSONObject.getString("area");
                        CountryDetailActivity.this.Stime_Zone = jSONObject.getString("timezones");
                        CountryDetailActivity.this.Sborder = jSONObject.getString("borders");
                        CountryDetailActivity.this.Scurrency = jSONObject.getString("currencies");
                        CountryDetailActivity.this.Slanguage = jSONObject.getString("languages");
                        CountryDetailActivity.this.Simage = jSONObject.getString("flag");
                        Country country = new Country();
                        country.setName(CountryDetailActivity.this.Sname);
                        country.setAlpha2Code(CountryDetailActivity.this.Salpha2Code);
                        country.setAlpha3Code(CountryDetailActivity.this.Salpha3Code);
                        country.setCalling_Code(CountryDetailActivity.this.Scalling_Code);
                        country.setCapital(CountryDetailActivity.this.Scapital);
                        country.setRegion(CountryDetailActivity.this.Sregion);
                        country.setSub_Region(CountryDetailActivity.this.Ssub_Region);
                        country.setPopulation(CountryDetailActivity.this.Spopulation);
                        country.setArea(CountryDetailActivity.this.Sarea);
                        country.setTime_Zone(CountryDetailActivity.this.Stime_Zone);
                        country.setBorder(CountryDetailActivity.this.Sborder);
                        country.setCurrency(CountryDetailActivity.this.Scurrency);
                        country.setLanguage(CountryDetailActivity.this.Slanguage);
                        country.setImage(CountryDetailActivity.this.Simage);
                        // The adapter is told of every added item, once per element.
                        CountryDetailActivity.this.myList.add(country);
                        CountryDetailActivity.this.albumAdapter.notifyDataSetChanged();
                        // Each element overwrites the same views, so with matches A then B the
                        // screen ends showing B.
                        CountryDetailActivity.this.Name.setText(CountryDetailActivity.this.Sname);
                        CountryDetailActivity.this.Alpha2Code.setText(CountryDetailActivity.this.Salpha2Code);
                        CountryDetailActivity.this.Alpha3Code.setText(CountryDetailActivity.this.Salpha3Code);
                        CountryDetailActivity.this.Calling_Code.setText(CountryDetailActivity.this.Scalling_Code);
                        CountryDetailActivity.this.Capital.setText(CountryDetailActivity.this.Scapital);
                        CountryDetailActivity.this.Region.setText(CountryDetailActivity.this.Sregion);
                        CountryDetailActivity.this.Sub_Region.setText(CountryDetailActivity.this.Ssub_Region);
                        CountryDetailActivity.this.Population.setText(CountryDetailActivity.this.Spopulation);
                        CountryDetailActivity.this.Area.setText(CountryDetailActivity.this.Sarea);
                        CountryDetailActivity.this.Time_Zone.setText(CountryDetailActivity.this.Stime_Zone);
                        CountryDetailActivity.this.Border.setText(CountryDetailActivity.this.Sborder);
                        CountryDetailActivity.this.Currency.setText(CountryDetailActivity.this.Scurrency);
                        CountryDetailActivity.this.Language.setText(CountryDetailActivity.this.Slanguage);
                        try {
                            // The response may arrive after the user has left; skipping the load
                            // while the activity is finishing avoids starting Glide on a dying
                            // activity, and the catch keeps any other load failure from ending the
                            // loop.
                            if (!CountryDetailActivity.this.isFinishing()) {
                                Glide.with(context).load(CountryDetailActivity.this.thumb).into(CountryDetailActivity.this.Image_URI);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        CountryDetailActivity.this.i++;
                    }
                } catch (JSONException unused) {
                    Toast.makeText(CountryDetailActivity.this.getApplicationContext(), "Some Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures give the same short message as a parse error, and the
                // views keep their layout values.
                Toast.makeText(CountryDetailActivity.this.getApplicationContext(), "Some Error", Toast.LENGTH_SHORT).show();
            }
        });
        // Queued through the shared RequestManager instance instead of a queue owned by this
        // activity.
        RequestManager.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so whether the screen closes is decided entirely
        // by the mediation call.
        AdMediation.mediationBackPressedSimpleStreetView(this, AdManager.admobInterstitialAdStreetView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_country_detail);
        // Must follow setContentView because it looks up the ad container in the inflated layout.
        initBannerAd();
        this.List = new ArrayList<>();
        this.myList = new ArrayList<>();
        // Both lists must exist before the adapter is built, since it receives them as constructor
        // arguments.
        this.albumAdapter = new AlbumAdapter(getApplicationContext(), this.List, this.myList);
        // The launching intent must carry extras; getExtras() returns null otherwise and this line
        // throws.
        this.Syname = getIntent().getExtras().getString("name");
        this.thumb = getIntent().getExtras().getInt("thumb");
        this.Name = (TextView) findViewById(R.id.tV_name);
        this.Alpha2Code = (TextView) findViewById(R.id.tV_alpha2code);
        this.Alpha3Code = (TextView) findViewById(R.id.tV_alpha3code);
        this.Calling_Code = (TextView) findViewById(R.id.tV_calling_code);
        this.Capital = (TextView) findViewById(R.id.tV_capital);
        this.Region = (TextView) findViewById(R.id.tV_region);
        this.Sub_Region = (TextView) findViewById(R.id.tV_sub_region);
        this.Population = (TextView) findViewById(R.id.tV_population);
        this.Area = (TextView) findViewById(R.id.tV_area);
        this.Language = (TextView) findViewById(R.id.tV_language);
        this.Currency = (TextView) findViewById(R.id.tV_currency);
        this.Border = (TextView) findViewById(R.id.tV_border);
        this.Time_Zone = (TextView) findViewById(R.id.tV_time_zone);
        this.Image_URI = (ImageView) findViewById(R.id.image_url);
        Log.d("AAA", "Syname: " + this.Syname);
        // Called after every view is bound, so the listener never writes to an unset field.
        jsonparse(this);
        this.back_button = (ImageView) findViewById(R.id.drawer_icon);
        this.back_button.setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View view) {
                // Routes the toolbar icon through the same ad-aware back handling as the hardware
                // key.
                CountryDetailActivity.this.onBackPressed();
            }
        });
    }
}
