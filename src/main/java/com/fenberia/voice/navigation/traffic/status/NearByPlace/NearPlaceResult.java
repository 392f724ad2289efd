/*
 * Shows venues near the stored location for one category, whose id arrives as the "id" intent
 * extra. onCreate binds the views, builds a Retrofit client for VenueSearchApi with a Gson
 * converter, and calls getResults only when the network is up and a category was given. getResults
 * reads the static coordinates kept in MainActivity and enqueues an asynchronous search. Its
 * callback either fills the RecyclerView with a new NearbyAdapter or shows the no-data text. The
 * banner ad is set up afterwards on every path, whatever the request does.
 */
package com.fenberia.voice.navigation.traffic.status.NearByPlace;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import ads.PurchaseAdsChecker;
import app.nearby.NearbyAdapter;
import app.nearby.VenueSearchApi;
import places.model.search.ApiEnvelope;
import places.model.search.Venue;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.fenberia.voice.navigation.traffic.status.MainActivity;
import com.fenberia.voice.navigation.traffic.status.activities.mylocation.MyLocation;
import com.fenberia.voice.navigation.traffic.status.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;

public class NearPlaceResult extends AppCompatActivity {
    public String category = null;
    public RecyclerView neaByRv;
    public ProgressBar progressBar;
    public TextView noDataTv;
    public ImageView img_back;
    public VenueSearchApi nearByApi;
    public NearbyAdapter nearAdapter;
    /**
     * Set only in onResponse. If reading the body throws, it keeps its previous value, which is
     * null on the first response, so the no-data branch runs.
     */
    public List<Venue> list;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_place_result);

        // This is null when the activity starts without the extra. The request is then skipped,
        // the progress bar hidden and the connection toast shown instead.
        category = getIntent().getStringExtra("id");

        nearAdapter = new NearbyAdapter();

        // Must run before the next line, since it assigns progressBar and the other view fields.
        iniView();
        progressBar.setVisibility(View.VISIBLE);

        Retrofit.Builder builder = new Retrofit.Builder();
        // A JVM system property with this key replaces the default base URL, so requests can be
        // pointed elsewhere without changing code.
        builder.baseUrl(System.getProperty("foursquare.base.url", "https://api.foursquare.com/v2/"));
        // Delivers the callbacks on the main thread, where onResponse and onFailure change views
        // and show toasts.
        builder.callbackExecutor(ContextCompat.getMainExecutor(this));
        Gson gson = new Gson();
        builder.addConverterFactory(GsonConverterFactory.create(gson));


        nearByApi = builder.build().create(VenueSearchApi.class);
        if (MyLocation.isNetworkConnected(this) && category != null) {
            getResults(category);
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Your Internet is not connected", Toast.LENGTH_SHORT).show();
        }

        initBannerAd();
    }

    private void iniView() {
        progressBar = findViewById(R.id.progressBar);
        noDataTv = findViewById(R.id.noDataTv);
        neaByRv = findViewById(R.id.neaByRv);
        img_back = findViewById(R.id.img_back);

        // Vertical list in normal order, so the first venue returned is shown at the top.
        neaByRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    public void getResults(String categoryId) {
        // No request is made when either stored coordinate is exactly 0.0: the progress bar goes
        // and the user is told the location is not known.
        if (MainActivity.latti == 0.0 || MainActivity.lngti == 0.0) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, R.string.location_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // The location argument joins the two doubles with a comma, so 12.5 and 77.25 give
        // "12.5,77.25". enqueue returns at once, and the result comes back through the callback
        // below.
        nearByApi.searchVenues(categoryId, MainActivity.latti + "," + MainActivity.lngti,
                getString(R.string.venue_client_id), getString(R.string.venue_secret_id), "20210215", "35", "100000")
                .enqueue(new Callback<ApiEnvelope>() {
                    @Override
                    public void onFailure(Call<ApiEnvelope> call, Throwable t) {
                        // Only the progress bar is hidden here: no toast is shown and the no-data
                        // text is left as it was.
                        Log.d("aaa", "" + t.getMessage());
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(Call<ApiEnvelope> call, Response<ApiEnvelope> response) {
                        try {
                            if (response.isSuccessful()) {
                                Log.d("aaa", "Success");
                                try {
                                    ApiEnvelope apiEnvelope = response.body();
                                    // A null body or a null nested response throws here and is
                                    // caught below, so control still reaches the list check.
                                    list = apiEnvelope.getResponse().getVenues();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Some Error: Try Again", Toast.LENGTH_SHORT).show();
                                }
                                if (list != null && list.size() > 0) {
                                    if (noDataTv.getVisibility() == View.VISIBLE) {
                                        noDataTv.setVisibility(View.GONE);
                                    }
                                    progressBar.setVisibility(View.GONE);
                                    // A fresh adapter is built around the list on each success
                                    // rather than updating the existing one.
                                    nearAdapter = new NearbyAdapter(list, NearPlaceResult.this);
                                    neaByRv.setAdapter(nearAdapter);
                                } else {
                                    noDataTv.setVisibility(View.VISIBLE);
                                    noDataTv.setText("No, Near By Location");
                                    progressBar.setVisibility(View.GONE);
                                }
                            } else {
                                // On a non-2xx status the progress bar is hidden and nothing else
                                // is shown.
                                Log.d("aaa", "UnSuccess");
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Catches anything thrown while updating views, so a failure here
                            // leaves the screen as far as it got.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initBannerAd() {
        PurchaseAdsChecker pc = new PurchaseAdsChecker(this);
        // The banner is only created when the purchase check allows ads; otherwise adContainer is
        // left untouched.
        if (pc.shouldShowAds()) {
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(AdManager.banner_admob_inApp);
            AdManager.loadStreetViewBannerForMainMediation(adContainer, mAdView, this);
        }
    }
}
