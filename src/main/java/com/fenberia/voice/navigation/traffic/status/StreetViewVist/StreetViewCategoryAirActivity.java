/*
 * Reads the list of places from the JSON asset named in the "jsonfile" extra and shows it in a
 * vertical RecyclerView through PlacesAdapter. onCreate splits the extra into asset name and title
 * and sets the title. It then fills airportsList through getList, which parses the text returned
 * by loadJSONFromAsset, and only then attaches the adapter.
 */
package com.fenberia.voice.navigation.traffic.status.StreetViewVist;

import android.os.Bundle;
import android.util.Log;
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
import places.model.StreetPlace;
import places.ui.PlacesAdapter;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenberia.voice.navigation.traffic.status.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreetViewCategoryAirActivity extends AppCompatActivity {

    public PlacesAdapter airportsAdapter;
    public ArrayList<StreetPlace> airportsList;
    public ImageView back_button;

    public RecyclerView mRecyclerOld;
    public StreetPlace sV;
    public TextView txtTitle;

    /**
     * Expects a top-level JSON array of objects, each with the string keys URL, placeName,
     * driveLink and Category; StreetPlace receives Category first, then placeName, URL and
     * driveLink. The catch sits outside the loop, so a missing key keeps the places parsed before
     * it and drops the rest.
     */
    private void getList(String jsonFile) {
        try {
            JSONArray jsonArray = new JSONArray(loadJSONFromAsset(jsonFile));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String url = jsonObject.getString("URL");
                String placeName = jsonObject.getString("placeName");
                String driveLink = jsonObject.getString("driveLink");
                airportsList.add(new StreetPlace(jsonObject.getString("Category"), placeName, url, driveLink));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the other street view screens, this one hides the whole bannerId layout when ads are
     * off, so no empty space is left.
     */
    private void initBannerAd() {
        if (new PurchaseAdsChecker(this).shouldShowAds()) {
            LinearLayout linearLayout = findViewById(R.id.adContainer);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdManager.banner_admob_inApp);
            AdManager.loadStreetViewBannerForMainMediation(linearLayout,adView,this);
        } else {
            ((LinearLayout) findViewById(R.id.bannerId)).setVisibility(View.GONE);
        }

    }

    /**
     * Sizes the buffer from available() and decodes the bytes as UTF-8; on an IOException it
     * returns null instead of throwing.
     */
    public String loadJSONFromAsset(String fileName) {
        String result = null;
        try {
            InputStream inputStream = getAssets().open(fileName);
            int available = inputStream.available();
            byte[] buffer = new byte[available];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }
    }

    @Override
    public void onBackPressed() {
        AdMediation.mediationBackPressedSimpleStreetView(this,AdManager.admobInterstitialAdStreetView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.streetview_airports_catg_selected);
        // Must be created before getList runs, because getList appends to it.
        this.airportsList = new ArrayList<>();
        this.txtTitle = (TextView) findViewById(R.id.txtTitle);
        // The extra has the form "<asset file>:<title>"
        String[] parts = getIntent().getStringExtra("jsonfile").split(":");
        String jsonFile = parts[0];
        // An extra without a colon gives a one-element array, so this index throws.
        String title = parts[1];
        Log.d("ssss", "jsonFile: " + jsonFile);
        StringBuilder sb = new StringBuilder();
        sb.append("titleStr: ");
        sb.append(title);
        Log.d("ssss", sb.toString());
        this.txtTitle.setText(title);
        getList(jsonFile);
        this.back_button = (ImageView) findViewById(R.id.drawer_icon_airports);
        this.mRecyclerOld = (RecyclerView) findViewById(R.id.recycler_view_street_airports);
        // The list is already filled at this point, so the adapter shows every place without a
        // later change notification.
        this.airportsAdapter = new PlacesAdapter(this, this.airportsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.mRecyclerOld.setLayoutManager(linearLayoutManager);
        this.mRecyclerOld.setAdapter(this.airportsAdapter);
        this.back_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                StreetViewCategoryAirActivity.this.onBackPressed();
            }
        });
        initBannerAd();
    }
}
