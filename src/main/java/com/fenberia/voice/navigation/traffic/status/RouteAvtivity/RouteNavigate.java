package com.fenberia.voice.navigation.traffic.status.RouteAvtivity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import b.b.c.j;

import com.gps.maps.navigation.streetview.common.AppConstants;
import ads.AdManager;
import ads.AdMediation;

import c.e.b.a.a.d_2;
import c.e.b.a.a.g_2;
import c.e.b.a.a.h_2;
import c.e.b.a.a.j.l0;
import c.e.b.a.a.j.m0;
import c.e.d.p.e0;
import c.e.d.p.v;
import c.e.d.p.z;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.fenberia.voice.navigation.traffic.status.R;

import h.f_2;
import h.u;

import java.util.ArrayList;

/**
 * Shows the driving route between the "origin" and "destination" LatLng intent extras on a map,
 * with a pin at each end of the route.
 */
public class RouteNavigate extends j {

    // Mapbox
    public MapView mapView;
    public LatLng start;
    public LatLng des;
    public v mapboxMap;
    private static final String ROUTE_SOURCE_ID = "route-source-id";
    private static final String ROUTE_LAYER_ID = "route-layer-id";
    private static final String ICON_LAYER_ID = "icon-layer-id";
    private static final String ICON_SOURCE_ID = "icon-source-id";
    private static final String RED_PIN_ICON_ID = "red-pin-icon-id";
    private Point origin;
    private Point destination;
    private h_2 client;
    private m0 currentRoute;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mapbox.getInstance has to run before setContentView, because inflating the layout
        // creates the MapView and Mapbox must already be initialised by then.
        Mapbox.getInstance(this, AppConstants.mapBoxApiKey);
        setContentView(R.layout.activity_route_navigate);

        // getPoints has to run before the map callbacks are registered, since onStyleLoaded reads
        // start, des, origin and destination. A missing extra throws NullPointerException here,
        // and the activity never shows.
        getPoints();

