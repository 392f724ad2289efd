package com.fenberia.voice.navigation.traffic.status.NavigationActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import b.b.c.j;

import c.e.b.a.a.h_2;
import c.e.b.a.a.g_2;
import c.e.b.a.a.j.l0;
import c.e.b.a.a.j.m0;
import c.e.d.h.e_2;
import c.e.d.p.e0;
import c.e.d.p.i_2;
import c.e.d.p.v;
import c.e.d.p.y;
import c.e.d.p.z;
import c.e.d.u.b.c_2;
import c.e.e.a.a.c.e.a0;
import c.e.e.a.a.c.e.w;
import c.e.e.a.a.c.e.x;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.NativeMapView;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;
import com.fenberia.voice.navigation.traffic.status.R;

import h.d_2;
import h.f_2;
import h.u;

import java.util.ArrayList;

import app.core.shared.common.base.config.AppConfig;
import ads.AdManager;
import ads.AdMediation;
import ads.PurchaseAdsChecker;

public class NavigateActivity extends j implements z {
    private static final String TAG = "MainActivity";
    private MapView mapView;
    private Point origins;
    private Point destinations;
    public int zoom = 4;
    public Marker startMarker;
    public Marker endMarker;
    private v mapboxMap;
    public Button startBtn;
    private m0 currentRoute;
    private w.b_2 builder;
    public boolean isRoute = false;

    private NavigationMapRoute navigationMapRoute;

