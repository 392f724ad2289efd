/*
 * Walks the start flow (splash, consent, language), the dashboard and the settings screen under
 * Robolectric, and holds static helpers that the other test classes reuse. start() builds and
 * resumes a screen. opened() checks which screen an activity launched and returns that intent, so
 * it can be passed straight to start(). await() idles the main looper until results from
 * background work arrive. Several tests set static ad, offer and counter flags and write to the
 * Firebase database, and forget() resets them after each test so the order of tests does not
 * matter.
 */
package com.fenberia.voice.navigation.traffic.status;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import ads.PurchaseAdsChecker;
import androidx.lifecycle.ViewModelProvider;
import bindings.ActivitySettingsBinding;
import com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity.VoiceNavigation;
import com.fenberia.voice.navigation.traffic.status.activities.NearByPlace.NewNearByPlacesActivity;
import com.fenberia.voice.navigation.traffic.status.activities.RouteAvtivity.RouteActivty;
import com.fenberia.voice.navigation.traffic.status.activities.StreetViewVist.PlacesStreetViewActivity;
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.MainActivity;
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.SplashActivity;
import com.fenberia.voice.navigation.traffic.status.activities.dialog.*;
import com.fenberia.voice.navigation.traffic.status.activities.language.LanguageActivity;
import com.fenberia.voice.navigation.traffic.status.activities.live_satellite_view.LiveSatelliteViewActivity;
import com.fenberia.voice.navigation.traffic.status.activities.mylocation.MyLocation;
import com.fenberia.voice.navigation.traffic.status.activities.privacypolicy.PrivacyPolicyStreetViewActivity;
import com.fenberia.voice.navigation.traffic.status.activities.settings.SettingsActivity;
import com.fenberia.voice.navigation.traffic.status.app.MyApplication;
import com.fenberia.voice.navigation.traffic.status.model.CountryExplore;
import com.google.firebase.database.*;
import databinding.ActivityDashboardBinding;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kc.AdFlowState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import pc.LanguageHelper;
import rc.CategoryState;
import tc.BillingHelper;
import tc.PrefsStore;
import viewmodel.DashboardViewModel;

