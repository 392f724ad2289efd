/*
 * Shows the device's position on a Mapbox map with latitude, longitude and street address, and
 * lets the user copy, share, zoom and recenter it. The lat and lng fields are the shared state.
 * getLocations fills them from the fused provider's last fix or from one fresh update. getAddress
 * turns them into labels, a reverse-geocoded address, a camera move and a single marker.
 * getAddress runs both when the map style loads and when a location arrives, so either may come
 * first. The MapView gets each activity lifecycle callback, and both back paths go through
 * AdMediation.
 */
package com.fenberia.voice.navigation.traffic.status.activities.mylocation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.fenberia.voice.navigation.traffic.status.R;
import rc.CategoryState;
import app.view.ids.ToastHelper;
import ads.AdManager;
import ads.AdMediation;
import ads.PurchaseAdsChecker;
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

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MyLocation extends AppCompatActivity implements View.OnClickListener {

    /**
     * Network state taken once in iniView; it gates only locationFetch, so a connection gained
     * later does not enable the locate button.
     */
    public boolean result;
    /**
     * Camera zoom shared by getAddress, locationFetch and the zoom buttons. The buttons keep it
     * between 1 and 19.
     */
    public int zoom = 8;
    public MapboxMap mapboxMap;
    public MapView mapView;
    public ClipboardManager clipboardManager;
    public ConstraintLayout mRelativeLayout;
    public Context context;
    public ImageView back_button, Copy,Share,Zoom_In,Zoom_Out,getLocation;
    public TextView Latitude, Longitude, rectangular_box;

    public AlertDialog alert;
    public Marker marker;
    /**
     * 0.0 stands for "no location yet": share, zoom and locate all do nothing while either
     * coordinate is exactly zero.
     */
    public double lat = 0.0, lng = 0.0;
    public String address;
    public Geocoder geocoder;
    /**
     * Latest geocoder result; getAddress reads its first entry again for the marker title.
     */
    public List<Address> addresses = null;
    public FusedLocationProviderClient fusedLocationProviderClient;
    /** Set once the permission has been asked for, so a denial is not asked again on each resume. */
    private boolean permissionAsked;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mapbox must be initialised with the key before setContentView inflates the layout's
        // MapView.
        Mapbox.getInstance(this, CategoryState.mapBoxApiKey);
        setContentView(R.layout.activity_my_location);
        // Runs before any map or location callback, so the geocoder, fused client and TextViews
        // exist by the time getAddress is called.
        iniView();
        mapView = findViewById(R.id.mapView);
        // MapView needs onCreate, with the saved state, before getMapAsync and the other lifecycle
        // forwards.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap loadedMap) {
                mapboxMap = loadedMap;
                loadedMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        loadedMap.getUiSettings().setLogoEnabled(false);
                        mapboxMap.getUiSettings().setAttributionEnabled(false);
                        // If no fix has arrived yet, this first lookup uses lat and lng of 0.0.
                        getAddress();
                    }
                });
            }
        });

        initBannerAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // The permission is checked on every resume, so coming back from the permission dialog or
        // from location settings starts a fetch again. It is asked for once per screen.
        if (checkLocationPermission()) {
            // Runs on every resume while permission is held, so each return to the screen fetches
            // a position again.
            getLocations();
        } else if (!permissionAsked) {
            permissionAsked = true;
            requestLocationPermission();
        }
    }

    private void getLocations() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            showSettingsAlert();
        } else {
            Task<Location> task = fusedLocationProviderClient.getLastLocation();
            task.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    // A failed task has no result; the failure listener below reports it.
                    if (!task.isSuccessful()) return;
                    Location location = task.getResult();
                    if (location != null) {
                        lat = location.getLatitude();
                        lng = location.getLongitude();
                        // This can run before the map is ready. The labels and address are still
                        // set, and the null-map failure in the camera step is caught there.
                        getAddress();
                    } else {
                        // no last known location: ask for a single fresh update
                        LocationRequest locationRequest = new LocationRequest();
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        // Interval 10 s and fastest 1 s, but setNumUpdates(1) ends the request
                        // after the first delivered fix.
                        locationRequest.setInterval(10000);
                        locationRequest.setFastestInterval(1000);
                        locationRequest.setNumUpdates(1);
                        // The fix refreshes the labels, camera and marker, like a last known one.
                        LocationCallback locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                Location freshLocation = locationResult.getLastLocation();
                                lat = freshLocation.getLatitude();
                                lng = freshLocation.getLongitude();
                                getAddress();

                                Log.d("8787", lat + "" + lng);
                            }
                        };
                        // Complete listeners run on the main thread by default, so myLooper here
                        // is the main looper and the callback updates views on it.
                        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Concatenating with "" keeps a null message from failing; it shows as "null".
                    Toast.makeText(MyLocation.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onPause() {
        // Pause, stop and destroy go to the MapView before super, the reverse of start and resume,
        // which call super first.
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void iniView() {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        geocoder = new Geocoder(this, Locale.getDefault());
        context = this;
        // Checked once at creation; if the check throws, result stays false and locationFetch
        // never acts.
        try { result = isNetworkConnected(this); } catch (Exception e) { e.printStackTrace(); }
        mRelativeLayout = findViewById(R.id.info_relative);
        Zoom_In = findViewById(R.id.zoom_in);
        Zoom_Out = findViewById(R.id.zoom_out);
        getLocation = findViewById(R.id.current_location);
        Zoom_In.setOnClickListener(this);
        Zoom_Out.setOnClickListener(this);
        getLocation.setOnClickListener(this);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        Copy = findViewById(R.id.copy_location);
        Share = findViewById(R.id.share_location);
        Copy.setOnClickListener(this);
        Share.setOnClickListener(this);
        back_button = findViewById(R.id.image_arrow_icon);
        rectangular_box = findViewById(R.id.rectangle);
        Latitude = findViewById(R.id.Lat);
        Longitude = findViewById(R.id.Long);
        back_button.setOnClickListener(this);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo returns null and the method returns false.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    private void initBannerAd() {
        PurchaseAdsChecker checker = new PurchaseAdsChecker(this);
        // With ads on, a banner with AdManager's unit id goes to the mediation loader inside
        // adContainer. Otherwise the separate bannerId container is hidden.
        if (checker.shouldShowAds()) {
            final LinearLayout bannerContainer = findViewById(R.id.adContainer);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdManager.banner_admob_inApp);
            AdView mAdView = adView;
            AdManager.loadStreetViewBannerForMainMediation(bannerContainer, mAdView, this);
        } else {
            LinearLayout bannerContainer = findViewById(R.id.bannerId);
            bannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_arrow_icon:
                // The arrow and the system back button make the same mediation call, so both leave
                // the screen the same way.
                AdMediation.mediationBackPressedSimpleStreetView(this, AdManager.admobInterstitialAdStreetView);
                break;
            case R.id.copy_location: {
                String address = rectangular_box.getText().toString();
                String lat = "Latitude = " + Latitude.getText().toString();
                String lng = "Longitude = " + Longitude.getText().toString();
                // The labels already carry their own prefixes, so a copied line reads like
                // "Latitude = Lat: 12.5".
                String add = address + "\n" + lat + "\n" + lng;
                if (!add.equals("")) {
                    try {
                        if (clipboardManager != null) {
                            // Any exception from setting the clip is caught and reported as "Can't
                            // copy Address".
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("Copied Address", add));
                            ToastHelper.showShort(this, "Address Copied");
                        }
                    } catch (Exception e) {
                        ToastHelper.showShort(this, "Can't copy Address");
                    }
                }
                break;
            }
            case R.id.share_location:
                // The shared text is a maps query built from the two fields; lat 12.5 and lng
                // -3.25 end it with "loc:12.5,-3.25".
                if (lat != 0.0 && lng != 0.0) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://maps.google.com/maps?q=loc:" + lat + "," + lng);
                    // Opening the chooser only when some app accepts text/plain ACTION_SEND avoids
                    // an ActivityNotFoundException.
                    if (sendIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(Intent.createChooser(sendIntent, "Share Location"));
                    }
                }
                break;
            case R.id.current_location:
                myLocationAdd();
                break;
            case R.id.zoom_in:
                if (lat != 0.0 && lng != 0.0) {
                    // At 18 the zoom rises to 19; at 19 the button does nothing. Zoom out likewise
                    // stops at 1.
                    if (zoom <= 18) {
                        zoom++;
                        zoomFun(lat, lng, zoom);
                    }
                }
                break;
            case R.id.zoom_out:
                if (lat != 0.0 && lng != 0.0) {
                    if (zoom >= 2) {
                        zoom--;
                        zoomFun(lat, lng, zoom);
                    }
                }
                break;
        }
    }

    public boolean checkLocationPermission() {
        // Only fine location counts, so a grant of coarse location alone is treated as not
        // granted.
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public void requestLocationPermission() {
        // Request code 123 is the value onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
    }

    public void getAddress() {
        // The labels are set before geocoding, so they show the coordinates even when the lookup
        // fails.
        Latitude.setText("Lat: " + lat);
        Longitude.setText("Long: " + lng);
        try {
            // At most one address is requested; the first line of the first result becomes the
            // text.
            addresses = geocoder.getFromLocation(lat, lng, 1);
            // On an empty result or an IOException the method returns early. The camera, marker
            // and info panel are then not updated for this position.
            if (addresses == null || addresses.size() == 0) {
                Toast.makeText(context, "Route Not Found", Toast.LENGTH_SHORT).show();
                return;
            } else {
                address = addresses.get(0).getAddressLine(0);
                rectangular_box.setText(address);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            LatLng latLng = new LatLng(lat, lng);
            CameraPosition position = new CameraPosition.Builder().target(latLng).zoom(zoom).build();
            // A 300 ms flat animation; locationFetch uses a slower, tilted camera for the same
            // point.
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 300, null);
            LatLng point = new LatLng(lat, lng);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(point);
            addMarker(markerOptions.title(addresses.get(0).getAddressLine(0)));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        mRelativeLayout.setVisibility(View.VISIBLE);
    }

    public void addMarker(MarkerOptions markerOptions) {
        // Removing the old marker first keeps at most one marker on the map.
        if (marker != null) {
            mapboxMap.removeMarker(marker);
        }
        marker = mapboxMap.addMarker(markerOptions);
    }

    @Override
    public void onBackPressed() {
        AdMediation.mediationBackPressedSimpleStreetView(this,AdManager.admobInterstitialAdStreetView);
    }

    public void locationFetch() {
        // Acts only if the network was up at creation, the map is ready and both coordinates are
        // non-zero. Otherwise the locate button does nothing.
        if (result && mapboxMap != null) {
            if (lat != 0.0) {
                if (lng != 0.0) {

                    LatLng latLng = new LatLng(lat, lng);
                    // bearing wrapped into [0, 360), tilt clamped into [0, 60]
                    CameraPosition position = new CameraPosition.Builder().target(latLng).zoom(zoom).tilt(30.0).bearing(180.0).build();
                    // The title comes from the address field, which holds the last successful
                    // geocode and is null if none has succeeded yet.
                    mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 1000, null);
                    LatLng point = new LatLng(lat, lng);
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(point);
                    addMarker(markerOptions.title(address));

                }
            }
        }
    }

    public void zoomFun(double lat, double lng, int zoom) {
        // Before the map is ready only the zoom field changes; the style load's getAddress uses it.
        if (mapboxMap == null) return;
        LatLng latLng = new LatLng(lat, lng);
        // setCameraPosition jumps with no animation, unlike the animated moves in getAddress and
        // locationFetch.
        mapboxMap.setCameraPosition(new CameraPosition.Builder().target(latLng).zoom(zoom).build());
    }

    public void myLocationAdd() {
        locationFetch();
    }

    public void showSettingsAlert() {
        // context is set to this activity in iniView, so the dialog belongs to this screen.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("GPS is settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert = alertDialog.create();
        // Button colours are set on show because getButton returns null until the dialog is shown.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor (Color.BLACK);
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor (Color.BLACK);
            }
        });
        alert.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 123:

                // An empty grantResults means the request was interrupted; it falls to the else
                // branch and shows the denial toast.
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    // Permission is checked again before fetching, matching the check that guards
                    // getLocations in onResume.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        getLocations();
                    }

                } else {
                    Toast.makeText(this, "Permission Denied",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
