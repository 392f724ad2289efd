/*
 * Lets the user type a destination, geocodes it, and opens NavigateActivity with the current
 * position as origin and the match as destination, both as LatLng extras. At creation it loads the
 * ads, finds the views and starts two permission paths. In the first, fetchLastLocation asks for
 * fine location itself and, once it has a fix, reverse geocodes that fix into the current field.
 * In the second, Dexter separately checks the permission and whether GPS is on, and offers the
 * system settings when GPS is off. The search button reads currentLoc and the geocoded destination
 * text, so it can only navigate after a fix has arrived and a lookup has matched.
 */
package com.fenberia.voice.navigation.traffic.status.activities.RouteAvtivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import ads.AdManager;
import ads.PurchaseAdsChecker;
import ads.StreetViewNativeAds;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.LocationRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.fenberia.voice.navigation.traffic.status.NavigationActivity.NavigateActivity;
import com.fenberia.voice.navigation.traffic.status.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class RouteActivty extends AppCompatActivity implements LocationListener {

    public EditText current,destination;
    public Button searchBtnRoute;
    public String currentLocat,destinationLocat;

    // location
    private static final int REQUEST_CODE = 101;
    public FusedLocationProviderClient mFusedLocationProviderClient;
    public Location currentLoc;
    public double lat,lng;
    public LocationRequest locationRequest;
    /**
     * Refers to this activity; it is used for toasts, for the settings dialog and for the Geocoder
     * built on each search.
     */
    public Context context= RouteActivty.this;
    public AlertDialog alert;
    /**
     * locationPermission, isGpsEnabled and isNetWorkEnabled become true together, and only in
     * Dexter's granted branch with GPS on.
     */
    public boolean result, isGpsEnabled, isNetWorkEnabled = false, locationPermission;
    /**
     * Set from the geocoded address on a successful search and parsed back to doubles when the
     * search launches navigation.
     */
    public String destinationLatText,destinationLngText;
    public ImageView back_button;
    public boolean backPressAd = false;
    public List<Address> addressList = null;
    public Address address;
    public Geocoder geocoder;
    public List<Address> addresses;

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_route_planner);

        // Ads are set up first; initBannerAd hides the banner container when PurchaseAdsChecker
        // says ads should not show.
        initBannerAd();
        initNativeAd();

        current = findViewById(R.id.et_c_route);
        destination = findViewById(R.id.et_d_route);
        searchBtnRoute = findViewById(R.id.btn_route_);

        // These read the fields as inflated. The search handler reads destination again on each
        // tap, so the search does not use these values.
        currentLocat = current.getText().toString();
        destinationLocat = destination.getText().toString();

        // Uses the device locale. fetchLastLocation's reverse lookup uses this instance, while
        // each search replaces it with one built from context alone.
        geocoder = new Geocoder(this, Locale.getDefault());

        back_button = findViewById(R.id.drawer_icon_route);

        locationPermission = false;
        isGpsEnabled = false;
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // fetchLastLocation runs first. Without permission it requests fine location and returns,
        // and onRequestPermissionsResult calls it again once permission is granted. The Dexter
        // check then handles the GPS prompt.
        fetchLastLocation();
        checkRuntimeLocationPermission();
        createLocationRequest();

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the toolbar icon through the same back handling as the system Back key.
                onBackPressed();
            }


        });


        searchBtnRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destinationLocat = destination.getText().toString();

                // Only an empty string is rejected; text made of spaces is still sent to the
                // geocoder.
                if(destinationLocat.isEmpty()){
                    Toast.makeText(context, "Please Enter Text", Toast.LENGTH_SHORT).show();
                }  else {
                    geocoder = new Geocoder(context);
                    // Each search starts without a destination, so one that finds nothing or fails
                    // ends in the parse error below instead of reusing an earlier search's result.
                    destinationLatText = destinationLngText = null;
                    try {
                        // Asks for at most one match and takes it as the destination.
                        addressList = geocoder.getFromLocationName(destinationLocat, 1);
                        if (addressList != null && addressList.size() != 0){
                            address = addressList.get(0);
                            double lat = address.getLatitude();
                            double lng = address.getLongitude();
                            LatLng latLng = new LatLng(lat, lng);
                            // The destination is kept as strings and parsed back below.
                            destinationLatText = String.valueOf(address.getLatitude());
                            destinationLngText = String.valueOf(address.getLongitude());
                        }else {
                            // No match leaves both texts null, so the launch block below still
                            // runs and shows its error toast after this one.
                            Toast.makeText(context, "Route Not Found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        // An IOException from a network or other I/O failure also leaves the texts
                        // null.
                        e.printStackTrace();
                    }
                }

                if(!destinationLocat.isEmpty()){
                    Intent i = new Intent(RouteActivty.this, NavigateActivity.class);
                    try {
                        // currentLoc stays null until fetchLastLocation gets a fix, and destinationLatText until a
                        // search finds the destination; either ends in the catch below.
                        i.putExtra("origin", new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()));
                        // String.valueOf and parseDouble round-trip exactly: 48.8566 becomes
                        // "48.8566" and parses back to the same double. A null text makes
                        // parseDouble throw NullPointerException, not NumberFormatException.
                        double destinationLat = Double.parseDouble(destinationLatText);
                        double destinationLng = Double.parseDouble(destinationLngText);
                        i.putExtra("destination", new LatLng(destinationLat, destinationLng));
                        startActivity(i);
                    }catch (NumberFormatException | NullPointerException e){
                        e.printStackTrace();
                        Toast.makeText(RouteActivty.this, "Some Error Try Again", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


    }



    /**
     * Requests permission only on Android 6.0 and later, and only when fine and coarse location
     * are both denied; coarse alone is enough to continue. It asks only for fine location, under
     * REQUEST_CODE, and returns, leaving the retry to onRequestPermissionsResult.
     */
    private void fetchLastLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission
                .ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission
                .ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .ACCESS_FINE_LOCATION}, REQUEST_CODE);
            return;
        }
        // The last known location can be null when the device holds no recent fix, and then
        // currentLoc stays null. The listener runs on the main thread, so the text field can be
        // set directly.
        Task<Location> task = mFusedLocationProviderClient.getLastLocation();
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null){
                    currentLoc = location;

                    // get the current address here via current location
                    // lat long
                    lat = currentLoc.getLatitude();
                    lng = currentLoc.getLongitude();
                    try {
                        // Reverse geocodes the fix and shows the first address line of the single
                        // best match in the current field.
                        addresses = geocoder.getFromLocation(lat,lng , 1);
                        if (addresses != null && addresses.size() != 0){
                            String address = addresses.get(0).getAddressLine(0);
                            current.setText(address);

                        }else {
                            // A fix without an address leaves the current field unchanged, but
                            // currentLoc is already set, so navigation can still start.
                            Toast.makeText(context, "Route Not Found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Handles only REQUEST_CODE from fetchLastLocation, where grantResults[0] is the single
     * fine-location permission asked for. An empty array, as given when the request is
     * interrupted, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode){
                case REQUEST_CODE:
                    if (grantResults.length > 0 && grantResults[0] ==
                            PackageManager.PERMISSION_GRANTED){
                        fetchLastLocation();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A second permission path, through Dexter, for fine location. Granted with GPS on sets the
     * three flags. Granted with GPS off, or denied, shows the settings dialog.
     */
    private void checkRuntimeLocationPermission() {
        Dexter.withActivity(this).withPermission(
                Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                if (checkGPSStatus(context)) {
                    createLocationRequest();
                    locationPermission = true;
                    isGpsEnabled = true;
                    isNetWorkEnabled = true;
                } else {
                    showSettingsAlert();
                    createLocationRequest();
                }
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                showSettingsAlert();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Lets the system permission dialog appear without showing a rationale first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Checks only the GPS provider, so a device with network location alone counts as off.
     */
    public boolean checkGPSStatus(Context context) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The positive button opens the system location settings; Cancel just closes the dialog.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("GPS is settings");
        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alert = builder.create();
        // Button colours are set once the dialog is shown, because getButton returns the buttons
        // only after that.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        alert.show();
    }

    /**
     * Builds a new request on each call, replacing the last one: updates every 1000 ms, no faster
     * than every 1000 ms, at high accuracy.
     */
    public void createLocationRequest() {
        // Create the location request to start receiving updates
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Only calls through to the superclass; the system Back key and back_button both end here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * When ads are shown, a banner AdView gets its size and unit ID and is handed to AdManager
     * along with adContainer. Otherwise the bannerId container is hidden.
     */
    private void initBannerAd() {
        PurchaseAdsChecker purchaseAdsChecker = new PurchaseAdsChecker(this);
        if (purchaseAdsChecker.shouldShowAds()) {
            LinearLayout mAdContainer = findViewById(R.id.adContainer);
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(AdManager.banner_admob_inApp);
            AdManager.loadStreetViewBannerForMainMediation(mAdContainer,mAdView,this);
        }else {
            LinearLayout mAdContainer = findViewById(R.id.bannerId);
            mAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Places the native ad into fl_adplaceholder without the PurchaseAdsChecker check that the
     * banner uses.
     */
    private void initNativeAd() {
        FrameLayout frameLayout = this.findViewById(R.id.fl_adplaceholder);
        StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond(this,frameLayout);
    }
}