    @Override
    public void onBackPressed() {
        AdMediation.mediationBackPressedSimpleStreetView(this, AdManager.admobInterstitialAdStreetView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mapbox.getInstance has to run before setContentView inflates the layout that holds the
        // MapView.
        Mapbox.getInstance(this, AppConfig.mapBoxApiKey);
        setContentView(R.layout.activity_navigate);
        mapView = findViewById(R.id.navMapView);
        // Points are read before the map is touched, so origins and destinations are set before
        // any map callback reads them.
        getPoints();
        mapView.g(savedInstanceState);
        mapView.c(this);
    }

    private void getPoints() {
        // Both extras must be present; a missing one comes back null and the lines below throw
        // NullPointerException.
        LatLng l1 = getIntent().getParcelableExtra("origin");
        LatLng l2 = getIntent().getParcelableExtra("destination");
        // Point.fromLngLat takes longitude first, so e() fills the longitude slot and c() the
        // latitude slot, matching the loop in cameraPosition.
        origins = Point.fromLngLat(l1.e(), l1.c());
        destinations = Point.fromLngLat(l2.e(), l2.c());
    }

    @Override
    public void onMapReady(final v mapboxMap) {
        this.mapboxMap = mapboxMap;
        mapboxMap.o(getString(R.string.navigation_guidance_day), new e0.c_2() {
            @Override
            public void onStyleLoaded(e0 style) {
                // The source and layer are added inside the style callback because a style only
                // accepts them once it has loaded.
                addDestinationIconSymbolLayer(style);
                getRoute(origins, destinations);
                mapboxMap.b.k(false);
                mapboxMap.b.h(false);
                cameraPosition();
                startBtn = findViewById(R.id.startBtn);
                startBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button does nothing until a response has set currentRoute.
                        if (currentRoute != null){
                            AdMediation.meidationForClickSimpleRouteNavigateStreetView(NavigateActivity.this, AdManager.admobInterstitialAdStreetView, currentRoute);
                        }
                    }
                });
            }
        });
        initBannerAd();
    }

    private void getRoute(Point origin, Point destination) {
        builder = w.a(this);
        builder.a.a(AppConfig.mapBoxApiKey);
        builder.c_4 = new a0(origin, null, null);
        builder.d = new a0(destination, null, null);

        w client = builder.a();

        f_2<l0> callback = new f_2<l0>() {
            @Override
            public void onResponse(d_2<l0> call, u<l0> response) {
                // This is set on success and on failure alike, so it means a reply arrived, not
                // that a route exists.
                isRoute = true;
                Log.i("isRoute", "onResponse " + isRoute);
                Log.d(TAG, "Response code: " + response.a.n);
                // With no body or an empty route list, currentRoute keeps its previous value,
                // which is null before the first route.
                if (response.b == null) {
                    Log.d(TAG, "No routes found, make sure you set the right user and access token.");
                    return;
                } else if (response.b.d().size() < 1) {
                    Log.e(TAG, "No routes found");
                    return;
                }

                // Only the first returned route is used.
                currentRoute = response.b.d().get(0);

                if (navigationMapRoute != null) {
                    navigationMapRoute.v.f(false);
                    navigationMapRoute.q.c_4 = false;
                    navigationMapRoute.w.a(false);
                } else {
                    try {
                        // If construction throws, the message is toasted and navigationMapRoute
                        // stays null, so a later response tries again.
                        navigationMapRoute = new NavigationMapRoute(null, mapView, mapboxMap, R.style.NavigationMapRoute);
                        ArrayList<m0> routes = new ArrayList<>();
                        routes.add(currentRoute);
                        navigationMapRoute.v.c(routes);
                    } catch (Exception e) {
                        Toast.makeText(NavigateActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                }
            }
            @Override
            public void onFailure(d_2<l0> call, Throwable t) {
                Log.e(TAG, "Error: " + t.getMessage());
                isRoute = true;
                Log.i("isRoute", "Error " + isRoute);

            }
        };

        // The directions request is queued asynchronously with the callback wrapped for the client
        h_2 directionsCall = client.b;
        directionsCall.b().N(new g_2(directionsCall, new x(w.a, callback)));
    }

    public void cameraPosition() {
        ArrayList<LatLng> latLngList = new ArrayList<>();

        latLngList.add(new LatLng(origins.latitude(), origins.longitude()));
        latLngList.add(new LatLng(destinations.latitude(), destinations.longitude()));

        LatLngBounds latLngBounds = null;
        if (latLngList.size() >= 2) {
            double minDouble = -Double.MAX_VALUE;
            double maxDouble = Double.MAX_VALUE;
            // Latitude starts inverted (min 90, max -90) and longitude at the opposite extremes,
            // so the first point overwrites every bound.
            double minLatitude = 90.0;
            double maxLatitude = -90.0;
            double minLongitude = maxDouble;
            double maxLongitude = minDouble;


            for (LatLng point : latLngList) {
                double latitude = point.c();
                double longitude = point.e();

                minLatitude = Math.min(minLatitude, latitude);
                maxLatitude = Math.max(maxLatitude, latitude);

                minLongitude = Math.min(minLongitude, longitude);
                maxLongitude = Math.max(maxLongitude, longitude);

            }

            // LatLngBounds takes north, east, south, west. For origin (10, 20) and destination
            // (12, 18) as (lat, lon), this gives north 12, east 20, south 10, west 18.
            latLngBounds = new LatLngBounds(maxLatitude, maxLongitude, minLatitude, minLongitude);

        } else {
            throw (new c.e.d.l.b_2(latLngList.size()));
        }


        // Any exception from the camera move is dropped, so the markers below are still placed.
        try {
            mapboxMap.d(c.e.d.j.b_2.b(latLngBounds, 50, 50, 50, 50), 4500, null);


        } catch (Exception ignored) {
        }

        // Each call replaces startMarker and endMarker, so the earlier instances are handed to the
        // map first.
        if (startMarker != null) {
            mapboxMap.l(startMarker);
        }

        if (endMarker != null) {
            mapboxMap.l(endMarker);
        }

        // Marker at the origin, registered with the map's icon and annotation bookkeeping
        c.e.d.p.x startAnnotations = mapboxMap.k.i;
        Marker newStartMarker = new Marker(new LatLng(origins.latitude(), origins.longitude()), null, null, null);
        i_2 startIcons = startAnnotations.c;
        e_2 startIcon = newStartMarker.o;
        if (startIcon == null) {
            startIcon = startIcons.c(newStartMarker);
        } else {
            Bitmap bitmap = startIcon.a();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The stored icon width and height only ever grow to the largest bitmap seen; they
            // never shrink.
            if (width > startIcons.c_4) {
                startIcons.c_4 = width;
            }
            if (height > startIcons.d) {
                startIcons.d = height;
            }
        }
        startIcons.a(startIcon);
        newStartMarker.s = startAnnotations.c.b(startIcon);
        y startNativeMap = startAnnotations.a;
        long startId;
        // Without a native map the marker gets id 0, and it is still recorded under that id.
        if (startNativeMap != null) {
            startId = ((NativeMapView) startNativeMap).g(newStartMarker);
        } else {
            startId = 0L;
        }
        newStartMarker.i = mapboxMap;
        newStartMarker.a = startId;
        startAnnotations.b.j(startId, newStartMarker);
        startMarker = newStartMarker;

        // Marker at the destination, registered the same way
        c.e.d.p.x endAnnotations = mapboxMap.k.i;
        Marker newEndMarker = new Marker(new LatLng(destinations.latitude(), destinations.longitude()), null, null, null);
        i_2 endIcons = endAnnotations.c;
        e_2 endIcon = newEndMarker.o;
        if (endIcon == null) {
            endIcon = endIcons.c(newEndMarker);
        } else {
            Bitmap bitmap = endIcon.a();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width > endIcons.c_4) {
                endIcons.c_4 = width;
            }
            if (height > endIcons.d) {
                endIcons.d = height;
            }
        }
        endIcons.a(endIcon);
        newEndMarker.s = endAnnotations.c.b(endIcon);
        y endNativeMap = endAnnotations.a;
        // The destination marker follows the same steps as the start marker, with id 0 when no
        // native map is attached.
        long endId = 0L;
        if (endNativeMap != null) {
            endId = ((NativeMapView) endNativeMap).g(newEndMarker);
        }
        newEndMarker.i = mapboxMap;
        newEndMarker.a = endId;
        endAnnotations.b.j(endId, newEndMarker);
        endMarker = newEndMarker;

    }


    private void addDestinationIconSymbolLayer(e0 style) {
        // "destination-icon-id" ties the image to the layer, and "destination-source-id" ties the
        // source to the layer; the strings must match those below.
        style.a("destination-icon-id",
                BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_location), false);
        style.e(new GeoJsonSource("destination-source-id"));
        SymbolLayer destinationSymbolLayer = new SymbolLayer("destination-symbol-layer-id", "destination-source-id");
        destinationSymbolLayer.c(
                c_2.d("destination-icon-id"),
                c_2.a(Boolean.TRUE),
                c_2.b(Boolean.TRUE)
        );
        style.b(destinationSymbolLayer);
    }

    private void initBannerAd() {
        PurchaseAdsChecker purchaseAdsChecker = new PurchaseAdsChecker(this);
        // When the checker says no ads, no AdView is created and the banner layout is hidden.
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

    /**
     * Each lifecycle callback forwards to mapView; start, resume and low-memory call it after
     * super, while pause, stop and destroy call it before super.
     */
    @Override
    public void onStart() {
        super.onStart();
        mapView.m();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.k();
    }

    @Override
    public void onPause() {
        mapView.j();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.n();
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.i();
    }

    @Override
    public void onDestroy() {
        mapView.h();
        super.onDestroy();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view state is written after super has saved the activity state.
        mapView.l(outState);
    }

}
