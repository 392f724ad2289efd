/*
 * Shows a Mapbox map with a driving route between two points passed in the launching intent, and
 * hands that route to ad mediation when the start button is tapped. onCreate reads the points
 * before calling getMapAsync, so they are set by the time onMapReady runs. onMapReady loads a
 * style, and the style callback then requests the route asynchronously, frames both points and
 * wires the button. currentRoute is the state they share: the directions callback fills it, and
 * the button reads it.
 */
package com.fenberia.voice.navigation.traffic.status.NavigationActivity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute;
import com.fenberia.voice.navigation.traffic.status.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import rc.CategoryState;
import ads.AdManager;
import ads.AdMediation;
import ads.PurchaseAdsChecker;

/**
 * Implementing OnMapReadyCallback lets getMapAsync(this) deliver the map to onMapReady.
 */
public class NavigateActivity extends AppCompatActivity implements OnMapReadyCallback {
    private static final String TAG = "MainActivity";
    private MapView mapView;
    private Point origins;
    private Point destinations;
    public int zoom = 4;
    public Marker startMarker;
    public Marker endMarker;
    private MapboxMap mapboxMap;
    public Button startBtn;
    /**
     * Stays null until a response that has at least one route arrives, and until then the start
     * button does nothing.
     */
    private DirectionsRoute currentRoute;
    private NavigationRoute.Builder builder;
    /**
     * Set true on both success and failure, so it marks that the request finished, not that a
     * route exists.
     */
    public boolean isRoute = false;