        mapView = findViewById(R.id.mapView);
        mapView.g(savedInstanceState);
        mapView.c(new z() {
            @Override
            public void onMapReady(final v mapboxMap) {
                mapboxMap.o("mapbox://styles/mapbox/streets-v11", new e0.c_2() {
                    @Override
                    public void onStyleLoaded(e0 style) {
                        animateCameraToRouteBounds(mapboxMap);


                        // The field stays null until the style has loaded. The camera call above
                        // uses the callback parameter, so it does not depend on this assignment.
                        RouteNavigate.this.mapboxMap = mapboxMap;

                        // Sources go in before layers because the layers refer to them by id. The
                        // route source starts empty, and getRoute fills it once a response
                        // arrives.
                        initSource(style);
                        initLayers(style);

                        getRoute(mapboxMap, origin, destination);

                    }
                });
            }
        });
    }


    /**
     * Draws only the first returned route. A null body or an empty route list shows a toast and
     * leaves the line empty. A failed call is ignored without any message.
     */
    private void getRoute(v mapboxMap, Point origin, Point destination) {
        // Driving directions from origin to destination with the full route overview
        h_2.a_2 builder = h_2.m();
        builder.f = origin;
        builder.e = destination;
        d_2.b_2 requestBuilder = (d_2.b_2) builder;
        requestBuilder.r = "full";
        requestBuilder.d("driving");
        requestBuilder.a(AppConstants.mapBoxApiKey);
        client = requestBuilder.c();

        client.b().N(
                new g_2(client, new f_2<l0>() {

                    @Override
                    public void onResponse(h.d_2<l0> call, u<l0> response) {


                        if (response.b == null) {
                            Toast.makeText(RouteNavigate.this, "No routes found, make sure you set the right user and access token.", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (response.b.d().size() < 1) {
                            Toast.makeText(RouteNavigate.this, "No routes found", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Any alternative routes in the response are dropped.
                        currentRoute = response.b.d().get(0);

                        if (mapboxMap != null) {
                            mapboxMap.i(new e0.c_2() {
                                @Override
                                public void onStyleLoaded(e0 style) {
                                    GeoJsonSource source = (GeoJsonSource) style.h(ROUTE_SOURCE_ID);
                                    // If the route source is not found by its id, the geometry is
                                    // dropped without notice.
                                    if (source != null) {
                                        // The precision has to match the one the geometry was
                                        // encoded with. Decoding with the wrong one scales every
                                        // coordinate by a factor of ten.
                                        source.c(LineString.fromPolyline(currentRoute.d(), 6));
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(h.d_2<l0> call,
                                          Throwable throwable) {
                    }
                }));

    }


    public void animateCameraToRouteBounds(v mapboxMap) {

        ArrayList<LatLng> points = new ArrayList<>();

        LatLng latLng1 = new LatLng(start.c(), start.e());
        points.add(latLng1);

        LatLng latLng2 = new LatLng(des.c(), des.e());
        points.add(latLng2);

        int count = points.size();
        // Two points are always added above, so this check never throws here.
        final int minRequiredSize = 2;
        if (count < minRequiredSize) {
            throw new c.e.d.l.b_2(count);
        }
        // Bounding box around the start and destination points
        double latNorth = 90;
        double latSouth = Double.MAX_VALUE;
        double lonEast = -90;
        double lonWest = -Double.MAX_VALUE;
        for (LatLng point : points) {
            final double lat = point.c();
            final double lon = point.e();
            latNorth = Math.min(latNorth, lat);
            latSouth = Math.min(latSouth, lon);
            lonEast = Math.max(lonEast, lat);
            lonWest = Math.max(lonWest, lon);
        }
        LatLngBounds latLngBounds = new LatLngBounds(lonEast, lonWest, latNorth, latSouth);
        // Camera errors are swallowed so that onStyleLoaded goes on to add the sources, layers and
        // route request even when the animation fails.
        try{
            mapboxMap.d(c.e.d.j.b_2.b(latLngBounds, 50, 50, 50, 50), 4500, null);
        }catch (Exception e){

        }
    }

    public void cameraPosition(v mapboxMap){
        LatLng latLng1 = new LatLng(origin.latitude(), origin.longitude());
        // Target, zoom 7, tilt -1, bearing -1, no padding
        CameraPosition mapPosition = new CameraPosition(latLng1, 7.0, -1.0, -1.0, null);
        mapboxMap.d(c.e.d.j.b_2
                .a(mapPosition), 300, null);
    }

    private void initSource(e0 loadedMapStyle) {
        loadedMapStyle.e(new GeoJsonSource(ROUTE_SOURCE_ID));

        // The origin feature comes first, then the destination. Point.fromLngLat takes longitude
        // before latitude.
        GeoJsonSource iconGeoJsonSource = new GeoJsonSource(ICON_SOURCE_ID, FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(Point.fromLngLat(origin.longitude(), origin.latitude())),
                Feature.fromGeometry(Point.fromLngLat(destination.longitude(), destination.latitude()))}));
        loadedMapStyle.e(iconGeoJsonSource);
    }

    private void initLayers(e0 style) {
        LineLayer routeLayer = new LineLayer(ROUTE_LAYER_ID, ROUTE_SOURCE_ID);

        routeLayer.c(
                c.e.d.u.b.c_2.j("round"),
                c.e.d.u.b.c_2.l("round"),
                new c.e.d.u.b.b_2<>("line-width", 5f),
                new c.e.d.u.b.b_2<>("line-color", c.e.d.v.a_2.c(Color.parseColor("#009688")))
        );
        style.b(routeLayer);

        Drawable iconDrawable = getResources().getDrawable(R.drawable.location_pin);

        Bitmap bitmap = c.e.d.v.a_2.e(iconDrawable);

        // RED_PIN_ICON_ID is the only link between this bitmap and the symbol layer below, so both
        // must use the same id.
        style.a(RED_PIN_ICON_ID, bitmap, false);

        SymbolLayer iconSymbolLayer = new SymbolLayer(ICON_LAYER_ID, ICON_SOURCE_ID);
        iconSymbolLayer.c(
                c.e.d.u.b.c_2.d(RED_PIN_ICON_ID),
                c.e.d.u.b.c_2.b(true),
                c.e.d.u.b.c_2.a(true),
                c.e.d.u.b.c_2.e(new Float[]{0f, -9f})
        );
        style.b(iconSymbolLayer);
    }

    /**
     * Point.fromLngLat takes longitude first, so its arguments are in the opposite order to the
     * LatLng constructor calls in animateCameraToRouteBounds.
     */
    private void getPoints(){
        start = getIntent().getParcelableExtra("origin");
        des = getIntent().getParcelableExtra("destination");

        origin = Point.fromLngLat(start.e(), start.c());
        destination = Point.fromLngLat(des.e(), des.c());

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so pressing back does not finish the activity by
        // itself.
        AdMediation.mediationBackPressedSimpleStreetView(this, AdManager.admobInterstitialAdStreetView);



    }

    // Mapbox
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
        super.onPause();
        mapView.j();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.n();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.i();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.h();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.l(outState);
    }

}
