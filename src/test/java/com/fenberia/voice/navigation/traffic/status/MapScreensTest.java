/*
 * Robolectric tests of the map screens, run with the TestGeocoder shadow and a TestServer rule.
 * Before each test the device is placed at LAT/LNG with fine location granted, the geocoder maps
 * HERE to that point, and a map key is set. After each test the places and the key are cleared
 * again. Some screen state is read through the field helper because the screens keep it in private
 * fields. NoLocationServices replaces the fused client only in the test that needs the location
 * task to fail.
 */
package com.fenberia.voice.navigation.traffic.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import com.fenberia.voice.navigation.traffic.status.NavigationActivity.NavigateActivity;
import com.fenberia.voice.navigation.traffic.status.activities.RouteAvtivity.RouteActivty;
import com.fenberia.voice.navigation.traffic.status.activities.live_satellite_view.LiveSatelliteViewActivity;
import com.fenberia.voice.navigation.traffic.status.activities.mylocation.MyLocation;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.services.android.navigation.ui.v5.NavigationLauncher;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import rc.CategoryState;

/** The dashboard's map screens: my location, route planner, route preview, live satellite view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestGeocoder.class)
public class MapScreensTest {
    @Rule public TestServer server = new TestServer();

    /**
     * One fixed point serves as both the device fix and the geocoded address, so assertions can
     * compare exact values.
     */
    private static final double LAT = 31.5204, LNG = 74.3587;
    private static final String HERE = "Mall Road, Lahore";

    @Before
    public void deviceIsAtMallRoad() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the screens skip their permission request; the denial test overrides
        // this.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestGeocoder.deviceAt(LAT, LNG);
        TestGeocoder.place(HERE, LAT, LNG);
        // The key defaults to empty, so a value is set here and forget() puts it back.
        CategoryState.mapBoxApiKey = "pk.test-token";
    }

    @After
    public void forget() {
        TestGeocoder.PLACES.clear();
        CategoryState.mapBoxApiKey = "";
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Play services that cannot give a location: the last-location task fails. */
    @Implements(FusedLocationProviderClient.class)
    public static class NoLocationServices {
        @Implementation
        protected Task<Location> getLastLocation() {
            // A failed task makes the last-location call report an exception instead of a null
            // fix, which leads into the screen's error toast.
            return Tasks.forException(new IllegalStateException("Location services unavailable"));
        }
    }

    @Test
    public void myLocationShowsTheFixAndCopiesSharesAndClosesThroughTheAdGate() throws Exception {
        ComponentName sharer = new ComponentName("com.example.chat", "com.example.chat.Share");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(sharer);
        // An activity accepting text/plain SEND is registered so the share chooser has something
        // to resolve.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        pm.addIntentFilterForActivity(sharer, send);
        try (ActivityController<MyLocation> c = Robolectric.buildActivity(MyLocation.class).setup()) {
            idle();
            MyLocation a = c.get();
            // The labels prefix the raw doubles, so 31.5204 shows as Lat: 31.5204.
            assertEquals("Lat: " + LAT, a.Latitude.getText().toString());
            assertEquals("Long: " + LNG, a.Longitude.getText().toString());
            assertEquals(HERE, a.rectangular_box.getText().toString());
            assertEquals(View.VISIBLE, a.mRelativeLayout.getVisibility());
            CameraPosition camera = a.mapboxMap.getCameraPosition();
            assertEquals(LAT, camera.target.getLatitude(), 0);
            assertEquals(LNG, camera.target.getLongitude(), 0);
            // The map opens at zoom 8, centred on the fix.
            assertEquals(8, camera.zoom, 0);
            assertEquals(HERE, a.marker.getTitle());
            assertEquals(LAT, a.marker.getPosition().getLatitude(), 0);

            a.Copy.performClick();
            ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
            // For this fix the clip is HERE, then Latitude = Lat: 31.5204, then Longitude = Long:
            // 74.3587, each on its own line.
            assertEquals(HERE + "\nLatitude = Lat: " + LAT + "\nLongitude = Long: " + LNG,
                    clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Address Copied", ShadowToast.getTextOfLatestToast());

            a.Share.performClick();
            // Share starts a chooser, and the intent it wraps sits in EXTRA_INTENT.
            Intent chooser = shadowOf(a).getNextStartedActivity();
            Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // The shared text is a map query built from the raw coordinates.
            assertEquals("https://maps.google.com/maps?q=loc:" + LAT + "," + LNG, shared.getStringExtra(Intent.EXTRA_TEXT));

            a.back_button.performClick();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void myLocationZoomStaysWithinOneToNineteen() {
        try (ActivityController<MyLocation> c = Robolectric.buildActivity(MyLocation.class).setup()) {
            idle();
            MyLocation a = c.get();
            // Fifteen presses are more than enough to pass 19 from the opening zoom of 8, so the
            // result shows the upper cap.
            for (int i = 0; i < 15; i++) a.Zoom_In.performClick();
            assertEquals(19, a.zoom);
            assertEquals(19, a.mapboxMap.getCameraPosition().zoom, 0);
            // Twenty-five presses down from 19 are more than enough to go below 1, so the result
            // shows the lower cap.
            for (int i = 0; i < 25; i++) a.Zoom_Out.performClick();
            assertEquals(1, a.zoom);
            assertEquals(1, a.mapboxMap.getCameraPosition().zoom, 0);
        }
    }

    @Test
    public void myLocationAsksOnceAndADenialIsNotAskedAgainOnResume() {
        // Overrides, for this test only, the grant from the @Before method.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        try (ActivityController<MyLocation> c = Robolectric.buildActivity(MyLocation.class).setup()) {
            MyLocation a = c.get();
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            // Robolectric records permission requests without answering them, so the denial is
            // delivered directly with the permissions that were requested.
            a.onRequestPermissionsResult(123, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
            // Pausing and resuming runs the resume path again, where a second request would show
            // up.
            c.pause().resume();
            // assertSame compares request objects, so any new request, even for the same
            // permission, would fail it.
            assertSame("not asked again", asked, shadowOf(a).getLastRequestedPermission());
            assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Instrumenting the location package lets Robolectric apply the NoLocationServices shadow to
     * that library class.
     */
    @Test
    @Config(instrumentedPackages = "com.google.android.gms.location", shadows = NoLocationServices.class)
    public void myLocationSaysWhenTheLocationTaskFails() {
        try (ActivityController<MyLocation> c = Robolectric.buildActivity(MyLocation.class).setup()) {
            idle();
            assertTrue(ShadowToast.showedToast("Location services unavailable"));
            // lat stays at its default of 0 because no fix arrives.
            assertEquals(0, c.get().lat, 0);
        }
    }

    @Test
    public void routePlannerFillsTheOriginAndOpensThePreviewWithBothPoints() {
        // A second geocoder entry, so the destination name resolves to its own coordinates.
        TestGeocoder.place("Badshahi Mosque", 31.5880, 74.3107);
        try (ActivityController<RouteActivty> c = Robolectric.buildActivity(RouteActivty.class).setup()) {
            idle();
            RouteActivty a = c.get();
            // The origin field is filled from the address of the device fix.
            assertEquals(HERE, a.current.getText().toString());

            a.destination.setText("Badshahi Mosque");
            a.searchBtnRoute.performClick();
            Intent preview = shadowOf(a).getNextStartedActivity();
            assertEquals(NavigateActivity.class.getName(), preview.getComponent().getClassName());
            // Both points travel as parcelable LatLng extras named origin and destination.
            LatLng origin = preview.getParcelableExtra("origin");
            LatLng destination = preview.getParcelableExtra("destination");
            assertEquals(LAT, origin.getLatitude(), 0);
            assertEquals(LNG, origin.getLongitude(), 0);
            assertEquals(31.5880, destination.getLatitude(), 0);
            assertEquals(74.3107, destination.getLongitude(), 0);
        }
    }

    @Test
    public void routePlannerEmptyOrUnknownDestinationOrNoFixShowsItsMessageAndOpensNothing() {
        TestGeocoder.place("Badshahi Mosque", 31.5880, 74.3107);
        try (ActivityController<RouteActivty> c = Robolectric.buildActivity(RouteActivty.class).setup()) {
            idle();
            RouteActivty a = c.get();
            // An empty destination is rejected before any geocoding.
            a.searchBtnRoute.performClick();
            assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());

            a.destination.setText("Badshahi Mosque");
            a.searchBtnRoute.performClick();
            assertNotNull(shadowOf(a).getNextStartedActivity());
            // Atlantis is not among the geocoder's places, so the lookup finds nothing.
            a.destination.setText("Atlantis");
            a.searchBtnRoute.performClick();
            assertTrue(ShadowToast.showedToast("Route Not Found"));
            // getNextStartedActivity removes the intent it returns, so the earlier assertNotNull
            // emptied the queue, and null here means the failed search started nothing.
            assertNull("not to the earlier search's destination", shadowOf(a).getNextStartedActivity());
        }
        // With the GPS last known location cleared, this screen starts without a fix.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        try (ActivityController<RouteActivty> c = Robolectric.buildActivity(RouteActivty.class).setup()) {
            idle();
            c.get().destination.setText("Badshahi Mosque");
            c.get().searchBtnRoute.performClick();
            assertNull("no route from 0,0 before a fix", shadowOf(c.get()).getNextStartedActivity());
            assertEquals("Some Error Try Again", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void routePreviewDrawsTheServersRouteFitsTheCameraMarksBothEndsAndStartsNavigation() throws Exception {
        // The preview is started with an explicit intent carrying the two points under the extra
        // names the planner uses.
        Intent points = new Intent(RuntimeEnvironment.getApplication(), NavigateActivity.class)
                .putExtra("origin", new LatLng(LAT, LNG))
                .putExtra("destination", new LatLng(31.5880, 74.3107));
        try (ActivityController<NavigateActivity> c = Robolectric.buildActivity(NavigateActivity.class, points).setup()) {
            NavigateActivity a = c.get();
            // nav_map_view stays hidden, and the screen draws into a different map view.
            assertEquals("the preview shows its own map", View.GONE, a.findViewById(R.id.nav_map_view).getVisibility());
            DirectionsRoute route = null;
            // Polls up to 250 times with 20 ms sleeps, about five seconds, for the route to arrive
            // from the server.
            for (int i = 0; i < 250 && route == null; i++) {
                idle();
                route = field(a, "currentRoute");
                if (route == null) Thread.sleep(20);
            }
            assertNotNull("the server's route arrives", route);
            assertNotNull("the route is handed to the map's route line", field(a, "navigationMapRoute"));
            // The route geometry is a polyline encoded at precision 6 and is decoded with the same
            // precision. Its first point is then compared with the origin and its last point with
            // the destination.
            List<Point> line = LineString.fromPolyline(route.geometry(), 6).coordinates();
            assertEquals(LNG, line.get(0).longitude(), 1e-6);
            assertEquals(31.5880, line.get(line.size() - 1).latitude(), 1e-6);
            assertTrue(route.distance() > 0);

            MapboxMap map = field(a, "mapboxMap");
            LatLng centre = map.getCameraPosition().target;
            // The camera is fitted to both ends, so its target is their midpoint: (31.5204 +
            // 31.5880) / 2 = 31.5542 and (74.3587 + 74.3107) / 2 = 74.3347.
            assertEquals((LAT + 31.5880) / 2, centre.getLatitude(), 1e-9);
            assertEquals((LNG + 74.3107) / 2, centre.getLongitude(), 1e-9);
            assertEquals(LAT, a.startMarker.getPosition().getLatitude(), 0);
            assertEquals(31.5880, a.endMarker.getPosition().getLatitude(), 0);

            // Start writes the route and its options to NavigationLauncher's shared preferences,
            // which the test reads back.
            a.startBtn.performClick();
            SharedPreferences navigation = a.getSharedPreferences(NavigationLauncher.PREFERENCES, Context.MODE_PRIVATE);
            assertEquals(route.geometry(), DirectionsRoute.fromJson(navigation.getString(NavigationLauncher.ROUTE, null)).geometry());
            // The default of true makes a missing key fail, so false shows that simulation was
            // written as off.
            assertFalse(navigation.getBoolean(NavigationLauncher.SIMULATE, true));

            a.onBackPressed();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void liveSatelliteViewShowsSatelliteTilesCentredOnTheUser() {
        try (ActivityController<LiveSatelliteViewActivity> c = Robolectric.buildActivity(LiveSatelliteViewActivity.class).setup()) {
            idle();
            org.osmdroid.views.MapView map = c.get().mapView;
            // USGS_SAT is osmdroid's satellite tile source.
            assertEquals(TileSourceFactory.USGS_SAT, map.getTileProvider().getTileSource());
            // The zoom is compared with the source's maximum because a higher level would ask for
            // tiles the source does not serve.
            assertTrue("opens at a zoom its source serves", map.getZoomLevelDouble() <= TileSourceFactory.USGS_SAT.getMaximumZoomLevel());
            // 1e-4 degrees is about 11 metres of latitude.
            assertEquals(LAT, map.getMapCenter().getLatitude(), 1e-4);
            assertEquals(LNG, map.getMapCenter().getLongitude(), 1e-4);
        }
    }

    /**
     * Reads a field declared on the object's own class by reflection, bypassing private access; a
     * field inherited from a superclass is not found and throws.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
