/*
 * Robolectric tests for PrivacyPolicyStreetViewActivity, the MainActivity dashboard,
 * TrafficActivity's Mapbox map, NearbyPlacesActivity with NearPlaceResult, and the remove-ads
 * billing helper. Much of the state these screens share sits in static fields: MainActivity.latti
 * and lngti, CategoryState, AdManager and AdFlowState. Some also sits under a Firebase reference.
 * forget() resets all of these after each test. Tests either set the position statics directly or
 * let the dashboard fill them from TestGeocoder.deviceAt. Link intents resolve only after
 * installBrowser registers a handler. Background work is drained with idle() or polled with await.
 */
package com.fenberia.voice.navigation.traffic.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import ads.AdManager;
import ads.PurchaseAdsChecker;
import app.category.CategoryIds;
import com.fenberia.voice.navigation.traffic.status.NavigationActivity.NavigateActivity;
import com.fenberia.voice.navigation.traffic.status.NearByPlace.NearPlaceResult;
import com.fenberia.voice.navigation.traffic.status.NearByPlace.NearbyPlacesActivity;
import com.fenberia.voice.navigation.traffic.status.StreetViewVist.PlacesStreetViewActivity;
import com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity.VoiceNavigation;
import com.fenberia.voice.navigation.traffic.status.activities.RouteAvtivity.RouteActivty;
import com.fenberia.voice.navigation.traffic.status.activities.mylocation.MyLocation;
import com.fenberia.voice.navigation.traffic.status.countryexplore.CountryExplore;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.guide.app.base.core.config.ads.StreetViewBillPurchaseHelper;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import kc.AdFlowState;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import rc.CategoryState;

/** The other version's consent screen, dashboard, traffic map and nearby places. */
@RunWith(RobolectricTestRunner.class)
public class OldVersionTest {
    @Rule public TestServer server = new TestServer();

    /**
     * Used both as the device fix and as the position the dashboard must store and the traffic map
     * must centre on.
     */
    private static final double LAT = 31.5204, LNG = 74.3587;

    /**
     * Restores each shared static and clears the StreetViewAdsID database node, so the next test
     * starts with counters at 1, no snapshot, no key and no stored position.
     */
    @After
    public void forget() {
        MainActivity.latti = 0;
        MainActivity.lngti = 0;
        CategoryState.mapBoxApiKey = "";
        AdManager.current_counter = 1d;
        AdManager.haveGotSnapshot = false;
        FirebaseDatabase.getInstance().getReference("StreetViewAdsID").setValue(null);
        AdFlowState.haveGotSnapshot = false;
        AdFlowState.current_counter = 1d;
        TestGeocoder.PLACES.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Registers a made-up activity that accepts VIEW intents for https with the DEFAULT category,
     * so drawer links resolve. The second dashboard test skips this to reach its no-app toast.
     */
    private static void installBrowser() {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Open");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, view);
    }

    @Test
    public void consentNeedsTheTickThenSavesTheKeyAndOpensTheDashboardThatUsesIt() {
        try (ActivityController<PrivacyPolicyStreetViewActivity> c = Robolectric.buildActivity(PrivacyPolicyStreetViewActivity.class).setup()) {
            PrivacyPolicyStreetViewActivity a = c.get();
            // Tapping before ticking the box must toast and start nothing.
            a.findViewById(R.id.next_btn).performClick();
            assertEquals("Please Check Next Button", ShadowToast.getTextOfLatestToast());
            assertNull(next(a));

            ((CheckBox) a.findViewById(R.id.check)).setChecked(true);
            a.findViewById(R.id.next_btn).performClick();
            // After the tick, the first-run flag and the map key are both saved in shared
            // preferences.
            assertTrue(a.getSharedPreferences(CategoryState.isFirstPerference, Context.MODE_PRIVATE).getBoolean("first", false));
            assertEquals("pk.map-token-1", a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE).getString("MAPBOX_APP_KEY", null));
            Intent dashboard = next(a);
            assertEquals(MainActivity.class.getName(), dashboard.getComponent().getClassName());
            assertTrue(a.isFinishing());
            // The dashboard is built from the exact intent the consent screen started, and it must
            // load the saved key into CategoryState.mapBoxApiKey.
            try (ActivityController<MainActivity> d = Robolectric.buildActivity(MainActivity.class, dashboard).setup()) {
                assertEquals("pk.map-token-1", CategoryState.mapBoxApiKey);
            }
        }
    }

