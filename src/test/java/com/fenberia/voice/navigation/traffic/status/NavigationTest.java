/*
 * Robolectric tests for the route screen (NavigateActivity) and the voice form (VoiceNavigation),
 * driven through launch extras, clicks, permission results and location fixes, asserting what each
 * screen shows or starts. Positions come from the shadowed LocationManager, either as a last known
 * fix or as a simulated update. Addresses come from the TestGeocoder table, which each test fills
 * and reset() empties. reset() also clears Dexter's singleton and the shared back-press counter.
 * Waiting on work that leaves the main thread is done with await, which alternates sleeping with
 * draining the paused main looper.
 */
package com.fenberia.voice.navigation.traffic.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity.NavigateActivity;
import com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity.VoiceNavigation;
import com.fenberia.voice.navigation.traffic.status.activities.RouteAvtivity.RouteActivty;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import databinding.ActivityNavigateBinding;
import helpers.BackPressCounter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestGeocoder.class)
public class NavigationTest {

    /**
     * Runs after every test, and is also called directly between screens in
     * locationRationaleGoesOnToTheSystemRequest. Dexter keeps its singleton in a private static
     * field named instance; setting it to null by reflection means the next screen starts from a
     * fresh Dexter rather than one left from before. The geocoder table and the back-press counter
     * are static too, so they are put back here.
     */
    @After
    public void reset() throws Exception {
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
        TestGeocoder.PLACES.clear();
        BackPressCounter.INSTANCE.setBackPressClickCounter(0);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Shadow of the application's LocationManager, used both to plant fixes and to check which
     * update listeners are still registered.
     */
    private static ShadowLocationManager device() {
        return shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * A GPS-provider fix at the given coordinates, stamped with the current wall-clock time.
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Runs the main looper until [done] holds, while the screens' own threads work. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Makes at most 1000 rounds of a 10 ms sleep, about ten seconds in all. Each round sleeps
        // before idling, so background threads get time to post their results to the main looper
        // before it is drained. The final assertTrue fails the test if the condition never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static ActivityController<NavigateActivity> routeTo(double lat, double lng, String name) {
        // The origin extras are zero, yet the first test expects the road to begin at the last
        // known fix (10.0, 20.0), not at these coordinates.
        Intent intent = new Intent(app(), NavigateActivity.class)
                .putExtra("origin_latitude", 0.0).putExtra("origin_longitude", 0.0)
                .putExtra("destination_latitude", lat).putExtra("destination_longitude", lng)
                .putExtra("destination_name", name);
        // setup() takes the activity through create, start, post-create, resume and visible. The
        // extra idle then runs whatever it posted to the main looper during those steps.
        ActivityController<NavigateActivity> c = Robolectric.buildActivity(NavigateActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /**
     * Keeps the map's overlay order, so index 0 is the first overlay of that type that was added.
     * The tests rely on this: the destination marker comes before the user marker.
     */
    private static <T extends Overlay> List<T> overlays(NavigateActivity a, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Overlay o : a.mapView.getOverlays()) if (type.isInstance(o)) found.add(type.cast(o));
        return found;
    }

    @Test
    public void routeScreenMarksTheDestinationDrawsTheRoadAndClosesTheDialog() throws Exception {
        device().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(10.0, 20.0));
        try (ActivityController<NavigateActivity> c = routeTo(10.5, 20.0, "Lake")) {
            NavigateActivity a = c.get();
            // The loading dialog must still be open right after setup, before the looper clock has
            // moved.
            assertTrue("loading until the road is in", a.dialog.isShowing());
            Marker destination = overlays(a, Marker.class).get(0);
            assertEquals("Lake", destination.getTitle());
            assertEquals(new GeoPoint(10.5, 20.0), destination.getPosition());

            // Robolectric's main looper is paused. idleFor moves its clock on two seconds so that
            // delayed tasks run before polling starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            await(() -> !a.dialog.isShowing());
            Polyline road = overlays(a, Polyline.class).get(0);
            // The expected road has exactly two points, the last known fix and then the
            // destination, and it must be drawn in red.
            assertEquals(Arrays.asList(new GeoPoint(10.0, 20.0), new GeoPoint(10.5, 20.0)), road.getActualPoints());
            assertEquals(Color.RED, road.getOutlinePaint().getColor());
        }
    }

    @Test
    public void routeScreenWithoutAFixShowsItsToastClosesTheDialogAndKeepsStart() {
        // No last known location is set, so the screen has no fix to start from.
        try (ActivityController<NavigateActivity> c = routeTo(10.5, 20.0, "Lake")) {
            NavigateActivity a = c.get();
            assertEquals(a.getString(R.string.failed_to_get_location), ShadowToast.getTextOfLatestToast());
            assertTrue(overlays(a, Marker.class).isEmpty());
            // The dialog must already be closed, since no road is coming.
            assertFalse("no road to wait for", a.dialog.isShowing());
            // Start is tapped anyway and must stay visible, meaning navigation did not begin.
            a.binding.startBtn.performClick();
            assertEquals(View.VISIBLE, a.binding.startBtn.getVisibility());
        }
    }

    @Test
    public void startFollowsTheUserWithDistanceAndTimeAndBackCloses() throws Exception {
        // An address registered at the very point of the fix, so the user marker's title comes
        // from it.
        TestGeocoder.place("1 Start Road", 10.0, 20.0);
        device().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(10.0, 20.0));
        try (ActivityController<NavigateActivity> c = routeTo(10.5, 20.0, "Lake")) {
            NavigateActivity a = c.get();
            ActivityNavigateBinding b = a.binding;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            await(() -> !a.dialog.isShowing());

            b.startBtn.performClick();
            assertEquals(View.GONE, b.startBtn.getVisibility());
            assertEquals(View.VISIBLE, b.bottomSheetVoice.getVisibility());
            // The second Marker overlay, added after the destination marker from setup.
            Marker user = overlays(a, Marker.class).get(1);
            assertEquals("geocoded from the fix", "1 Start Road", user.getTitle());
            // Worked check: 0.5 degrees of latitude is about 55.66 km. 1 h 6 min 47 s is 4007 s,
            // and 55,660 m / 4007 s ≈ 13.9 m/s, which is about 50 km/h.
            await(() -> "55.66 km".contentEquals(b.tvCountDistanceVoice.getText()));
            assertEquals("1 hours 6 min 47 sec", b.tvCountDurationVoice.getText().toString());

            // At 10.4 the gap is 0.1 degrees, about 11.13 km. 13 min 21 s is 801 s, and 11,130 /
            // 801 ≈ 13.9 m/s, so both expected pairs imply the same speed.
            device().simulateLocation(fix(10.4, 20.0));
            await(() -> "11.13 km".contentEquals(b.tvCountDistanceVoice.getText()));
            assertEquals("13 min 21 sec", b.tvCountDurationVoice.getText().toString());
            assertEquals(new GeoPoint(10.4, 20.0), user.getPosition());

            // One second of idling lets the sheet settle before its state is read.
            b.ivLineVoice.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(b.bottomSheetVoice).getState());
            // The back arrow must finish the route screen.
            b.ivArrowBack.performClick();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void voiceFormFillsOriginTakesSpokenDestinationAndOpensTheRoute() throws Exception {
        // Permission is granted before setup, so the form can ask for location updates as soon as
        // it starts.
        shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestGeocoder.place("1 Main Street", 52.52, 13.405);
        TestGeocoder.place("Lake", 10.5, 20.0);
        TestGeocoder.deviceAt(52.52, 13.405);
        // A made-up recognizer package. Registering an activity with an ACTION_RECOGNIZE_SPEECH
        // filter and the DEFAULT category lets the implicit speech intent resolve. The refusal
        // test leaves this out and gets the unsupported toast instead.
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Listen");
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.addActivityIfNotPresent(recognizer);
        IntentFilter speech = new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speech.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(recognizer, speech);

        try (ActivityController<VoiceNavigation> c = Robolectric.buildActivity(VoiceNavigation.class).setup()) {
            VoiceNavigation a = c.get();
            EditText origin = a.findViewById(R.id.et_c_voice);
            // The origin field is expected to fill from the reverse lookup at deviceAt's
            // coordinates, 52.52, 13.405.
            await(() -> "1 Main Street".contentEquals(origin.getText()));
            // TestGeocoder records the thread that ran the reverse lookup, and that thread must
            // not be the main one.
            assertNotSame("looked up off the main thread", Looper.getMainLooper().getThread(), TestGeocoder.reverseLookupThread);
            assertFalse(device().getLocationUpdateListeners().isEmpty());

            // Drops the intents started during setup, so the next one read is the speech request.
            shadowOf(a).clearNextStartedActivities();
            a.findViewById(R.id.mike_image_voice).performClick();
            ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
            // Two candidate phrases are returned, and the assertion below expects the first one,
            // "Lake", to be used.
            shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                    .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Lake", "Lace"))));
            assertEquals("Lake", ((EditText) a.findViewById(R.id.et_d_speak)).getText().toString());

            // The origin resolves to 52.52, 13.405 and "Lake" resolves to 10.5, 20.0 through
            // TestGeocoder, so the route intent must carry exactly those values.
            a.findViewById(R.id.btn_navigation_).performClick();
            Intent route = shadowOf(a).getNextStartedActivity();
            assertEquals(NavigateActivity.class.getName(), route.getComponent().getClassName());
            assertEquals(52.52, route.getDoubleExtra("origin_latitude", 0), 1e-9);
            assertEquals(13.405, route.getDoubleExtra("origin_longitude", 0), 1e-9);
            assertEquals(10.5, route.getDoubleExtra("destination_latitude", 0), 1e-9);
            assertEquals(20.0, route.getDoubleExtra("destination_longitude", 0), 1e-9);
            assertEquals("Lake", route.getStringExtra("destination_name"));
        }
        // Leaving the try block closes the controller. After that, no location listener may
        // remain.
        assertTrue("updates end with the screen", device().getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void voiceFormWithoutAFixRoutesFromTheTypedOriginAndForgetsAFailedSearch() {
        // No permission is granted here, so the origin has to come from the typed "Home", which
        // geocodes to 52.52, 13.405.
        TestGeocoder.place("Home", 52.52, 13.405);
        TestGeocoder.place("Lake", 10.5, 20.0);
        // "Offline" is entered in the table with a null value. The second tap below must start
        // nothing, not even a route that reuses the earlier Lake coordinates.
        TestGeocoder.PLACES.put("Offline", null);
        try (ActivityController<VoiceNavigation> c = Robolectric.buildActivity(VoiceNavigation.class).setup()) {
            VoiceNavigation a = c.get();
            EditText destination = a.findViewById(R.id.et_d_speak);
            ((EditText) a.findViewById(R.id.et_c_voice)).setText("Home");
            destination.setText("Lake");
            shadowOf(a).clearNextStartedActivities();
            a.findViewById(R.id.btn_navigation_).performClick();
            Intent route = shadowOf(a).getNextStartedActivity();
            assertEquals(52.52, route.getDoubleExtra("origin_latitude", 0), 1e-9);
            assertEquals(13.405, route.getDoubleExtra("origin_longitude", 0), 1e-9);

            destination.setText("Offline");
            a.findViewById(R.id.btn_navigation_).performClick();
            assertNull("not to the earlier destination", shadowOf(a).getNextStartedActivity());
        }
    }

    /** A device without Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class NoPlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    /**
     * The method-level config lists TestGeocoder again alongside NoPlayServices. Only the toast
     * shown after setup is checked.
     */
    @Test
    @Config(shadows = {TestGeocoder.class, NoPlayServices.class})
    public void voiceFormWithoutPlayServicesSaysSoAndResumes() {
        shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestGeocoder.deviceAt(52.52, 13.405);
        try (ActivityController<VoiceNavigation> c = Robolectric.buildActivity(VoiceNavigation.class).setup()) {
            assertEquals(c.get().getString(R.string.cannot_connect_to_play_services), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void locationRationaleGoesOnToTheSystemRequest() throws Exception {
        // Rationale display is switched on for fine location. The test still expects
        // DexterActivity to go on and request a permission for each screen.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // The same check runs for both screens. The reset() call between them clears Dexter's
        // singleton, so the second screen does not inherit the first one's.
        for (Class<? extends Activity> screen : Arrays.asList(VoiceNavigation.class, RouteActivty.class)) {
            try (ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
                 ActivityController<DexterActivity> dexter = Robolectric.buildActivity(DexterActivity.class).setup()) {
                assertNotNull(screen.getSimpleName(), shadowOf(dexter.get()).getLastRequestedPermission());
            }
            reset();
        }
    }

    @Test
    public void voiceFormRefusesMissingFieldsUnknownPlacesAndMissingRecognizer() {
        TestGeocoder.place("Lake", 10.5, 20.0);
        try (ActivityController<VoiceNavigation> c = Robolectric.buildActivity(VoiceNavigation.class).setup()) {
            VoiceNavigation a = c.get();
            EditText origin = a.findViewById(R.id.et_c_voice);
            EditText destination = a.findViewById(R.id.et_d_speak);
            View navigate = a.findViewById(R.id.btn_navigation_);
            shadowOf(a).clearNextStartedActivities();

            // No recognizer is registered in this test, so tapping the mic must produce the
            // unsupported-speech toast.
            a.findViewById(R.id.mike_image_voice).performClick();
            assertEquals(a.getString(R.string.your_device_doesn_t_support_speech_input), ShadowToast.getTextOfLatestToast());

            // A destination made only of spaces counts as empty.
            destination.setText("   ");
            navigate.performClick();
            assertEquals(a.getString(R.string.please_enter_destination), ShadowToast.getTextOfLatestToast());

            // The destination is present but the origin is empty, and no permission means no fix,
            // so the form asks for a location.
            destination.setText("Lake");
            navigate.performClick();
            assertEquals(a.getString(R.string.please_enter_location), ShadowToast.getTextOfLatestToast());

            origin.setText("Home");
            // "Atlantis" is not in the geocoder table, so the lookup fails, the route-not-found
            // toast appears and no screen is started.
            destination.setText("Atlantis");
            navigate.performClick();
            assertEquals(a.getString(R.string.route_not_found), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void deniedLocationPermissionToastsThenPointsToTheAppSettingsOnTheThird() {
        try (ActivityController<VoiceNavigation> c = Robolectric.buildActivity(VoiceNavigation.class).setup()) {
            VoiceNavigation a = c.get();
            // Reuses the request code and permissions the screen actually asked for, so the
            // results reach its handler.
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            int[] denied = {PackageManager.PERMISSION_DENIED};
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
            assertEquals(a.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
            // The second denial is not checked. After the third, the dialog pointing to app
            // settings is expected.
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
            assertEquals(a.getString(R.string.location_permission_is_required_for_this_app_please_enable_it_in_settings),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
    }

    @Test
    public void voiceFormBackCadenceClosesAndWraps() {
        try (ActivityController<VoiceNavigation> c = Robolectric.buildActivity(VoiceNavigation.class).setup()) {
            VoiceNavigation a = c.get();
            // With the counter at 0, the drawer icon acts as back. The screen must finish and the
            // counter must end at 1.
            a.findViewById(R.id.drawer_icon_voice).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("closes once the interstitial gives up", a.isFinishing());
            assertEquals(1, BackPressCounter.INSTANCE.getBackPressClickCounter());
        }
        // The counter is preset to 5. The next back press must finish the screen and wrap the
        // counter to 0.
        BackPressCounter.INSTANCE.setBackPressClickCounter(5);
        try (ActivityController<VoiceNavigation> c = Robolectric.buildActivity(VoiceNavigation.class).setup()) {
            c.get().onBackPressed();
            assertTrue(c.get().isFinishing());
            assertEquals(0, BackPressCounter.INSTANCE.getBackPressClickCounter());
        }
    }
}
