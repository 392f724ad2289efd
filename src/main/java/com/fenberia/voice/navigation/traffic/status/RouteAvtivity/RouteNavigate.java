/*
 * Shows a driving route between two points handed in through the launching Intent. getPoints reads
 * the LatLng extras "origin" and "destination" into start and des and into their Point copies,
 * which everything later reads. Once the map style loads, the camera is fitted to both points and
 * an empty route source and a two-pin source are added with their layers. A Directions request is
 * then sent, and its response fills the route source with the first route's geometry. Each
 * activity lifecycle callback is passed on to the MapView.
 */
package com.fenberia.voice.navigation.traffic.status.RouteAvtivity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import rc.CategoryState;
import ads.AdManager;
import ads.AdMediation;

import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.MapboxDirections;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;
import com.fenberia.voice.navigation.traffic.status.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class RouteNavigate extends AppCompatActivity {

    // Mapbox
    public MapView mapView;
    /**
     * Set by getPoints from the Intent extras; origin and destination below hold the same
     * coordinates as GeoJSON Points, longitude first.
     */
    public LatLng start;
    public LatLng des;
    public MapboxMap mapboxMap;
    private static final String ROUTE_SOURCE_ID = "route-source-id";
    private static final String ROUTE_LAYER_ID = "route-layer-id";
    private static final String ICON_LAYER_ID = "icon-layer-id";
    private static final String ICON_SOURCE_ID = "icon-source-id";
    private static final String RED_PIN_ICON_ID = "red-pin-icon-id";
    private Point origin;
    private Point destination;
    /**
     * Replaced on every getRoute call, so only the last request built is held.
     */
    private MapboxDirections client;
    /**
     * Set only when a response holds at least one route; the style callback that draws the line
     * reads it from here.
     */
    private DirectionsRoute currentRoute;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mapbox must be initialised with the access token before setContentView inflates the
        // MapView.
        Mapbox.getInstance(this, CategoryState.mapBoxApiKey);
        setContentView(R.layout.activity_route_navigate);

        // Runs before the map is requested, because the style callback reads start, des, origin
        // and destination. A missing extra leaves start or des null, and getPoints throws on its
        // next line.
        getPoints();

        mapView = findViewById(R.id.mapView);
        // Hands saved state to the MapView, which restores what onSaveInstanceState stored through
        // it.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final MapboxMap mapboxMap) {
                mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(Style style) {
                        // The camera move needs only start and des, so it starts while the sources
                        // and layers are still being added.
                        animateCameraToRouteBounds(mapboxMap);


                        RouteNavigate.this.mapboxMap = mapboxMap;

                        // Sources come first because the layers name them by ID. The route
                        // response also looks up ROUTE_SOURCE_ID and draws nothing if that source
                        // is absent.
                        initSource(style);
                        initLayers(style);

                        // Sent last so that the route source already exists when the answer
                        // arrives.
                        getRoute(mapboxMap, origin, destination);

                    }
                });
            }
        });
    }


    /**
     * Builds a driving request with full overview geometry, so the drawn line follows the whole
     * road rather than a simplified shape, and queues it asynchronously. A null body or an empty
     * route list each end in a toast with nothing drawn. Otherwise the first route replaces the
     * route source's contents.
     */
    private void getRoute(MapboxMap mapboxMap, Point origin, Point destination) {
        // Driving directions from origin to destination with the full route overview
        MapboxDirections.Builder builder = MapboxDirections.builder()
                .baseUrl(System.getProperty("mapbox.base.url", "https://api.mapbox.com"));
        builder.origin(origin);
        builder.destination(destination);
        builder.overview(DirectionsCriteria.OVERVIEW_FULL);
        builder.profile(DirectionsCriteria.PROFILE_DRIVING);
        builder.accessToken(CategoryState.mapBoxApiKey);
        client = builder.build();

        client.enqueueCall(
                new Callback<DirectionsResponse>() {

                    @Override
                    public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                        // Retrofit answers on the main thread only where it finds Android's; the
                        // answer is handled there in any case, as the map and toasts need.
                        runOnUiThread(() -> {
                            // Retrofit gives a null body for error responses, such as a rejected
                            // access token.
                            if (response.body() == null) {
                                Toast.makeText(RouteNavigate.this, "No routes found, make sure you set the right user and access token.", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (response.body().routes().size() < 1) {
                                Toast.makeText(RouteNavigate.this, "No routes found", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Only the first route is drawn, even when more are returned.
                            currentRoute = response.body().routes().get(0);

                            if (mapboxMap != null) {
                                mapboxMap.getStyle(new Style.OnStyleLoaded() {
                                    @Override
                                    public void onStyleLoaded(Style style) {
                                        GeoJsonSource source = style.getSource(ROUTE_SOURCE_ID);
                                        if (source != null) {
                                            // The geometry is an encoded polyline decoded at
                                            // precision 6. The precision must match the encoding
                                            // the response used, or every point lands at the wrong
                                            // scale.
                                            source.setGeoJson(LineString.fromPolyline(currentRoute.geometry(), 6));
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<DirectionsResponse> call,
                                          Throwable throwable) {
                    }
                });

    }


    /**
     * Fits the camera to the box spanning start and des, with 50 px padding on the left, top,
     * right and bottom, animated over 4500 ms. For start (10, 20) and des (12, 25), the box runs
     * from latitude 10 to 12 and from longitude 20 to 25.
     */
    public void animateCameraToRouteBounds(MapboxMap mapboxMap) {

        ArrayList<LatLng> points = new ArrayList<>();

        LatLng latLng1 = new LatLng(start.getLatitude(), start.getLongitude());
        points.add(latLng1);

        LatLng latLng2 = new LatLng(des.getLatitude(), des.getLongitude());
        points.add(latLng2);

        // Bounding box around the start and destination points
        LatLngBounds latLngBounds = new LatLngBounds.Builder().includes(points).build();
        try{
            mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50, 50, 50, 50), 4500, null);
        }catch (Exception e){

        }
    }

    /**
     * Centres on origin over 300 ms; getPoints must already have set origin.
     */
    public void cameraPosition(MapboxMap mapboxMap){
        LatLng latLng1 = new LatLng(origin.latitude(), origin.longitude());
        // Target, zoom 7, tilt -1, bearing -1, no padding
        CameraPosition mapPosition = new CameraPosition.Builder().target(latLng1).zoom(7.0).build();
        mapboxMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(mapPosition), 300, null);
    }

    /**
     * The route source starts empty and is filled by the Directions response. The icon source
     * holds two point features, origin then destination, which the symbol layer draws as pins.
     */
    private void initSource(Style loadedMapStyle) {
        loadedMapStyle.addSource(new GeoJsonSource(ROUTE_SOURCE_ID));

        GeoJsonSource iconGeoJsonSource = new GeoJsonSource(ICON_SOURCE_ID, FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(Point.fromLngLat(origin.longitude(), origin.latitude())),
                Feature.fromGeometry(Point.fromLngLat(destination.longitude(), destination.latitude()))}));
        loadedMapStyle.addSource(iconGeoJsonSource);
    }

    /**
     * Adds the route line, 5 px wide with round caps and joins. It then registers the pin bitmap
     * under RED_PIN_ICON_ID before adding the symbol layer that names that image.
     */
    private void initLayers(Style style) {
        LineLayer routeLayer = new LineLayer(ROUTE_LAYER_ID, ROUTE_SOURCE_ID);

        routeLayer.withProperties(
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(5f),
                PropertyFactory.lineColor(Color.parseColor("#009688"))
        );
        style.addLayer(routeLayer);

        Drawable iconDrawable = getResources().getDrawable(R.drawable.location_pin);

        Bitmap bitmap = BitmapUtils.getBitmapFromDrawable(iconDrawable);

        // false marks the bitmap as a plain image rather than an SDF icon, so it keeps its own
        // colours instead of taking an icon colour.
        style.addImage(RED_PIN_ICON_ID, bitmap, false);

        SymbolLayer iconSymbolLayer = new SymbolLayer(ICON_LAYER_ID, ICON_SOURCE_ID);
        iconSymbolLayer.withProperties(
                PropertyFactory.iconImage(RED_PIN_ICON_ID),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconOffset(new Float[]{0f, -9f})
        );
        style.addLayer(iconSymbolLayer);
    }

    /**
     * Both extras are read as Parcelable LatLng. Point.fromLngLat takes longitude first, so the
     * arguments are swapped relative to LatLng.
     */
    private void getPoints(){
        start = getIntent().getParcelableExtra("origin");
        des = getIntent().getParcelableExtra("destination");

        origin = Point.fromLngLat(start.getLongitude(), start.getLatitude());
        destination = Point.fromLngLat(des.getLongitude(), des.getLatitude());

    }

    @Override
    public void onBackPressed() {
        // Back presses go to AdMediation with the street-view interstitial; super.onBackPressed is
        // not called here.
        AdMediation.mediationBackPressedSimpleStreetView(this, AdManager.admobInterstitialAdStreetView);



    }

    // Mapbox
    @Override
    public void onStart() {
        // MapView needs each lifecycle callback of its activity. This override and those below
        // forward them one to one, after the superclass call.
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores map state in outState for mapView.onCreate to read when the activity is
        // recreated.
        mapView.onSaveInstanceState(outState);
    }

}
