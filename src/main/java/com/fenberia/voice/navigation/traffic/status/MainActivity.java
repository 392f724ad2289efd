/*
 * Runs the app's home screen: a grid of feature cards, a navigation drawer, an optional banner ad
 * and a location fetch at start. onCreate inflates the layout, finds the views through iniView,
 * applies any stored map key to CategoryState, and sets up the drawer. It also wires each card to
 * build an Intent for a feature screen and hand it to AdMediation together with the street-view
 * interstitial unit. Location goes through one FusedLocationProviderClient: a cached fix is used
 * when present, otherwise one fresh high-accuracy update is requested, and the result is stored in
 * public fields. Back presses close the drawer first and only then ask before finishing.
 */
package com.fenberia.voice.navigation.traffic.status;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import rc.CategoryState;

import ads.AdMediation;
import ads.AdManager;
import ads.PurchaseAdsChecker;
import com.guide.app.base.core.config.ads.StreetViewBillPurchaseHelper;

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
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.navigation.NavigationView;
import com.mapbox.geojson.Point;
import com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity.VoiceNavigation;
import com.fenberia.voice.navigation.traffic.status.NearByPlace.NearbyPlacesActivity;
import com.fenberia.voice.navigation.traffic.status.activities.RouteAvtivity.RouteActivty;
import com.fenberia.voice.navigation.traffic.status.activities.mylocation.MyLocation;
import com.fenberia.voice.navigation.traffic.status.StreetViewVist.PlacesStreetViewActivity;
import com.fenberia.voice.navigation.traffic.status.countryexplore.CountryExplore;

