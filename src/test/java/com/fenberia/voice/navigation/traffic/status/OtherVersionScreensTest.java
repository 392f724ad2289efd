/*
 * Drives the street-view, country-explore, country-detail and driving-route screens under
 * Robolectric against the TestServer rule. Each click is checked for the activity it starts and
 * the extras it carries, and that captured intent then starts the next screen, following the
 * chain. Server answers arrive on other threads, so waitFor keeps idling the main looper until a
 * condition holds. The row helper forces a layout pass so RecyclerView holders exist. Static state
 * that tests change (the map key, the ads flag and RequestManager's instance) is put back after
 * each test so no test sees another's values.
 */
package com.fenberia.voice.navigation.traffic.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.AdManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenberia.voice.navigation.traffic.core.RequestManager;
import com.fenberia.voice.navigation.traffic.status.RouteAvtivity.RouteNavigate;
import com.fenberia.voice.navigation.traffic.status.StreetViewVist.PlacesStreetViewActivity;
import com.fenberia.voice.navigation.traffic.status.StreetViewVist.StreetViewCategoryAirActivity;
import com.fenberia.voice.navigation.traffic.status.StreetViewVist.StreetViewDetailActivity;
import com.fenberia.voice.navigation.traffic.status.StreetViewVist.YouTubeActivity;
import com.fenberia.voice.navigation.traffic.status.countryexplore.ArabEmiratesActivity;
import com.fenberia.voice.navigation.traffic.status.countryexplore.CountryExplore;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.youtube.player.YouTubePlayerView;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Style;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import rc.CategoryState;

