/*
 * Checks the street-view screens under Robolectric: the category grid, the place list read from
 * the file named in its extra, the detail screen and the video screen. Tests click the real views,
 * read the intent each screen starts, and idle the main looper so pending ad and image callbacks
 * run. The back-press counter is a shared static that decides whether closing a screen waits for
 * an interstitial, so it is reset after every test.
 */
package com.fenberia.voice.navigation.traffic.status;

import static com.fenberia.voice.navigation.traffic.status.StartScreensTest.binding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenberia.voice.navigation.traffic.status.activities.StreetViewVist.PlacesStreetViewActivity;
import com.fenberia.voice.navigation.traffic.status.activities.StreetViewVist.StreetViewCategoryAirActivity;
import com.fenberia.voice.navigation.traffic.status.activities.StreetViewVist.StreetViewDetailActivity;
import com.fenberia.voice.navigation.traffic.status.activities.StreetViewVist.YouTubeActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import databinding.PlacesStreetViewBinding;
import databinding.StreetViewDetailBinding;
import helpers.BackPressCounter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StreetViewTest {

    @After
    public void resetCounter() {
        // The counter is static and drives the cadence the back-press test checks, so it goes back
        // to 0 after each test.
        BackPressCounter.INSTANCE.setBackPressClickCounter(0);
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> type, String key, String value) {
        // Every screen tested through this helper gets its input as one string extra.
        return Robolectric.buildActivity(type, new Intent().putExtra(key, value)).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachCategoryOpensItsPlaceListAndBackClosesAfterTheAdStandIn() throws Exception {
        try (ActivityController<PlacesStreetViewActivity> c = Robolectric.buildActivity(PlacesStreetViewActivity.class).setup()) {
            PlacesStreetViewBinding b = binding(c.get(), PlacesStreetViewBinding.class);
            View[] images = {b.imageAirports, b.imageArt, b.imageHighest, b.imageShopping, b.imageParks, b.imageBeaches, b.imageTourist};
            // Each extra is a file name and a screen title joined by a colon, in the same order as
            // the images.
            String[] extras = {"airPorts.json:Airports", "artgallory.json:Art Galleries", "peaks_places.json:Peaks",
                "malls_places.json:Shopping Malls", "park_places.json:Parks", "beaches_places.json:Beaches", "tourist_places.json:Famous Places"};
            for (int i = 0; i < images.length; i++) {
                images[i].performClick();
                Intent opened = shadowOf(c.get()).getNextStartedActivity();
                assertEquals(StreetViewCategoryAirActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(extras[i], opened.getStringExtra("jsonfile"));
            }
            b.imageBack.performClick();
            // The back tap goes through the ad path, so the screen finishes only once the looper
            // has run the no-fill result.
            idle();
            assertTrue("no interstitial fills, so the screen closes", c.get().isFinishing());
            // One back press moved the counter from 0 to 1.
            assertEquals(1, BackPressCounter.INSTANCE.getBackPressClickCounter());
        }
    }

    @Test
    public void backPressCadenceClosesAtOnceBetweenAdsAndWrapsAfterTheSixth() {
        // Each pair is the counter before a back press and after it: 1 goes to 2 and 5 wraps to 0,
        // and both close the screen at once.
        int[][] cases = {{1, 2}, {5, 0}};
        for (int[] counts : cases) {
            BackPressCounter.INSTANCE.setBackPressClickCounter(counts[0]);
            try (ActivityController<PlacesStreetViewActivity> c = Robolectric.buildActivity(PlacesStreetViewActivity.class).setup()) {
                c.get().onBackPressed();
                assertTrue(c.get().isFinishing());
                assertEquals(counts[1], BackPressCounter.INSTANCE.getBackPressClickCounter());
            }
        }
        // A counter of 4 makes the press try an interstitial, so closing waits for the looper.
        BackPressCounter.INSTANCE.setBackPressClickCounter(4);
        try (ActivityController<PlacesStreetViewActivity> c = Robolectric.buildActivity(PlacesStreetViewActivity.class).setup()) {
            c.get().onBackPressed();
            assertFalse("the fifth press waits for the interstitial", c.get().isFinishing());
            idle();
            assertTrue(c.get().isFinishing());
            assertEquals(5, BackPressCounter.INSTANCE.getBackPressClickCounter());
        }
    }

    @Test
    public void placeListShowsTheFilesPlacesAndARowOpensItsDetail() {
        try (ActivityController<StreetViewCategoryAirActivity> c = start(StreetViewCategoryAirActivity.class, "jsonfile", "airPorts.json:Airports")) {
            Activity a = c.get();
            assertEquals("Airports", ((TextView) a.findViewById(R.id.textCatName)).getText().toString());
            RecyclerView list = a.findViewById(R.id.recycler_view_street_airports);
            // The airports file holds four places.
            assertEquals(4, list.getAdapter().getItemCount());
            // A fixed 480 by 800 measure and layout make the list create its rows, so the first
            // view holder can be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Singapore Changi Airport", ((TextView) row.findViewById(R.id.tv_name_street_airports)).getText().toString());
            assertEquals("Airport", ((TextView) row.findViewById(R.id.tv_category_street_airports)).getText().toString());

            row.performClick();
            Intent opened = shadowOf(a).getNextStartedActivity();
            assertEquals(StreetViewDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("Singapore Changi Airport", opened.getStringExtra("titlename"));
            // The row passes on the place's name, video id and image address from the file.
            assertEquals("jNQXAC9IVRw", opened.getStringExtra("videoUrl"));
            assertEquals("https://commons.wikimedia.org/wiki/Special:FilePath/Changi_Airport_Terminal_3.jpg", opened.getStringExtra("imgeUrl"));

            // The list's back arrow finishes the screen directly.
            a.findViewById(R.id.imageBackCat).performClick();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void detailShowsTitleEndsProgressOnAFailedImageAndOpensTheVideo() throws Exception {
        // An image path that does not exist makes the load fail, and the progress bar must still
        // be hidden.
        Intent intent = new Intent().putExtra("imgeUrl", "/no/such/street.jpg").putExtra("videoUrl", "abc123").putExtra("titlename", "Mount Fuji");
        try (ActivityController<StreetViewDetailActivity> c = Robolectric.buildActivity(StreetViewDetailActivity.class, intent).setup()) {
            StreetViewDetailBinding b = binding(c.get(), StreetViewDetailBinding.class);
            assertEquals("Mount Fuji", ((TextView) c.get().findViewById(R.id.textView)).getText().toString());
            // Polls up to 200 times with a 25 ms pause, about five seconds, while the image load
            // finishes.
            for (int i = 0; i < 200 && b.progressImage.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(25);
                idle();
            }
            assertEquals("the failed load ends the progress", View.GONE, b.progressImage.getVisibility());

            b.cardWatchVideo.performClick();
            Intent opened = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(YouTubeActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("abc123", opened.getStringExtra("videoUrl"));
        }
        // Without an image extra, the screen shows this toast as soon as it starts.
        try (ActivityController<StreetViewDetailActivity> c = start(StreetViewDetailActivity.class, "titlename", "No image")) {
            assertEquals(c.get().getString(R.string.image_is_not_loaded), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void videoScreenLoadsTheGivenIdWhenThePlayerIsReady() {
        try (ActivityController<YouTubeActivity> c = start(YouTubeActivity.class, "videoUrl", "abc123")) {
            ConnectivityManager connectivity = c.get().getSystemService(ConnectivityManager.class);
            // Reports a network to every callback the screen registered, so the player can go on
            // to load.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                callback.onAvailable(ShadowNetwork.newInstance(1));
            }
            idle();
            WebView player = findWebView(c.get().findViewById(R.id.youtube_player_view));
            // The player talks to its page through this JavaScript interface, and sendReady acts
            // as the page reporting that the player is ready.
            YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(player).getJavascriptInterface("YouTubePlayerBridge");
            bridge.sendReady();
            idle();
            // Once the player is ready, the screen loads the id from its extra, and that call
            // appears in the last URL the WebView loaded.
            assertTrue(shadowOf(player).getLastLoadedUrl(), shadowOf(player).getLastLoadedUrl().contains("loadVideo('abc123'"));
        }
    }

    /**
     * Searches the view tree depth-first and returns the first WebView found, or null if there is
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