    /**
     * Created lazily on the first route response, which is also when the route line is drawn.
     */
    private NavigationMapRoute navigationMapRoute;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity is not finished here.
        AdMediation.mediationBackPressedSimpleStreetView(this, AdManager.admobInterstitialAdStreetView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mapbox has to be initialised with the key before the layout holding the MapView is
        // inflated.
        Mapbox.getInstance(this, CategoryState.mapBoxApiKey);
        setContentView(R.layout.activity_navigate);
        findViewById(R.id.nav_map_view).setVisibility(View.GONE);
        mapView = findViewById(R.id.navMapView);
        // Must run before getMapAsync, because the style callback uses origins and destinations.
        getPoints();
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    private void getPoints() {
        // If either extra is absent, the getLongitude or getLatitude call below throws a
        // NullPointerException and onCreate fails.
        LatLng origin = getIntent().getParcelableExtra("origin");
        LatLng destination = getIntent().getParcelableExtra("destination");
        // Point.fromLngLat takes longitude first.
        origins = Point.fromLngLat(origin.getLongitude(), origin.getLatitude());
        destinations = Point.fromLngLat(destination.getLongitude(), destination.getLatitude());
    }

    @Override
    public void onMapReady(final MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        // Route and layer setup wait for onStyleLoaded, because layers and route lines need a
        // loaded style.
        mapboxMap.setStyle(getString(R.string.navigation_guidance_day), new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                addDestinationIconSymbolLayer(style);
                // Only queues the request, so the camera and markers below are set before any
                // route arrives.
                getRoute(origins, destinations);
                mapboxMap.getUiSettings().setLogoEnabled(false);
                mapboxMap.getUiSettings().setAttributionEnabled(false);
                cameraPosition();
                // The listener is attached only after the style loads.
                startBtn = findViewById(R.id.startBtn);
                startBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (currentRoute != null){
                            AdMediation.meidationForClickSimpleRouteNavigateStreetView(NavigateActivity.this, AdManager.admobInterstitialAdStreetView, currentRoute);
                        }
                    }
                });
            }
        });
        // Runs right away and does not wait for the style.
        initBannerAd();
    }

    private void getRoute(Point origin, Point destination) {
        // The builder is stored in a field, but only the client built from it is used.
        builder = NavigationRoute.builder(this);
        builder.accessToken(CategoryState.mapBoxApiKey);
        builder.origin(origin);
        builder.destination(destination);

        NavigationRoute client = builder.build();

        Callback<DirectionsResponse> callback = new Callback<DirectionsResponse>() {
            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                isRoute = true;
                Log.i("isRoute", "onResponse " + isRoute);
                Log.d(TAG, "Response code: " + response.code());
                if (response.body() == null) {
                    Log.d(TAG, "No routes found, make sure you set the right user and access token.");
                    return;
                } else if (response.body().routes().size() < 1) {
                    Log.e(TAG, "No routes found");
                    return;
                }

                // Only the first route is kept; with three alternatives, indexes 1 and 2 are
                // ignored.
                currentRoute = response.body().routes().get(0);

                if (navigationMapRoute != null) {
                    navigationMapRoute.removeRoute();
                } else {
                    try {
                        // The null first argument means no navigation session is bound, so the
                        // route is drawn with the NavigationMapRoute style only.
                        navigationMapRoute = new NavigationMapRoute(null, mapView, mapboxMap, R.style.NavigationMapRoute);
                        ArrayList<DirectionsRoute> routes = new ArrayList<>();
                        routes.add(currentRoute);
                        navigationMapRoute.addRoutes(routes);
                    } catch (Exception e) {
                        // Prefixing "" turns a null message into the text "null" rather than
                        // passing null to the toast.
                        Toast.makeText(NavigateActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                }
            }
            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                // currentRoute stays as it was, so if no route has arrived yet, taps on the start
                // button do nothing.
                Log.e(TAG, "Error: " + t.getMessage());
                isRoute = true;
                Log.i("isRoute", "Error " + isRoute);

            }
        };

        // The directions request is queued asynchronously
        client.getRoute(callback);
    }

    /**
     * Fits both points on screen and replaces the start and end markers.
     */
    public void cameraPosition() {
        ArrayList<LatLng> latLngList = new ArrayList<>();

        // Point stores longitude then latitude, so each value is read by name and passed to LatLng
        // in latitude-then-longitude order.
        latLngList.add(new LatLng(origins.latitude(), origins.longitude()));
        latLngList.add(new LatLng(destinations.latitude(), destinations.longitude()));

        LatLngBounds latLngBounds = new LatLngBounds.Builder().includes(latLngList).build();

        try {
            // The camera animates over 4500 ms to the bounds, with 50 px of padding on each side,
            // and any exception it throws is swallowed so the markers are still placed.
            mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50, 50, 50, 50), 4500, null);


        } catch (Exception ignored) {
        }

        // Removing the old markers keeps repeated calls from stacking duplicates.
        if (startMarker != null) {
            mapboxMap.removeMarker(startMarker);
        }

        if (endMarker != null) {
            mapboxMap.removeMarker(endMarker);
        }

        // Marker at the origin
        startMarker = mapboxMap.addMarker(new MarkerOptions().position(new LatLng(origins.latitude(), origins.longitude())));

        // Marker at the destination
        endMarker = mapboxMap.addMarker(new MarkerOptions().position(new LatLng(destinations.latitude(), destinations.longitude())));

    }


    private void addDestinationIconSymbolLayer(Style style) {
        // Registers the icon under an id that the symbol layer below refers to by name.
        style.addImage("destination-icon-id",
                BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_location), false);
        // The source starts with no features, so this layer draws nothing until data is set on
        // "destination-source-id".
        style.addSource(new GeoJsonSource("destination-source-id"));
        SymbolLayer destinationSymbolLayer = new SymbolLayer("destination-symbol-layer-id", "destination-source-id");
        destinationSymbolLayer.withProperties(
                PropertyFactory.iconImage("destination-icon-id"),
                PropertyFactory.iconAllowOverlap(Boolean.TRUE),
                PropertyFactory.iconIgnorePlacement(Boolean.TRUE)
        );
        style.addLayer(destinationSymbolLayer);
    }

    private void initBannerAd() {
        PurchaseAdsChecker purchaseAdsChecker = new PurchaseAdsChecker(this);
        // If ads are due, a banner is built and loaded into adContainer; otherwise the bannerId
        // layout is hidden.
        if (purchaseAdsChecker.shouldShowAds()) {
            LinearLayout container = findViewById(R.id.adContainer);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdManager.banner_admob_inApp);
            AdManager.loadStreetViewBannerForMainMediation(container, adView, this);
        } else {
            LinearLayout adLayout = findViewById(R.id.bannerId);
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // MapView needs every activity lifecycle call forwarded to it; on start and resume the
        // activity's own call goes first.
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // On pause, stop and destroy, the map is notified before the activity's own teardown.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map keep its camera and other state across recreation, matching the
        // savedInstanceState passed to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

}