/**
 * Implements the drawer's item listener itself, so onCreate passes this to the NavigationView and
 * drawer taps arrive in onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{
    private Toolbar toolbar;
    /**
     * Found in iniView, while the click listeners are set later in onCreate, so iniView must run
     * first or the setOnClickListener calls hit null.
     */
    private CardView streetView, famousPlace, countryInfo,  myLocation , routerFinder, voiceNavigation, trafficStatus, nearbyPlace;
    /**
     * Shared by every card handler and the drawer links; each click overwrites it with a new
     * Intent before use, so it holds only the last target chosen.
     */
    private Intent navIntent;
    /**
     * Opened in onCreate under the package name in private mode; here it is read only for the
     * stored map key.
     */
    private SharedPreferences sharedARNavigationFMPreferences;

    //getting current location
    public FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Passed by locationRequest; onRequestPermissionsResult reacts only to this code, so a prompt
     * raised with any other code does not start a location fetch.
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSION = 101;
    /**
     * Set to (0, 0) in onCreate, then replaced by getLocations when a fix arrives; Point takes
     * longitude before latitude.
     */
    public Point originLatLng;
    /**
     * Follows the same flow as getCurrentOrLastLocation but writes originLatLng, and with both
     * providers off it shows the static, non-cancelable settings dialog plus a toast.
     */
    private void getLocations() {

        LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

        boolean isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // With both GPS and network providers off no fix can arrive, so the user is pointed to
        // system settings instead of the client being queried.
        if (!isGPSEnabled && !isNetworkEnabled) {
            showSettingsAlert(this);
            Toast.makeText(this, "Enable Location Permission", Toast.LENGTH_SHORT).show();
        } else {
            // getLastLocation returns a cached fix or null without starting a provider; both
            // listeners run on the main thread, so writing fields and showing toasts from them is
            // allowed.
            fusedLocationProviderClient.getLastLocation().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    // A failed task has no result; the failure listener below reports it.
                    if (!task.isSuccessful()) return;
                    Location location = task.getResult();
                    if(location!=null){
                        // Longitude goes first: a fix at latitude 48.2, longitude 16.4 becomes
                        // Point.fromLngLat(16.4, 48.2); swapping them would put the point
                        // somewhere else.
                        originLatLng = Point.fromLngLat(location.getLongitude(),location.getLatitude());
                    } else {
                        // No cached fix was available, so a live request is made instead of
                        // leaving originLatLng unchanged.
                        LocationRequest locationRequest = new LocationRequest();
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        // The 10000 ms interval and 1000 ms fastest interval only pace updates;
                        // with setNumUpdates(1) the request ends after the first result, so the
                        // callback fires once and no removeLocationUpdates call is needed.
                        locationRequest.setInterval(10000);
                        locationRequest.setFastestInterval(1000);
                        locationRequest.setNumUpdates(1);

                        LocationCallback locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                Location lastLocation = locationResult.getLastLocation();
                                originLatLng = Point.fromLngLat(lastLocation.getLongitude(),lastLocation.getLatitude());
                            }
                        };

                        // Looper.myLooper() here is the main looper, because this listener runs on
                        // TaskExecutors.MAIN_THREAD, so the callback is also delivered on the main
                        // thread.
                        fusedLocationProviderClient.requestLocationUpdates(locationRequest,locationCallback, Looper.myLooper());
                    }
                }
            }).addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Prefixing with "" turns a null message into the text "null" rather than
                    // passing null to makeText.
                    Toast.makeText(MainActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Written by getCurrentOrLastLocation; static and public so they can be read without this
     * instance, and they stay 0 until a first fix is stored.
     */
    public static double latti = 0;
    /**
     * Set together with latti in both branches, so the pair always comes from the same Location
     * object.
     */
    public static double lngti = 0;
    /**
     * Every caller shown here first checks for, or has just received, fine location, which the
     * client calls below need.
     */
    private void getCurrentOrLastLocation() {
        LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

        boolean isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Uses the cancelable instance dialog and no toast, unlike getLocations.
        if (!isGPSEnabled && !isNetworkEnabled) {

            showSettingsAlert();


        } else {
            fusedLocationProviderClient.getLastLocation().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    // A failed task has no result; the failure listener below reports it.
                    if (!task.isSuccessful()) return;
                    Location location = task.getResult();
                    if(location!=null){
                        // The cached fix is copied once; these fields change later only if this
                        // method runs again.
                        latti = location.getLatitude();
                        lngti = location.getLongitude();

                    } else {
                        // The same one-shot request as in getLocations: high accuracy, and the
                        // first result ends the request.
                        LocationRequest locationRequest = new LocationRequest();
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationRequest.setInterval(10000);
                        locationRequest.setFastestInterval(1000);
                        locationRequest.setNumUpdates(1);

                        LocationCallback locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                // getLastLocation of the result is the newest location in the
                                // batch; with a single update it is the only one delivered.
                                Location lastLocation = locationResult.getLastLocation();
                                latti = lastLocation.getLatitude();
                                lngti = lastLocation.getLongitude();
                            }
                        };

                        // As in getLocations, the looper here is the main one, so latti and lngti
                        // are written on the main thread.
                        fusedLocationProviderClient.requestLocationUpdates(locationRequest,locationCallback, Looper.myLooper());
                    }
                }

            }).addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Toast.makeText(MainActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Holds the exit dialog built in onBackPressed; its show listener reads this field, so it must
     * be assigned before show runs.
     */
    public AlertDialog alert;
    /**
     * Must run after setContentView, because each findViewById here searches the inflated
     * activity_main layout.
     */
    private void iniView(){

        // Created here so it exists before the remove-ads click listener in onCreate calls
        // purchaseStreetViewAdsPackage.
        streetViewBillPurchaseHelper=new StreetViewBillPurchaseHelper(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar_);
        setSupportActionBar(toolbar);
        // Any exception from the action bar call is only printed, and startup continues without
        // the up arrow.
        try{
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Assigned to the public field declared further down; onCreate attaches the purchase click
        // to it.
        remove_add = findViewById(R.id.image_remove_add_icon);

        streetView = findViewById(R.id.card_street_view);
        famousPlace = findViewById(R.id.card_explore_country);
        countryInfo = findViewById(R.id.card_country_info);

        myLocation = findViewById(R.id.card_my_location);
        routerFinder = findViewById(R.id.card_route_finder);
        voiceNavigation = findViewById(R.id.card_voice_navigation);
        trafficStatus = findViewById(R.id.card_traffic_status);
        nearbyPlace = findViewById(R.id.card_nearby_places);

    }

    /**
     * Nothing is created when PurchaseAdsChecker says ads should not show, so the adContainer
     * layout stays empty.
     */
    private void initBannerAd(){
        AdView adContainerView;
        if (new PurchaseAdsChecker(this).shouldShowAds()){

            LinearLayout adContainer = findViewById(R.id.adContainer);


            // The AdView gets its size and unit id before it is handed on, since both must be set
            // before an ad can load.
            adContainerView = new AdView(this);
            adContainerView.setAdSize(AdSize.BANNER);
            adContainerView.setAdUnitId(AdManager.banner_admob_inApp);


            // The container, the configured view and this activity are passed to AdManager, which
            // takes over loading from here.
            AdManager.loadStreetViewBannerForMainMediation(adContainer,adContainerView,this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Gives originLatLng a value before any fetch, so later reads do not see null; it stays at
        // (0, 0) until a fix replaces it.
        originLatLng = Point.fromLngLat(0.0,0.0);
        iniView();

        // The preferences file is named after the package, so a package com.example.app reads the
        // file com.example.app.
        sharedARNavigationFMPreferences = this.getSharedPreferences(this.getPackageName(),
                Context.MODE_PRIVATE);

        // A stored MAPBOX_APP_KEY overrides the built-in key. With nothing stored, the current
        // CategoryState value is its own default and stays unchanged.
        String currentApiKey = sharedARNavigationFMPreferences.getString("MAPBOX_APP_KEY",
                CategoryState.mapBoxApiKey);
        CategoryState.mapBoxApiKey = currentApiKey;

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);


        // Links the toolbar's menu icon to the drawer so that it opens and closes it; the two
        // strings describe those actions for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) ;

        // register the toggle as a drawer listener
        drawer.addDrawerListener(toggle);

        // bring the toggle indicator in line with the drawer state
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // Must be created before the getCurrentOrLastLocation() calls further down, which use this
        // client.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);


        // Tapping the remove-ads icon starts the purchase flow in StreetViewBillPurchaseHelper;
        // what changes afterwards is handled by that helper and PurchaseAdsChecker.
        remove_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                streetViewBillPurchaseHelper.purchaseStreetViewAdsPackage();


            }
        });
        // Every card follows one pattern: put the target Intent into navIntent, then pass it with
        // the same interstitial unit to AdMediation, which receives the Intent instead of this
        // handler starting it.
        streetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navIntent=new Intent(MainActivity.this, PlacesStreetViewActivity.class);
                AdMediation.meidationForClickSimpleStreetView(MainActivity.this,
                        AdManager.admobInterstitialAdStreetView,navIntent);

            }
        });
        routerFinder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navIntent =new Intent(MainActivity.this, RouteActivty.class);
                AdMediation.meidationForClickSimpleStreetView(MainActivity.this,
                        AdManager.admobInterstitialAdStreetView,navIntent);


            }
        });

        voiceNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navIntent =new Intent(MainActivity.this, VoiceNavigation.class);
                AdMediation.meidationForClickSimpleStreetView(MainActivity.this,
                        AdManager.admobInterstitialAdStreetView,navIntent);


            }
        });
        trafficStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navIntent =new Intent(MainActivity.this, TrafficActivity.class);
                AdMediation.meidationForClickSimpleStreetView(MainActivity.this,
                        AdManager.admobInterstitialAdStreetView,navIntent);

            }
        });
        myLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navIntent =new Intent(MainActivity.this, MyLocation.class);
                AdMediation.meidationForClickSimpleStreetView(MainActivity.this,
                        AdManager.admobInterstitialAdStreetView,navIntent);
            }
        });

        famousPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navIntent =new Intent(MainActivity.this, CountryExplore.class);
                AdMediation.meidationForClickSimpleStreetView(MainActivity.this,
                        AdManager.admobInterstitialAdStreetView,navIntent);
            }
        });


        nearbyPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navIntent =new Intent(MainActivity.this, NearbyPlacesActivity.class);
                AdMediation.meidationForClickSimpleStreetView(MainActivity.this,
                        AdManager.admobInterstitialAdStreetView,navIntent);
            }
        });
        countryInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fully qualified because the imported CountryExplore from the countryexplore
                // package is the one the famousPlace card uses; the two cards open different
                // screens.
                navIntent =new Intent(MainActivity.this, com.fenberia.voice.navigation.traffic.status.model.CountryExplore.class);
                AdMediation.meidationForClickSimpleStreetView(MainActivity.this,
                        AdManager.admobInterstitialAdStreetView,navIntent);
            }
        });





        // With permission already granted, this call and the one below both run, so two fetches
        // start in onCreate; without it both are skipped and a later grant is handled in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getCurrentOrLastLocation();
        }

        // Prompts only when fine location is missing; the prompt is asynchronous, so the check
        // below still sees the old state within the same onCreate.
        locationRequest();

        if (ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getCurrentOrLastLocation();
        }

        // Called last, after the layout is inflated, because initBannerAd looks up adContainer.
        initBannerAd();

    }

    /**
     * Set in iniView and used by the remove-ads click, so it is null until iniView has run.
     */
    private StreetViewBillPurchaseHelper streetViewBillPurchaseHelper;

    /**
     * Does nothing when permission is already held; otherwise the answer arrives later in
     * onRequestPermissionsResult under REQUEST_CODE_LOCATION_PERMISSION.
     */
    private void locationRequest() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            /*location permission is not granted*/
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION_PERMISSION);
        }
    }

    /**
     * The answer to locationRequest(): once fine location is granted, the position is fetched as
     * at start.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays, so the length check keeps grantResults[0]
        // from being read out of range; only the first entry matters because one permission was
        // requested.
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getCurrentOrLastLocation();
        }
    }

    /**
     * True only for fine location; a grant of coarse location alone returns false.
     */
    public boolean checkLocationPermission(){
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout)  findViewById(R.id.drawer_layout);

        // An open drawer takes the back press: it closes, and the exit dialog does not appear.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

            // Set the message show for the Alert time
            builder.setMessage("Are you sure you want to Exit?");
            // Set Cancelable false for when the user clicks on the outside the Dialog Box then it will remain show
            builder.setCancelable(false);
            // Set the positive button with yes name Lambda OnClickListener method is use of DialogInterface interface.
            builder.setPositiveButton("Yes", (dialog, which) -> {
                // When user click yes button then app will close
                super.onBackPressed();
                // The super.onBackPressed call above refers to the inherited handler, not this
                // override, so it does not reopen the dialog; finish then ends the activity.
                MainActivity.this.finish();
            });
            // Set the Negative button with No name Lambda OnClickListener method is use of DialogInterface interface.
            builder.setNegativeButton("No", (dialog, which) -> {
                // If user click no then dialog box is canceled.
                dialog.cancel();
            });
            // Create the Alert dialog
            alert = builder.create();
            // Dialog buttons exist only once the dialog is shown, so their color is set in the
            // show listener; getButton called before show returns null.
            alert.setOnShowListener(dialog -> {
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            });
            // Show the Alert Dialog box
            alert.show();



        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Set in iniView from image_remove_add_icon; onOptionsItemSelected also checks that same id.
     */
    public ImageView remove_add;

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // A link opens only if some installed activity can handle it; when resolveActivity returns
        // null, a toast is shown instead of letting startActivity throw.
        if (id == R.id.nav_rate_us) {
            navIntent = new Intent(Intent.ACTION_VIEW);
            // The store page is built from getPackageName, so it follows whatever package this
            // build has.
            navIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));

            if (navIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(navIntent);

            }else {
                Toast.makeText(
                        MainActivity.this,
                        "Make Sure, Google Map Application is Installed",
                        Toast.LENGTH_SHORT
                ).show();
            }

        } else if (id == R.id.nav_share) {
            // Shares a plain-text message that carries the store link built from the package name.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        } else if (id == R.id.nav_priv_policy) {

            navIntent = new Intent(Intent.ACTION_VIEW);
            navIntent.setData(Uri.parse("https://privacy-policy.example/"));

            if (navIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(navIntent);

            }else {
                Toast.makeText(
                        MainActivity.this,
                        "Make Sure, Google Map Application is Installed",
                        Toast.LENGTH_SHORT
                ).show();
            }


        }else if (id == R.id.nav_more) {
            // The same resolve-then-start pattern as the rate and policy links.
            navIntent = new Intent(Intent.ACTION_VIEW);
            navIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
            if (navIntent.resolveActivity(getPackageManager()) != null) {

                startActivity(navIntent);

            }else {
                Toast.makeText(
                        MainActivity.this,
                        "Make Sure, Google Map Application is Installed",
                        Toast.LENGTH_SHORT
                ).show();
            }

        }


        // The drawer closes after every item, including ids not matched above, and returning true
        // marks the selection as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The remove-ads id is consumed here without any action, so it does not reach the default
        // handling; the purchase is started by the icon's own click listener.
        if(itemId == R.id.image_remove_add_icon){
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Uses request code 123, not REQUEST_CODE_LOCATION_PERMISSION, so a grant through this prompt
     * does not trigger getCurrentOrLastLocation in onRequestPermissionsResult.
     */
    public void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
    }


    /**
     * Builds a framework AlertDialog, which is cancelable by default, so tapping outside it or
     * pressing back dismisses it; the Settings button opens the system location settings screen.
     */
    public void showSettingsAlert() {


        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("GPS settings");

        // Setting Dialog Message
        alertDialog
                .setMessage("GPS is not enabled. Do you want to go to settings menu?");

        alertDialog.setPositiveButton("Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        MainActivity.this
                                .startActivity(intent);


                    }
                });

        // Setting Negative Button
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                });


        // Showing Alert Message
        final android.app.AlertDialog alert = alertDialog.create();
        // Colors are applied on show, the first point at which the buttons exist.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alert.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        alert.show();
    }

    /**
     * Static, so it can be shown for any Context; setCancelable(false) means only its two buttons
     * close it, and its buttons keep their default colors.
     */
    public static void showSettingsAlert(Context mContext) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        // Setting Dialog Title
        alertDialog.setCancelable(false);
        alertDialog.setTitle("GPS " + " settings");

        // Setting Dialog Message
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The only caller shown passes this activity, so the settings screen opens on top of
            // it.
            mContext.startActivity(intent);
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());

        // Showing Alert Message
        final AlertDialog alert = alertDialog.create();
        alert.show();

    }

}
