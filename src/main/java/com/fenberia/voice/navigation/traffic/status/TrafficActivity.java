/*
 * Shows a Mapbox traffic map centred on the location held by MainActivity, with one marker, zoom
 * buttons, a my-location button, day and night traffic styles and a text search that geocodes a
 * place name. The map object is stored only once the first style has loaded, and zoomFun,
 * addMarker and the style buttons do nothing while it is null. The latitude, longitude and zoom
 * fields are the shared view state: search, my-location and the zoom buttons update them and then
 * move the camera. Activity lifecycle calls are forwarded to the MapView, and the back button goes
 * through AdMediation with an interstitial ad.
 */
package com.fenberia.voice.navigation.traffic.status;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import rc.CategoryState;

import ads.AdManager;
import ads.AdMediation;
import ads.PurchaseAdsChecker;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.utils.MathUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class TrafficActivity extends AppCompatActivity implements View.OnClickListener, MapboxMap.OnMapClickListener {

    /**
     * Null until the first style loads, and every method here that touches the map checks it
     * first.
     */
    public MapboxMap mapbox;
    public MapView mapView;
    public EditText searchEt;
    public ImageView mapLayerLR, zoomOutBtn, zoomInBtn, myLocationBtn;
    public RelativeLayout dayTrafficLR, nightTrafficLR;
    public LinearLayout choseMapLR;
    public Marker marker;
    /**
     * Current map centre. 0 for both means there is no position yet, which keeps the zoom buttons
     * inactive.
     */
    public double lattitude = 0, longtitude = 0;
    /**
     * Applied by zoomFun. It starts at 6, and the zoom buttons keep it between 1 and 19.
     */
    public int zoom = 6;
    /**
     * Becomes true once AdManager.next_ads_time milliseconds have passed after onCreate.
     */
    public boolean backPressAd = false;

    /**
     * Must run after setContentView, since findViewById only finds views in the inflated layout.
     * Each view's click goes to onClick.
     */
    private void iniView() {
        searchEt = findViewById(R.id.searchEt);
        mapLayerLR = findViewById(R.id.mapLayerLR);
        zoomOutBtn = findViewById(R.id.zoomOutBtn);
        zoomInBtn = findViewById(R.id.zoomInBtn);
        myLocationBtn = findViewById(R.id.myLocationBtn);
        dayTrafficLR = findViewById(R.id.dayTafficLR);
        nightTrafficLR = findViewById(R.id.nightTrafficLR);
        choseMapLR = findViewById(R.id.choseMapLR);
        mapLayerLR.setOnClickListener(this);
        zoomOutBtn.setOnClickListener(this);
        zoomInBtn.setOnClickListener(this);
        myLocationBtn.setOnClickListener(this);
        dayTrafficLR.setOnClickListener(this);
        nightTrafficLR.setOnClickListener(this);
        choseMapLR.setOnClickListener(this);
    }

    /**
     * Loads a banner only when PurchaseAdsChecker allows ads, and otherwise hides the banner
     * layout. The unit id is read from AdManager at this moment, so it is whatever the Firebase
     * listener had set by then.
     */
    private void initBannerAd() {
        PurchaseAdsChecker  purchaseAdsChecker = new PurchaseAdsChecker(this);
        if (purchaseAdsChecker.shouldShowAds()) {
            LinearLayout bannerContainer = findViewById(R.id.adContainer);
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(AdManager.banner_admob_inApp);
            AdManager.loadStreetViewBannerForMainMediation(bannerContainer, mAdView, TrafficActivity.this);
        } else {
            LinearLayout linearLayoutBanner = findViewById(R.id.bannerId);
            linearLayoutBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Mapbox has to be set up with its access token before setContentView inflates the
        // MapView.
        Mapbox.getInstance(this, CategoryState.mapBoxApiKey);

        setContentView(R.layout.activity_traffic);

        initBannerAd();

        // The start position comes from MainActivity's static fields. If both are 0, the zoom
        // buttons stay inactive until a search or the my-location button sets a position.
        lattitude = MainActivity.latti;
        longtitude = MainActivity.lngti;

        iniView();

        // The delay is read from AdManager now, so later config changes do not affect this
        // activity's timer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressAd = true;
            }
        }, AdManager.next_ads_time);

        this.mapView = findViewById(R.id.mapView);
        // The MapView must get onCreate with the saved state before getMapAsync is called.
        this.mapView.onCreate(savedInstanceState);
        this.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull final MapboxMap mapboxMap) {
                mapboxMap.setStyle("mapbox://styles/mapbox/traffic-day-v2", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        // The field is assigned only once the style has loaded. Until then zoomFun,
                        // addMarker and the click handlers leave the map alone, and this load then
                        // applies the zoom and position they kept.
                        TrafficActivity.this.mapbox = mapboxMap;
                        TrafficActivity.this.mapbox.addOnMapClickListener(TrafficActivity.this);

                        zoomFun(lattitude, longtitude, zoom);

                        MarkerOptions options = new MarkerOptions();
                        options.position(new LatLng(lattitude, longtitude));
                        addMarker(options);

                        mapboxMap.getUiSettings().setLogoEnabled(false);
                        mapboxMap.getUiSettings().setAttributionEnabled(false);
                    }
                });
            }
        });
        this.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action runs a search. Returning true for it keeps the default
                // handling from running, even when the text is empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TrafficActivity.this.searchEt.getText().toString().isEmpty()) {
                        TrafficActivity.this.searchByText(TrafficActivity.this.searchEt.getText().toString());
                        // Focus is cleared and the keyboard hidden only after a non-empty search.
                        TrafficActivity.this.searchEt.clearFocus();
                        ((InputMethodManager) TrafficActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(TrafficActivity.this.searchEt.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Moves the camera at once, with no animation. The int zoom is widened to a double for the
     * camera builder.
     */
    public void zoomFun(double lat, double lng, int zoom) {
        if (mapbox == null) return;
        mapbox.setCameraPosition(new CameraPosition.Builder().target(new LatLng(lat, lng)).zoom(zoom).build());
    }

    /**
     * Geocodes synchronously on the calling thread, which is the UI thread here, and asks for at
     * most one result. With no match the position stays as it was. On an IOException only the
     * stack trace is printed. In every case the search box is then emptied.
     */
    private void searchByText(String locationName) {
        Geocoder geocoder = new Geocoder(TrafficActivity.this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocationName(locationName, 1);
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                lattitude = address.getLatitude();
                longtitude = address.getLongitude();

                // Moves to the found place at the current zoom and then replaces the marker there.
                zoomFun(lattitude, longtitude, zoom); {

                    MarkerOptions markerViewOptions = new MarkerOptions();
                    markerViewOptions.position(new LatLng(lattitude, longtitude));
                    addMarker(markerViewOptions);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        searchEt.setText("");
    }

    /**
     * Keeps at most one marker, because the previous one is removed before the new one is added
     * and stored. Before the map is ready, the options are dropped.
     */
    public void addMarker(MarkerOptions markerViewOptions) {
        if (mapbox == null) return;
        if (marker != null) {
            mapbox.removeMarker(marker);
        }
        marker = mapbox.addMarker(markerViewOptions);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mapLayerLR:
                // Opens the style chooser, and onMapClick closes it again.
                choseMapLR.setVisibility(View.VISIBLE);
                break;
            case R.id.myLocationBtn:
                // Does nothing before the map has loaded, or unless MainActivity has a non-zero
                // latitude and longitude.
                if (mapbox != null && MainActivity.latti != 0 && MainActivity.lngti != 0) {
                    lattitude = MainActivity.latti;
                    longtitude = MainActivity.lngti;

                    LatLng location = new LatLng(MainActivity.latti, MainActivity.lngti);
                    // The local double shadows the zoom field for the builder, and the field
                    // itself stays unchanged.
                    double zoom = this.zoom;
                    // clamp returns 30 because it lies between 0 and 60. The camera therefore
                    // tilts 30 degrees and faces bearing 180 over a 1000 ms animation.
                    double tilt = MathUtils.clamp(30.0, 0.0, 60.0);
                    CameraPosition position = new CameraPosition.Builder().target(location).zoom(zoom).tilt(tilt).bearing(180.0).build();
                    this.mapbox.animateCamera(CameraUpdateFactory.newCameraPosition(position), 1000, null);

                    MarkerOptions markerViewOptions = new MarkerOptions();
                    markerViewOptions.position(new LatLng(MainActivity.latti, MainActivity.lngti));
                    addMarker(markerViewOptions);
                }
                break;
            case R.id.zoomInBtn:
                // Works only with a known position. The check runs before the increment, so 18
                // becomes 19 and a press at 19 does nothing. The field changes even when the map
                // is not ready yet.
                if (lattitude != 0 && longtitude != 0 && zoom <= 18) {
                    zoom++;
                    zoomFun(lattitude, longtitude, zoom);
                }
                break;
            case R.id.zoomOutBtn:
                // The check runs before the decrement, so 2 becomes 1 and a press at 1 does
                // nothing.
                if (lattitude != 0 && longtitude != 0 && zoom >= 2) {
                    zoom--;
                    zoomFun(lattitude, longtitude, zoom);
                }
                break;
            case R.id.dayTafficLR:
                // The style is swapped with no load callback, once the first style has loaded.
                if (mapbox != null) mapbox.setStyle("mapbox://styles/mapbox/traffic-day-v2", null);
                break;
            case R.id.nightTrafficLR:
                if (mapbox != null) mapbox.setStyle("mapbox://styles/mapbox/traffic-night-v2", null);
                break;
        }
    }

    /**
     * Mapbox requires the MapView to receive each activity lifecycle call in step, and the
     * overrides below each forward one.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not run here and leaving
        // the screen is left to AdMediation.
        AdMediation.mediationBackPressedSimpleStreetView(TrafficActivity.this, AdManager.admobInterstitialAdStreetView);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the bundle that mapView.onCreate receives on
        // recreation.
        this.mapView.onSaveInstanceState(outState);
    }

    /**
     * Closes the style chooser if it is open and shows the layer button again. Returning true
     * marks the click as consumed.
     */
    @Override
    public boolean onMapClick(@NonNull LatLng point) {

        if (choseMapLR.getVisibility() == View.VISIBLE) {
            choseMapLR.setVisibility(View.GONE);
            mapLayerLR.setVisibility(View.VISIBLE);
        }

        return true;
    }

}