    @Test
    public void consentAdvancesTheSharedCounterOncePerSnapshotWrappingAfterFour() {
        // The counter starts at 4 with the snapshot flag already set, as if a database value had
        // arrived.
        AdManager.current_counter = 4d;
        AdManager.haveGotSnapshot = true;
        Double[] stored = new Double[1];
        // The listener copies each value at ADS_IDS/current_counter into stored[0], so the test
        // can see what the screen wrote. A one-element array lets the anonymous class assign to
        // it.
        FirebaseDatabase.getInstance().getReference("StreetViewAdsID").child("ADS_IDS").child("current_counter")
                .addValueEventListener(new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                        stored[0] = snapshot.getValue(Double.class);
                    }

                    @Override
                    public void onCancelled(com.google.firebase.database.DatabaseError error) {}
                });
        try (ActivityController<PrivacyPolicyStreetViewActivity> c = Robolectric.buildActivity(PrivacyPolicyStreetViewActivity.class).setup()) {
            PrivacyPolicyStreetViewActivity a = c.get();
            ((CheckBox) a.findViewById(R.id.check)).setChecked(true);
            a.findViewById(R.id.next_btn).performClick();
            // Drains main-looper work queued by the tap, including the database listener's
            // callback.
            idle();
            assertEquals("pk.map-token-4", a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE).getString("MAPBOX_APP_KEY", null));
            // Worked case: counter 4 yields token-4, then wraps to 1 both locally and in the
            // database. In the first test, counter 1 yielded token-1.
            assertEquals(1d, AdManager.current_counter, 0);
            assertEquals(1d, stored[0], 0);

            // A second tap without a new snapshot must not advance the counter.
            a.findViewById(R.id.next_btn).performClick();
            assertEquals("without a new snapshot the counter stays", 1d, AdManager.current_counter, 0);
        }
    }

    @Test
    public void dashboardStoresThePositionOpensEveryCardAndDrawerItemBuysUnpaidAndAsksBeforeExit() {
        // Permission is granted up front, so the dashboard can read deviceAt's fix during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestGeocoder.deviceAt(LAT, LNG);
        installBrowser();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            idle();
            MainActivity a = c.get();
            assertEquals(LAT, MainActivity.latti, 0);
            assertEquals(LNG, MainActivity.lngti, 0);

            // Parallel arrays: card i must open screens[i], so both must keep the same order and
            // length. The last entry is CountryExplore from the model package, a different class
            // from the imported one, which is why it is fully qualified.
            int[] cards = {R.id.card_street_view, R.id.card_route_finder, R.id.card_voice_navigation, R.id.card_traffic_status,
                    R.id.card_my_location, R.id.card_explore_country, R.id.card_nearby_places, R.id.card_country_info};
            Class<?>[] screens = {PlacesStreetViewActivity.class, RouteActivty.class, VoiceNavigation.class, TrafficActivity.class,
                    MyLocation.class, CountryExplore.class, NearbyPlacesActivity.class, com.fenberia.voice.navigation.traffic.status.model.CountryExplore.class};
            for (int i = 0; i < cards.length; i++) {
                a.findViewById(cards[i]).performClick();
                assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
            }

            Menu drawer = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
            String store = "https://play.google.com/store/apps/";
            drawer.performIdentifierAction(R.id.nav_rate_us, 0);
            // Rate us must open the store details page for this package.
            assertEquals(store + "details?id=" + a.getPackageName(), next(a).getDataString());
            drawer.performIdentifierAction(R.id.nav_share, 0);
            Intent share = next(a);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("Hey check out my app at: " + store + "details?id=" + a.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
            drawer.performIdentifierAction(R.id.nav_priv_policy, 0);
            assertEquals("https://privacy-policy.example/", next(a).getDataString());
            drawer.performIdentifierAction(R.id.nav_more, 0);
            assertEquals(store + "developer?id=Sample+Developer", next(a).getDataString());

            // The idle lets the billing attempt report back. It is expected to fail, and ads must
            // stay on.
            a.remove_add.performClick();
            idle();
            assertEquals("Purchase failed, try again later", ShadowToast.getTextOfLatestToast());
            assertTrue(new PurchaseAdsChecker(a).shouldShowAds());

            // Back raises the exit question. Its positive button must finish the dashboard.
            a.onBackPressed();
            assertEquals("Are you sure you want to Exit?", ((TextView) a.alert.findViewById(android.R.id.message)).getText().toString());
            a.alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void dashboardAsksForLocationClosesTheOpenDrawerFirstAndSaysWhenNoAppOpensALink() {
        TestGeocoder.deviceAt(LAT, LNG);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            idle();
            // Without permission no fix is read, so latti stays at the 0 set by forget().
            assertEquals(0, MainActivity.latti, 0);
            String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
            // Discards the intent for the system permission screen, so the later assertNull
            // concerns only the link.
            next(a); // the system's permission screen
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // Grants the permission, then delivers the result directly with the dashboard's own
            // request code. The stored position must then appear.
            a.onRequestPermissionsResult(MainActivity.REQUEST_CODE_LOCATION_PERMISSION, asked, new int[] {PackageManager.PERMISSION_GRANTED});
            idle();
            assertEquals(LAT, MainActivity.latti, 0);

            ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_rate_us, 0);
            // No browser is registered in this test, so the link cannot resolve.
            assertEquals("Make Sure, Google Map Application is Installed", ShadowToast.getTextOfLatestToast());
            assertNull(next(a));

            DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
            // Opened without animation, so the drawer counts as open straight away.
            drawer.openDrawer(GravityCompat.START, false);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            a.onBackPressed();
            // With the drawer open, back must close the drawer and leave the exit dialog field
            // null.
            assertNull("the drawer closes instead of the exit question", a.alert);
            assertFalse(a.isFinishing());
        }
    }

    /**
     * instrumentedPackages has Robolectric instrument the gms location classes, so the
     * NoLocationServices shadow from MapScreensTest can replace them.
     */
    @Test
    @Config(instrumentedPackages = "com.google.android.gms.location", shadows = MapScreensTest.NoLocationServices.class)
    public void dashboardSaysWhenTheLocationTaskFails() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestGeocoder.deviceAt(LAT, LNG);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            idle();
            assertTrue(ShadowToast.showedToast("Location services unavailable"));
            assertEquals(0, MainActivity.latti, 0);
        }
    }

    @Test
    public void aBoughtOrOwnedRemoveAdsTurnsTheOldScreensAdsOff() {
        // get() only creates the activity object without running its lifecycle. It is needed only
        // as a Context for the helpers.
        Activity a = Robolectric.buildActivity(Activity.class).get();
        new StreetViewBillPurchaseHelper(a).onBillingItemAlreadyOwned("remove_ads", null);
        assertFalse(new PurchaseAdsChecker(a).shouldShowAds());
        // Clears the purchase preferences between the two callbacks, so each one has to turn ads
        // off by itself.
        a.getSharedPreferences("PurchasePrefs", Context.MODE_PRIVATE).edit().clear().commit();
        new StreetViewBillPurchaseHelper(a).onProductPurchasedSuccessfully(null, null);
        assertFalse(new PurchaseAdsChecker(a).shouldShowAds());
    }

    private static String styleOf(MapboxMap map) throws Exception {
        // A one-element array carries the style out of the callback. Its private uri field is then
        // read by reflection.
        Style[] style = new Style[1];
        map.getStyle(s -> style[0] = s);
        Field uri = Style.class.getDeclaredField("uri");
        uri.setAccessible(true);
        return (String) uri.get(style[0]);
    }

    @Test
    @Config(shadows = TestGeocoder.class)
    public void trafficMapCentresOnThePositionSearchesSwitchesStylesRecentresAndKeepsZoomInRange() throws Exception {
        // These statics are the stored position the traffic screen centres on.
        MainActivity.latti = LAT;
        MainActivity.lngti = LNG;
        Address mosque = new Address(Locale.US);
        mosque.setLatitude(31.5880);
        mosque.setLongitude(74.3107);
        TestGeocoder.PLACES.put("Badshahi Mosque", mosque);
        // create() only, so the taps below happen before the map style has loaded. The rest of the
        // lifecycle runs afterwards.
        try (ActivityController<TrafficActivity> c = Robolectric.buildActivity(TrafficActivity.class).create()) {
            TrafficActivity a = c.get();
            // taps before the map's style has loaded
            a.zoomInBtn.performClick();
            a.zoomOutBtn.performClick();
            a.myLocationBtn.performClick();
            a.nightTrafficLR.performClick();
            c.start().postCreate(null).resume().visible();
            idle();
            CameraPosition camera = a.mapbox.getCameraPosition();
            assertEquals(LAT, camera.target.getLatitude(), 0);
            assertEquals(6, camera.zoom, 0);
            assertEquals(LNG, a.marker.getPosition().getLongitude(), 0);
            // The day style is expected even though night was tapped before loading, so that early
            // tap had no lasting effect.
            assertEquals("mapbox://styles/mapbox/traffic-day-v2", styleOf(a.mapbox));

            a.searchEt.setText("Badshahi Mosque");
            // Searching via the IME action must move camera and marker to the registered mosque
            // address and clear the field.
            a.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(31.5880, a.mapbox.getCameraPosition().target.getLatitude(), 0);
            assertEquals(74.3107, a.marker.getPosition().getLongitude(), 0);
            assertEquals("", a.searchEt.getText().toString());

            a.mapLayerLR.performClick();
            // The layer button reveals the style chooser, whose night and day buttons then switch
            // the style URI.
            assertEquals(View.VISIBLE, a.choseMapLR.getVisibility());
            a.nightTrafficLR.performClick();
            assertEquals("mapbox://styles/mapbox/traffic-night-v2", styleOf(a.mapbox));
            a.dayTrafficLR.performClick();
            assertEquals("mapbox://styles/mapbox/traffic-day-v2", styleOf(a.mapbox));

            // Recentring must return to the stored position with a tilt of 30 and a bearing of
            // 180.
            a.myLocationBtn.performClick();
            camera = a.mapbox.getCameraPosition();
            assertEquals(LAT, camera.target.getLatitude(), 0);
            assertEquals(30, camera.tilt, 0);
            assertEquals(180, camera.bearing, 0);
            assertEquals(LAT, a.marker.getPosition().getLatitude(), 0);

            // Twenty zoom-in taps must end at 19 and twenty-five zoom-out taps at 1, so zoom is
            // expected to stay within 1 to 19 whatever level recentring left.
            for (int i = 0; i < 20; i++) a.zoomInBtn.performClick();
            assertEquals(19, a.mapbox.getCameraPosition().zoom, 0);
            for (int i = 0; i < 25; i++) a.zoomOutBtn.performClick();
            assertEquals(1, a.mapbox.getCameraPosition().zoom, 0);
        }
    }

    /**
     * Up to 500 rounds of an idle followed by a 10 ms sleep, about five seconds, then fails with
     * "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Opens the results screen for one category id, passed as the "id" extra.
     */
    private static ActivityController<NearPlaceResult> results(String category) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NearPlaceResult.class).putExtra("id", category);
        return Robolectric.buildActivity(NearPlaceResult.class, start).setup();
    }

    @Test
    public void nearbyCardsOpenTheirCategoryAndResultsListTheServersVenuesWhoseRowOpensTheRoute() throws Exception {
        // Eighteen cards matched by index to eighteen category ids. Each card must open
        // NearPlaceResult with its own id.
        int[] cards = {R.id.card_view_restaurant, R.id.card_view_cafe, R.id.card_view_groceries, R.id.card_view_parks,
                R.id.card_view_art, R.id.card_view_attraction, R.id.card_view_gym, R.id.card_view_pharmacy,
                R.id.card_view_electronics, R.id.card_view_cinema, R.id.card_view_atm, R.id.card_view_bank,
                R.id.card_view_carwash, R.id.card_view_zoo, R.id.card_view_temple, R.id.card_view_hospital,
                R.id.card_view_dentist, R.id.card_view_church};
        String[] ids = {CategoryIds.Restaurant, CategoryIds.Cafe, CategoryIds.Groceries, CategoryIds.PARK,
                CategoryIds.ArtGAllery, CategoryIds.Attraction, CategoryIds.Gym, CategoryIds.Pharmacy,
                CategoryIds.Electronic, CategoryIds.Cinema, CategoryIds.ATm, CategoryIds.Bank,
                CategoryIds.CarWash, CategoryIds.Zoo, CategoryIds.Temple, CategoryIds.Hospital,
                CategoryIds.Dentist, CategoryIds.Church};
        try (ActivityController<NearbyPlacesActivity> c = Robolectric.buildActivity(NearbyPlacesActivity.class).setup()) {
            for (int i = 0; i < cards.length; i++) {
                c.get().findViewById(cards[i]).performClick();
                Intent results = next(c.get());
                assertEquals(NearPlaceResult.class.getName(), results.getComponent().getClassName());
                assertEquals(ids[i], results.getStringExtra("id"));
            }
        }

        // forget() left the position at 0, so the screen has no stored location and must skip the
        // request, hide progress and toast.
        try (ActivityController<NearPlaceResult> c = results(CategoryIds.Restaurant)) {
            assertEquals("no stored location: no request", View.GONE, c.get().progressBar.getVisibility());
            assertEquals("Location not found", ShadowToast.getTextOfLatestToast());
        }
        MainActivity.latti = 51.5074;
        MainActivity.lngti = -0.1278;
        try (ActivityController<NearPlaceResult> c = results(CategoryIds.Restaurant)) {
            RecyclerView list = c.get().neaByRv;
            // Clears toasts from setup, so the count below covers only what follows.
            ShadowToast.reset();
            await(() -> list.getAdapter() != null);
            // The expected adapter count of three is one header row plus two venues.
            assertEquals("a header row and two venues", 3, list.getAdapter().getItemCount());
            // An explicit measure and layout at 1000 by 1000 px makes the list create its row
            // views, so getChildAt can return them.
            int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
            list.measure(spec, spec);
            list.layout(0, 0, 1000, 1000);
            // Child 0 is the header, so child 1 is the first venue.
            View rules = list.getChildAt(1);
            assertEquals("Rules", ((TextView) rules.findViewById(R.id.nameTv)).getText().toString());
            assertEquals("35 Maiden Lane", ((TextView) rules.findViewById(R.id.addressTv)).getText().toString());
            assertEquals(View.GONE, c.get().progressBar.getVisibility());
            assertEquals("each category has its icon: no row toasts", 0, ShadowToast.shownToastCount());

            rules.performClick();
            Intent route = next(c.get());
            assertEquals(NavigateActivity.class.getName(), route.getComponent().getClassName());
            // This route screen takes LatLng extras named origin and destination. The origin comes
            // from the stored position.
            LatLng origin = route.getParcelableExtra("origin"), destination = route.getParcelableExtra("destination");
            assertEquals(-0.1278, origin.getLongitude(), 0);
            assertEquals(51.5105, destination.getLatitude(), 0);
        }
        // Car wash has no venues in the data. The no-data text must show, and the list never gets
        // an adapter.
        try (ActivityController<NearPlaceResult> c = results(CategoryIds.CarWash)) {
            await(() -> c.get().noDataTv.getVisibility() == View.VISIBLE);
            assertEquals("No, Near By Location", c.get().noDataTv.getText().toString());
            assertNull(c.get().neaByRv.getAdapter());
        }
    }
}
