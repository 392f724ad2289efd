/*
 * Shows a scrollable list of places for one country, read from a JSON asset whose name arrives in
 * the "filepath" intent extra. onCreate first inflates the layout. Then iniView creates the empty
 * list and wires the views, and getList fills the list from the asset through loadJSONFromAsset.
 * The adapter is built only after that, over the filled list. The toolbar title is the file name
 * up to its first dot, and back presses from the system key or the toolbar icon go to the ad
 * mediation helper.
 */
package com.fenberia.voice.navigation.traffic.status.countryexplore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import ads.AdMediation;
import ads.PurchaseAdsChecker;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenberia.voice.navigation.traffic.status.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArabEmiratesActivity extends AppCompatActivity  {

    public RecyclerView mRecycler;
    public app.country.CountryAdapter madapter;
    public TextView txtToolbar;
    public ImageView back_button;
    /**
     * Created in iniView and filled by getList, so iniView must run first or getList would call
     * add on null.
     */
    public ArrayList<places.model.StreetPlace> list;

    /**
     * Each array element must hold the keys URL, placeName, driveLink and Category. getString
     * throws JSONException on a missing key, which ends the loop: elements parsed before the bad
     * one stay in the list and the rest are skipped.
     */
    private void getList(String jsonName) {
        try {
            JSONArray jsonArray = new JSONArray(loadJSONFromAsset(jsonName));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String URL = jsonObject.getString("URL");
                String placeName = jsonObject.getString("placeName");
                String driveLink = jsonObject.getString("driveLink");
                String category = jsonObject.getString("Category");
                // The constructor takes category first, so the argument order differs from the
                // order the keys are read.
                list.add(new places.model.StreetPlace(category, placeName, URL, driveLink));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void iniView() {

        list = new ArrayList<places.model.StreetPlace>();
        txtToolbar = findViewById(R.id.txtoolbar);
        back_button = findViewById(R.id.drawer_icon_uae);
        mRecycler = findViewById(R.id.recycler_view_country_explore_selected);
        // The list runs vertically and is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(layoutManager);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toolbar icon through the overridden onBackPressed, so it gets the same
                // ad handling as the system back key.
                onBackPressed();
            }
        });
    }

    // reads the whole content of a JSON file from the assets

    public String loadJSONFromAsset(String jsonName) {
        String json = null;
        try {

            InputStream is = getAssets().open(jsonName);

            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called here, so whether the screen closes is left to the
        // mediation helper.
        AdMediation.mediationBackPressedSimpleStreetView(ArabEmiratesActivity.this, AdManager.admobInterstitialAdStreetView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arab_emirates);
        iniView();

        String file = getIntent().getStringExtra("filepath");
        getList(file);
        //adding country name to the toolbar
        String[] countryName = file.split("\\.");
        txtToolbar.setText(countryName[0]);
        // Built after getList so the adapter starts with the full list.
        madapter = new app.country.CountryAdapter(ArabEmiratesActivity.this, list);
        mRecycler.setAdapter(madapter);

        initBannerAd();
    }

    private void initBannerAd() {
        // There is no else branch here, so when ads are off the container stays as the layout
        // defines it.
        if (new PurchaseAdsChecker(this).shouldShowAds()) {
            LinearLayout admobContainer = (LinearLayout) findViewById(R.id.adContainer);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdManager.banner_admob_inApp);
            AdManager.loadStreetViewBannerForMainMediation(admobContainer, adView, this);
        }
    }
}
