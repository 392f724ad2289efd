package com.fenberia.voice.navigation.traffic.status;

import static com.fenberia.voice.navigation.traffic.status.StartTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity.VoiceNavigation;
import com.fenberia.voice.navigation.traffic.status.activities.NearByPlace.NewNearByPlacesActivity;
import com.fenberia.voice.navigation.traffic.status.activities.RouteAvtivity.RouteActivty;
import com.fenberia.voice.navigation.traffic.status.activities.StreetViewVist.PlacesStreetViewActivity;
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.MainActivity;
import com.fenberia.voice.navigation.traffic.status.activities.dialog.LogoutActivity;
import com.fenberia.voice.navigation.traffic.status.activities.dialog.RateUsActivity;
import com.fenberia.voice.navigation.traffic.status.activities.live_satellite_view.LiveSatelliteViewActivity;
import com.fenberia.voice.navigation.traffic.status.activities.mylocation.MyLocation;
import com.fenberia.voice.navigation.traffic.status.activities.settings.SettingsActivity;
import com.fenberia.voice.navigation.traffic.status.app.MyApplication;
import com.fenberia.voice.navigation.traffic.status.model.CountryExplore;
import databinding.ActivityDashboardBinding;
import helper.HomeState;
import helpers.BackPressCounter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import tc.BillingHelper;
import viewmodel.DashboardViewModel;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    static <T> T binding(Object activity, Class<T> type) throws Exception {
        java.lang.reflect.Field field = activity.getClass().getDeclaredField("binding");
        field.setAccessible(true);
        return type.cast(field.get(activity));
    }

    /** Runs the main looper until the coroutines' background hops are back. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void tilesOpenTheirScreensTheSecondAndFourthThroughTheInterstitialMenuAndBack() throws Exception {
        MainActivity main = StartTest.start(MainActivity.class, null);
        ActivityDashboardBinding b = binding(main, ActivityDashboardBinding.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("asks to post notifications", "android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(main).getNextStartedActivity().getAction());
        View[] tiles = {b.imageStreetBg, b.imageRotePlanner, b.imageVoiceNav, b.imageMyLocation,
                b.imageLiveSatelliteView, b.imageNearByPlaces, b.imageCountryInfo};
        Class<?>[] screens = {PlacesStreetViewActivity.class, RouteActivty.class, VoiceNavigation.class, MyLocation.class,
                LiveSatelliteViewActivity.class, NewNearByPlacesActivity.class, CountryExplore.class};
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].performClick();
            if (i == 1 || i == 3) {
                assertNull("click " + (i + 1) + " waits for the interstitial", shadowOf(main).peekNextStartedActivity());
                shadowOf(Looper.getMainLooper()).idle();
            }
            opened(main, screens[i]);
        }
        assertEquals("the cadence starts again after six clicks", 1, BackPressCounter.INSTANCE.getClickCount());

        b.imageMenu.performClick();
        opened(main, SettingsActivity.class);
        main.onBackPressed();
        opened(main, RateUsActivity.class);
        main.onBackPressed();
        opened(main, LogoutActivity.class);
    }

    @Test
    public void subscriptionCardShowsWhileUnpaidAndItsPurchaseEndsUnpaid() throws Exception {
        MainActivity main = StartTest.start(MainActivity.class, null);
        ActivityDashboardBinding b = binding(main, ActivityDashboardBinding.class);
        assertEquals(View.VISIBLE, b.cardSubscription.getVisibility());
        b.cardSubscription.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the store has no such product", "remove_ads", ShadowToast.getTextOfLatestToast());
        assertFalse(new BillingHelper(main).shouldShowAds());

        new BillingHelper(main).putAds(true);
        b = binding(StartTest.start(MainActivity.class, null), ActivityDashboardBinding.class);
        assertEquals(View.GONE, b.cardSubscription.getVisibility());
    }

    @Test
    public void offerDialogsShowTheirOwnPricesOnceAProcessOrNetworkIssueOffline() throws Exception {
        MyApplication.subscriptionNewYear = true;
        MainActivity main = StartTest.start(MainActivity.class, null);
        DashboardViewModel model = new ViewModelProvider(main).get(DashboardViewModel.class);
        model.postSubsChristmasOffValue("$1.00");
        model.postSubsChristmasOriginalValue("$5.00");
        model.postSubsNewYearOffValue("$2.00");
        model.postSubsNewYearOriginalValue("$9.00");
        settle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("$2.00", ((TextView) offer.findViewById(R.id.text_offer_value)).getText().toString());
        assertEquals("$9.00", ((TextView) offer.findViewById(R.id.text_cut_value)).getText().toString());

        StartTest.start(MainActivity.class, null);
        assertEquals("offered once a process", offer, ShadowDialog.getLatestDialog());

        MyApplication.subscriptionChristmas = true;
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(null);
        binding(main, ActivityDashboardBinding.class).cardSubscription.performClick();
        settle();
        offer = ShadowDialog.getLatestDialog();
        assertEquals("Network Issue", ((TextView) offer.findViewById(R.id.text_offer_value)).getText().toString());
        assertEquals("Network Issue", ((TextView) offer.findViewById(R.id.text_cut_value)).getText().toString());
    }

    @After
    public void forget() {
        BackPressCounter.INSTANCE.setClickCount(0);
        HomeState.INSTANCE.setShowedHome(false);
        MyApplication.subscriptionChristmas = false;
        MyApplication.subscriptionNewYear = false;
    }
}
