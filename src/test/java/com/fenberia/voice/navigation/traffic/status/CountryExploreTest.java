/*
 * Robolectric tests of the country explorer screen with a TestServer rule. They cover loading and
 * filtering the list, keeping the list across recreation, the failure path, the back-press counter
 * and the hand-off to the detail screen. APICOUNTER and the back-press counter live in singletons
 * that survive between tests, so both are zeroed before and after each test.
 */
package com.fenberia.voice.navigation.traffic.status;

import static com.fenberia.voice.navigation.traffic.status.StartScreensTest.binding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.fenberia.voice.navigation.traffic.status.activities.countryexplore.ArabEmiratesActivity;
import com.fenberia.voice.navigation.traffic.status.model.CountryExplore;
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils;
import databinding.ActivityCountryBinding;
import databinding.ActivityCountryExploreBinding;
import helpers.BackPressCounter;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CountryExploreTest {
    @Rule public TestServer server = new TestServer();

    @Before
    @After
    public void resetCounters() {
        // The assertions below expect both counters to start at 0.
        AppUtils.INSTANCE.setAPICOUNTER(0);
        BackPressCounter.INSTANCE.setBackPressClickCounter(0);
    }

    /** Runs the main looper until the server's answer has been handled (it comes from OkHttp's thread). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about ten seconds in all. Each round sleeps so the network
        // thread can post its work, then drains the main looper, and the loop stops as soon as the
        // condition holds.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails here with a message instead of
        // letting the caller assert on half-loaded views.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static ActivityCountryExploreBinding loaded(ActivityController<CountryExplore> c) throws Exception {
        ActivityCountryExploreBinding b = binding(c.get(), ActivityCountryExploreBinding.class);
        // A positive adapter count is the sign that the fetched list has reached the adapter.
        waitFor(() -> b.recCountry.getAdapter().getItemCount() > 0);
        return b;
    }

    @Test
    public void listLoadsOncePerViewModelAndFiltersByNameIgnoringCase() throws Exception {
        try (ActivityController<CountryExplore> c = Robolectric.buildActivity(CountryExplore.class).setup()) {
            ActivityCountryExploreBinding b = loaded(c);
            assertEquals(12, b.recCountry.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, b.etSearch.getVisibility());
            assertFalse("no country cards under the list", c.get().findViewById(R.id.card_uae).isShown());
            assertEquals(View.GONE, b.progressCountry.getVisibility());
            assertEquals("the next request takes the next key", 1, AppUtils.INSTANCE.getAPICOUNTER());

            b.etSearch.setText("AR");
            // Filtering is a case-insensitive substring match, so AR also hits Qatar, where the
            // letters sit inside the name.
            assertEquals("United Arab Emirates, Argentina, Qatar", 3, b.recCountry.getAdapter().getItemCount());
            assertEquals(View.GONE, b.textNotFound.getVisibility());
            // A term that matches nothing empties the adapter and shows textNotFound.
            b.etSearch.setText("xyz");
            assertEquals(0, b.recCountry.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, b.textNotFound.getVisibility());
            // Clearing the term restores the full list instead of keeping the last filter.
            b.etSearch.setText("");
            assertEquals(12, b.recCountry.getAdapter().getItemCount());

            // recreate() destroys and rebuilds the activity as a configuration change would,
            // keeping its ViewModels, so the new binding must be looked up again.
            c.recreate();
            ActivityCountryExploreBinding again = binding(c.get(), ActivityCountryExploreBinding.class);
            // One idle is enough here because no network answer is awaited.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("the kept list is shown again", 12, again.recCountry.getAdapter().getItemCount());
            assertEquals(View.GONE, again.progressCountry.getVisibility());
            // The count staying at 1 shows that the rebuilt screen reused the list held by the
            // kept view model instead of fetching again.
            assertEquals("no second request", 1, AppUtils.INSTANCE.getAPICOUNTER());
        }
    }

    @Test
    public void serverErrorOrNoConnectionEndsTheLoaderWithTheNotFoundText() throws Exception {
        // Two failure cases: the api/none path on the same server, and port 1 on localhost, where
        // no connection can be made.
        String all = System.getProperty("countryapi.url");
        for (String url : new String[] {all.replace("api/all", "api/none"), "http://127.0.0.1:1/api/all"}) {
            System.setProperty("countryapi.url", url);
            try (ActivityController<CountryExplore> c = Robolectric.buildActivity(CountryExplore.class).setup()) {
                ActivityCountryExploreBinding b = binding(c.get(), ActivityCountryExploreBinding.class);
                // Here the hidden loader, not a filled adapter, marks the end of the attempt.
                waitFor(() -> b.progressCountry.getVisibility() == View.GONE);
                assertEquals(0, b.recCountry.getAdapter().getItemCount());
                assertEquals(View.VISIBLE, b.textNotFound.getVisibility());
                // The search box stays hidden when there is nothing to filter.
                assertEquals(View.GONE, b.etSearch.getVisibility());
            }
        }
    }

    @Test
    public void backRunsTheSixPressCadence() throws Exception {
        try (ActivityController<CountryExplore> c = Robolectric.buildActivity(CountryExplore.class).setup()) {
            // First press: the counter goes from 0 to 1, and with no interstitial loaded the
            // screen finishes at once.
            binding(c.get(), ActivityCountryExploreBinding.class).imageBack.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no interstitial fills: the screen closes", c.get().isFinishing());
            assertEquals(1, BackPressCounter.INSTANCE.getBackPressClickCounter());
        }
        // Starting at 5 makes the next press the sixth, which wraps the counter back to 0.
        BackPressCounter.INSTANCE.setBackPressClickCounter(5);
        try (ActivityController<CountryExplore> c = Robolectric.buildActivity(CountryExplore.class).setup()) {
            // The system back path is called directly to show that it uses the same counter as the
            // back icon.
            c.get().onBackPressed();
            assertTrue(c.get().isFinishing());
            assertEquals("the cycle starts again", 0, BackPressCounter.INSTANCE.getBackPressClickCounter());
        }
    }

    @Test
    public void tapOpensTheDetailAndBackReturnsToTheList() throws Exception {
        Intent opened;
        try (ActivityController<CountryExplore> c = Robolectric.buildActivity(CountryExplore.class).setup()) {
            RecyclerView grid = loaded(c).recCountry;
            // A RecyclerView creates view holders only after it is measured and laid out, so it is
            // given a 1080 by 1920 size before position 0 is looked up.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            // Position 0 is the first country of the list, and its detail screen is
            // ArabEmiratesActivity.
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            opened = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(ArabEmiratesActivity.class.getName(), opened.getComponent().getClassName());
            assertTrue(c.get().isFinishing());
        }
        // The captured intent is replayed to start the detail screen, so it gets the same extras
        // the list put in.
        try (ActivityController<ArabEmiratesActivity> c = Robolectric.buildActivity(ArabEmiratesActivity.class, opened).setup()) {
            ActivityCountryBinding b = binding(c.get(), ActivityCountryBinding.class);
            assertEquals("United Arab Emirates", b.textCountryName.getText().toString());
            assertEquals("Abu Dhabi", b.inputCapital.getText().toString());
            assertEquals("9890400", b.inputPopulation.getText().toString());
            assertEquals("United Arab Emirates", b.inputOfficialName.getText().toString());
            assertEquals("Asia", b.inputRegion.getText().toString());
            // area is a Double, so 83600 is shown as 83600.0.
            assertEquals("83600.0", b.inputArea.getText().toString());
            assertEquals("Arabic", b.inputLang.getText().toString());
            assertNotNull("offline the placeholder flag shows", b.imageCountry.getDrawable());

            b.imageBack.performClick();
            // Back from the detail screen starts the list screen again as well as finishing.
            assertEquals(CountryExplore.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(c.get().isFinishing());
        }
    }
}