/** The start (splash, consent, language), the dashboard and the settings. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * Pops the next intent the activity started and checks its target class; if nothing was
     * started the intent is null and this throws.
     */
    static Intent opened(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so views and click
        // listeners are ready when the test clicks them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T> T binding(Object activity, Class<T> type) throws Exception {
        // Reads the private generated view binding; getDeclaredField only searches the activity's
        // own class, so the field must be declared there under the name binding.
        java.lang.reflect.Field field = activity.getClass().getDeclaredField("binding");
        field.setAccessible(true);
        return type.cast(field.get(activity));
    }

    static <T> T read(String path, Class<T> type) throws InterruptedException {
        // A one-element array lets the listener, an inner class, hand the value back.
        Object[] value = new Object[1];
        // The listener stays attached, and await below idles the looper until the first non-null
        // snapshot arrives; a path that holds no value fails the test once the wait times out.
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(type); }
            @Override public void onCancelled(DatabaseError error) {}
        });
        await(() -> value[0] != null);
        return type.cast(value[0]);
    }

    /** Idles the main looper until the background threads' answers are in. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling plus a 10 ms sleep, about five seconds, give background
        // threads time to post their results to the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks once more, so a condition that never became true fails here.
        assertTrue(done.getAsBoolean());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void pickFirstLanguage(Activity language) {
        ListView list = language.findViewById(R.id.language_list);
        // Position 0 must already be checked as the saved language before it is clicked.
        assertEquals("the saved language is marked", 0, list.getCheckedItemPosition());
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    @Test
    public void firstRunGoesThroughConsentAndLanguageAndTheNextStartStraightToTheDashboard() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle(); // the app-open ad: no fill
        Activity consent = start(PrivacyPolicyStreetViewActivity.class, opened(splash, PrivacyPolicyStreetViewActivity.class));
        consent.findViewById(R.id.next_btn).performClick();
        // With the consent box unchecked, Next only shows this toast and opens nothing.
        assertEquals(consent.getString(R.string.please_check_next_button), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(consent).getNextStartedActivity());

        // Marks the ad-settings snapshot as received, with counter 4; the assertions below expect
        // token 4 to be saved as the key and the stored counter to move on.
        AdFlowState.haveGotSnapshot = true;
        AdFlowState.current_counter = 4.0;
        consent.findViewById(R.id.check).performClick();
        consent.findViewById(R.id.next_btn).performClick();
        Intent toLanguage = opened(consent, LanguageActivity.class);
        assertEquals(AdFlowState.access_token_4, consent.getSharedPreferences(consent.getPackageName(), 0).getString("MAPBOX_APP_KEY", null));
        assertTrue(consent.getSharedPreferences(CategoryState.isFirstPerference, 0).getBoolean("first", false));
        assertEquals("4 cycles to 1", 1.0, read("StreetViewAdsID/ADS_IDS/current_counter", Double.class), 0);

        Activity language = start(LanguageActivity.class, toLanguage);
        pickFirstLanguage(language);
        assertTrue(new PrefsStore(language).getBoolean("IS_LANGUAGE_DONE"));
        assertEquals("en", LanguageHelper.INSTANCE.getAppLanguage(language));
        // Each way into the dashboard sets its own fromActivity value: this one after first run,
        // splashToMain on a later start.
        assertEquals("splashToPrivacyToLanguageToMain", opened(language, MainActivity.class).getStringExtra("fromActivity"));

        // With consent and language stored by the steps above, a second splash skips both screens.
        splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("splashToMain", opened(splash, MainActivity.class).getStringExtra("fromActivity"));
    }

    @Test
    public void aPaidUserGetsNoAppOpenAdAndMovesOnAfterSixSeconds() {
        // Idles first so that work queued at app start is done before the purchase is stored.
        shadowOf(Looper.getMainLooper()).idle();
        new BillingHelper(RuntimeEnvironment.getApplication()).putAds(true);
        assertFalse("one purchase removes every screen's ads", new PurchaseAdsChecker(RuntimeEnvironment.getApplication()).shouldShowAds());
        SplashActivity splash = start(SplashActivity.class, null);
        // Nothing has opened at 5.9 s, and 0.2 s later the consent screen has, so the paid path
        // waits between 5.9 and 6.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        opened(splash, PrivacyPolicyStreetViewActivity.class);
    }

    @Test
    public void dashboardTilesOpenTheirScreensTheSecondAndFourthThroughTheInterstitialMenuAndBack() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        ActivityDashboardBinding b = binding(main, ActivityDashboardBinding.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Discards the permission request the dashboard launches first, so opened() below sees
        // only the tile intents.
        shadowOf(main).getNextStartedActivity(); // the notification permission request
        View[] tiles = {b.imageStreetBg, b.imageRotePlanner, b.imageVoiceNav, b.imageMyLocation,
                b.imageLiveSatelliteView, b.imageNearByPlaces, b.imageCountryInfo};
        Class<?>[] screens = {PlacesStreetViewActivity.class, RouteActivty.class, VoiceNavigation.class, MyLocation.class,
                LiveSatelliteViewActivity.class, NewNearByPlacesActivity.class, CountryExplore.class};
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].performClick();
            // The second and fourth tiles start nothing until the interstitial attempt ends on the
            // next idle; the others open at once.
            if (i == 1 || i == 3) {
                assertNull("via the interstitial", shadowOf(main).peekNextStartedActivity());
                shadowOf(Looper.getMainLooper()).idle();
            }
            opened(main, screens[i]);
        }
        // The shared click counter reads 1 after the seven taps.
        assertEquals("cadence restarted", 1, helpers.BackPressCounter.INSTANCE.getClickCount());

        b.imageMenu.performClick();
        opened(main, SettingsActivity.class);
        // The first back press from the dashboard opens the rate screen, and the second opens the
        // exit screen.
        main.onBackPressed();
        opened(main, RateUsActivity.class);
        main.onBackPressed();
        opened(main, LogoutActivity.class);

        assertEquals(View.VISIBLE, b.cardSubscription.getVisibility());
        b.cardSubscription.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("remove_ads", ShadowToast.getTextOfLatestToast());
        assertFalse(new BillingHelper(main).shouldShowAds());
    }

    @Test
    public void offerDialogsShowTheirOwnPricesOnceAProcessOrNetworkIssueOffline() throws Exception {
        // With this flag set, creating the dashboard shows the offer dialog.
        MyApplication.subscriptionNewYear = true;
        MainActivity main = start(MainActivity.class, null);
        DashboardViewModel model = new ViewModelProvider(main).get(DashboardViewModel.class);
        // Prices for both offers are posted, yet the dialog must show only the New Year pair.
        model.postSubsChristmasOffValue("$1.00");
        model.postSubsChristmasOriginalValue("$5.00");
        model.postSubsNewYearOffValue("$2.00");
        model.postSubsNewYearOriginalValue("$9.00");
        Dialog offer = ShadowDialog.getLatestDialog();
        // The dialog's text fills in only after the main looper runs the posted values.
        await(() -> text(offer, R.id.text_cut_value).length() > 0);
        assertEquals("$2.00", text(offer, R.id.text_offer_value));
        assertEquals("$9.00", text(offer, R.id.text_cut_value));
        start(MainActivity.class, null);
        // A second dashboard in the same process shows no new dialog, so the latest dialog is
        // still the first one.
        assertEquals("offered once a process", offer, ShadowDialog.getLatestDialog());

        MyApplication.subscriptionChristmas = true;
        ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both price fields show Network Issue instead of prices.
        shadowOf(net).setActiveNetworkInfo(null);
        binding(main, ActivityDashboardBinding.class).cardSubscription.performClick();
        Dialog christmas = ShadowDialog.getLatestDialog();
        await(() -> text(christmas, R.id.text_cut_value).length() > 0);
        assertEquals("Network Issue", text(christmas, R.id.text_offer_value));
        assertEquals("Network Issue", text(christmas, R.id.text_cut_value));
    }

    @Test
    @Config(instrumentedPackages = "com.google.android.gms.location", shadows = MapScreensTest.NoLocationServices.class)
    public void dashboardSaysWhenTheLocationTaskFails() {
        // Permission is granted so the dashboard goes on to request the location; that request is
        // expected to fail and show the toast below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        TestGeocoder.deviceAt(31.5204, 74.3587);
        start(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Location services unavailable"));
    }

    @Test
    public void everySettingsRowDoesItsJobAndBackOpensTheDashboard() throws Exception {
        // A browser activity that handles https view intents gives the privacy and more-apps links
        // an activity to resolve to.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.View");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, links);

        SettingsActivity settings = start(SettingsActivity.class, null);
        ActivitySettingsBinding b = binding(settings, ActivitySettingsBinding.class);
        b.viewExit.performClick();
        opened(settings, LogoutActivity.class);
        b.viewRateUs.performClick();
        opened(settings, RateUsActivity.class);
        b.viewPrivacy.performClick();
        // Each outside link, and share, also sets its own flag, checked after each click.
        assertEquals(Uri.parse("https://policy.example/2024/06/privacy-policy.html"), shadowOf(settings).getNextStartedActivity().getData());
        assertTrue(AdFlowState.showPrivacyPolicyForAppOpen);
        b.viewMore.performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"), shadowOf(settings).getNextStartedActivity().getData());
        assertTrue(AdFlowState.showMoreAppsForAppOpen);
        b.viewShare.performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName()));
        assertTrue(AdFlowState.showShareForAppOpen);

        b.textRemoveAds.setShimmerColors(new int[] {Color.WHITE, Color.RED}, null);
        b.cardRemoveAds.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("remove_ads", ShadowToast.getTextOfLatestToast());

        b.viewLanguage.performClick();
        Activity language = start(LanguageActivity.class, opened(settings, LanguageActivity.class));
        pickFirstLanguage(language);
        // When reached from settings, the language screen returns to the dashboard with a
        // different extra than on first run.
        assertEquals("setToLangDash", opened(language, MainActivity.class).getStringExtra("fromSettingToLangToDash"));

        b.imageBack.performClick();
        assertEquals("yes", opened(settings, MainActivity.class).getStringExtra("fromSettings"));
    }

    @After
    public void forget() {
        FirebaseDatabase.getInstance().getReference("StreetViewAdsID").setValue(null);
        AdFlowState.haveGotSnapshot = false;
        AdFlowState.current_counter = 1d;
        AdFlowState.consumeAppOpenSkip();
        helpers.BackPressCounter.INSTANCE.setClickCount(0);
        helper.HomeState.INSTANCE.setShowedHome(false);
        MyApplication.subscriptionChristmas = false;
        MyApplication.subscriptionNewYear = false;
    }
}