/** The other version's screens: street views, country explore, country detail, driving route. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {
    /**
     * Set up around each test; the answers the screens get over HTTP in these tests come from it.
     */
    @Rule public TestServer server = new TestServer();

    /**
     * Runs after every test: restores the map key that the route test sets and the ads flag, then
     * nulls RequestManager's static instance field so a later test cannot get the instance made in
     * an earlier one.
     */
    @After
    public void reset() throws Exception {
        CategoryState.mapBoxApiKey = "";
        AdManager.shouldGoForAds = true;
        // setAccessible lets the write go through whatever the field's access is; the null target
        // works because the field is static.
        java.lang.reflect.Field queue = RequestManager.class.getDeclaredField("instance");
        queue.setAccessible(true);
        queue.set(null, null);
    }

    /** Runs the main looper until done (answers of the stub server come from other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of a 25 ms sleep and a looper idle, about 10 seconds; the sleep gives
        // the server thread time to post, and idle then runs what it posted on the main thread.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop so a timeout fails here with a message rather than as a
        // null dereference later.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass points the given intent at the type and keeps its extras; setup() runs the
        // lifecycle through resume, so views and any requests made in onCreate exist on return.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The list row at an adapter position, after a layout pass. */
    private static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // An exact 480x1600 measure and layout makes the list bind the rows that fit; a position
        // beyond that height has no holder, and .itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Returns null when nothing was started, so getComponent would throw rather than silently
        // pass.
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        return opened;
    }

    @Test
    public void streetViewCategoryListDetailAndVideoWithTheYouTubeAppMissingThenInstalled() throws Exception {
        PlacesStreetViewActivity menu = start(PlacesStreetViewActivity.class, new Intent());
        // Seven cards; collecting their jsonfile extras into a set proves no two share a file,
        // since a repeat would leave the set smaller than 7.
        int[] cards = {R.id.card_airport, R.id.card_arts_gallery, R.id.card_highest_peaks, R.id.card_shopping_mall, R.id.card_parks, R.id.card_beach, R.id.card_famous_places};
        Set<String> files = new HashSet<>();
        for (int card : cards) {
            menu.findViewById(card).performClick();
            files.add(next(menu, StreetViewCategoryAirActivity.class).getStringExtra("jsonfile"));
        }
        assertEquals("each card its own file", 7, files.size());
        assertTrue(files.contains("airPorts.json:Airports"));

        // The extra holds a file name, a colon and a title; the title is what txtTitle shows.
        StreetViewCategoryAirActivity list = start(StreetViewCategoryAirActivity.class, new Intent().putExtra("jsonfile", "airPorts.json:Airports"));
        assertEquals("Airports", ((TextView) list.findViewById(R.id.txtTitle)).getText().toString());
        // Six items for four places: the adapter adds a header and an ad row, so position 5 holds
        // the fourth place.
        assertEquals("header, four places and an ad row", 6, ((RecyclerView) list.findViewById(R.id.recycler_view_street_airports)).getAdapter().getItemCount());
        View place = row(list, R.id.recycler_view_street_airports, 5);
        assertEquals("the fourth place, after the ad row", "Hartsfield-Jackson Atlanta International Airport",
                ((TextView) place.findViewById(R.id.tv_name_street_airports)).getText().toString());
        place.performClick();
        Intent detail = next(list, StreetViewDetailActivity.class);
        assertEquals("https://commons.wikimedia.org/wiki/Special:FilePath/Hartsfield-Jackson_Atlanta_International_Airport.jpg", detail.getStringExtra("imgeUrl"));
        // No interstitial is loaded in the test, so the back icon finishes the list at once.
        list.findViewById(R.id.drawer_icon_airports).performClick();
        assertTrue("no interstitial fills, so back closes", list.isFinishing());

        StreetViewDetailActivity shown = start(StreetViewDetailActivity.class, detail);
        assertTrue(shown.findViewById(R.id.streetIv) instanceof KenBurnsView);
        // The video button passes the place's video id on to the player screen.
        shown.findViewById(R.id.videoBtn).performClick();
        Intent video = next(shown, YouTubeActivity.class);
        assertEquals("jNQXAC9IVRw", video.getStringExtra("videoUrl"));

        YouTubeActivity player = start(YouTubeActivity.class, video);
        // The dialog appears asynchronously; its positive button opens the store page, and no
        // video is cued while the app is absent.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.google.android.youtube", shadowOf(player).getNextStartedActivity().getDataString());
        YouTubePlayerView view = player.findViewById(R.id.youtubeView);
        assertEquals(null, view.getVideoId());

        // Registering a package under the YouTube name with the shadow package manager makes the
        // app look installed.
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        youtube.applicationInfo = new android.content.pm.ApplicationInfo();
        youtube.applicationInfo.packageName = youtube.packageName;
        shadowOf(player.getPackageManager()).installPackage(youtube);
        // Called directly, as on return from the store with request code 1; the screen then
        // retries the player and cues the same id.
        player.onActivityResult(1, Activity.RESULT_CANCELED, null);
        waitFor(() -> view.getVideoId() != null);
        assertEquals("back from the store, the player is retried and cued", "jNQXAC9IVRw", view.getVideoId());
    }

    @Test
    public void everyCountryCardOpensItsOwnPlacesAndAPlaceOpensTheDetail() throws Exception {
        CountryExplore grid = start(CountryExplore.class, new Intent());
        // The grid shows no loading indicator once setup is done.
        assertEquals("no loader over the grid", View.GONE, grid.findViewById(R.id.progress_country).getVisibility());
        Set<String> files = new HashSet<>();
        ViewGroup root = grid.findViewById(android.R.id.content);
        // getTouchables gathers every clickable view under the content root; only CardViews are
        // country cards, and each is checked by the extra it carries and by reading that asset as
        // a JSON array of at least two entries.
        for (View card : root.getTouchables()) {
            if (!(card instanceof CardView)) continue;
            card.performClick();
            String file = next(grid, ArabEmiratesActivity.class).getStringExtra("filepath");
            // add returns false on a repeat, so two cards sharing a file fail here.
            assertTrue(file + " read twice", files.add(file));
            try (InputStream in = grid.getAssets().open(file)) {
                assertTrue(file, new JSONArray(new String(in.readAllBytes(), "UTF-8")).length() >= 2);
            }
        }
        assertEquals(28, files.size());
        assertTrue("Slovenia has its own file", files.contains("Slovenia.json"));

        // The loop's intents are already consumed, so this click records a new one to start the
        // Slovenia list from.
        grid.findViewById(R.id.card_slovenia).performClick();
        ArabEmiratesActivity places = start(ArabEmiratesActivity.class, next(grid, ArabEmiratesActivity.class));
        assertEquals("Slovenia", ((TextView) places.findViewById(R.id.txtoolbar)).getText().toString());
        View place = row(places, R.id.recycler_view_country_explore_selected, 1);
        assertEquals("Lake Bled", ((TextView) place.findViewById(R.id.country_name)).getText().toString());
        place.performClick();
        assertEquals("https://commons.wikimedia.org/wiki/Special:FilePath/Lake_Bled.jpg", next(places, StreetViewDetailActivity.class).getStringExtra("imgeUrl"));
        places.findViewById(R.id.drawer_icon_uae).performClick();
        assertTrue(places.isFinishing());
    }

    @Test
    public void countryDetailFillsTheServersCountryAndTheThumbnailOrGoesTheErrorPath() throws Exception {
        // The extra name is lowercase, yet the view shows "Germany", so the shown name comes from
        // the server's answer rather than from the extra.
        CountryDetailActivity detail = start(CountryDetailActivity.class, new Intent().putExtra("name", "germany").putExtra("thumb", R.drawable.ic_location));
        TextView name = detail.findViewById(R.id.tV_name);
        waitFor(() -> "Germany".equals(name.getText().toString()));
        assertEquals("Berlin", ((TextView) detail.findViewById(R.id.tV_capital)).getText().toString());
        // Calling code and currency views hold raw JSON text from the answer, so these checks
        // match JSON string forms.
        assertEquals("[\"49\"]", ((TextView) detail.findViewById(R.id.tV_calling_code)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tV_currency)).getText().toString().contains("\"code\":\"EUR\""));
        ImageView thumb = detail.findViewById(R.id.image_url);
        waitFor(() -> thumb.getDrawable() != null);
        // The extra wait and idle give any second request time to land, so a myList size of 1
        // shows the country was asked for only once.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the country is asked for once", 1, detail.myList.size());
        // A stub interstitial whose show does nothing and which keeps the callback the screen
        // registers, so the test can report the failure itself.
        FullScreenContentCallback[] ad = new FullScreenContentCallback[1];
        AdManager.admobInterstitialAdStreetView = new InterstitialAd() {
            @Override public void show(Activity activity) {}
            @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { ad[0] = callback; }
        };
        // With an ad present, back waits for it instead of finishing; a failed show then finishes
        // the screen and clears the static ad.
        detail.findViewById(R.id.drawer_icon).performClick();
        assertFalse(detail.isFinishing());
        ad[0].onAdFailedToShowFullScreenContent(new AdError(0, "expired"));
        assertTrue("an ad that cannot show still lets the screen close", detail.isFinishing());
        assertNull(AdManager.admobInterstitialAdStreetView);

        // Cleared so the toast check sees only toasts from the unknown-country screen.
        ShadowToast.reset();
        CountryDetailActivity unknown = start(CountryDetailActivity.class, new Intent().putExtra("name", "Atlantis").putExtra("thumb", R.drawable.ic_location));
        // An unknown name takes the error path: a "Some Error" toast, with the name view left
        // empty.
        waitFor(() -> "Some Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) unknown.findViewById(R.id.tV_name)).getText().toString());
    }

    @Test
    public void drivingRouteDrawsTheServersLineBetweenBothPins() throws Exception {
        // The key is set before the screen starts; reset restores it after the test.
        CategoryState.mapBoxApiKey = "pk.test-token";
        RouteNavigate route = start(RouteNavigate.class, new Intent()
                .putExtra("origin", new LatLng(31.5204, 74.3587)).putExtra("destination", new LatLng(31.5880, 74.3107)));
        Style[] style = new Style[1];
        // mapboxMap is assigned once the map is ready, which happens later; getStyle's callback
        // then fills style[0].
        waitFor(() -> route.mapboxMap != null);
        route.mapboxMap.getStyle(s -> style[0] = s);
        waitFor(() -> geoJson(style[0], "route-source-id") != null);
        List<Point> line = ((LineString) geoJson(style[0], "route-source-id")).coordinates();
        // GeoJSON points are longitude then latitude, so the origin LatLng(31.5204, 74.3587)
        // starts the line at longitude 74.3587, and the line ends at the destination's latitude
        // 31.5880.
        assertEquals(74.3587, line.get(0).longitude(), 1e-6);
        assertEquals(31.5880, line.get(line.size() - 1).latitude(), 1e-6);
        FeatureCollection pins = (FeatureCollection) geoJson(style[0], "icon-source-id");
        // Two pins, origin then destination, so feature 1 has the destination's latitude.
        assertEquals(2, pins.features().size());
        assertEquals(31.5880, ((Point) pins.features().get(1).geometry()).latitude(), 0);
        // The camera targets the midpoint: (31.5204 + 31.5880) / 2 = 31.5542.
        assertEquals((31.5204 + 31.5880) / 2, route.mapboxMap.getCameraPosition().target.getLatitude(), 1e-9);
        route.onBackPressed();
        assertTrue(route.isFinishing());
    }

    private static Object geoJson(Style style, String source) {
        try {
            // The source's geometry sits in a field named geoJson that getDeclaredField finds only
            // if the source's own class declares it; a reflection failure becomes an
            // AssertionError so the test fails instead of returning null.
            java.lang.reflect.Field f = style.getSource(source).getClass().getDeclaredField("geoJson");
            f.setAccessible(true);
            return f.get(style.getSource(source));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
