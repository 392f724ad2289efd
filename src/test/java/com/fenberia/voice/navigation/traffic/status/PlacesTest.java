/*
 * Tests the place pickers, the nearby-venue screen and the two HTTP APIs behind them under
 * Robolectric against the TestServer rule. Pickers are driven through their binding: text typed
 * into editText starts a search whose answer arrives on another thread, so await idles the main
 * looper until the list reaches an expected count. result reads the picked GeoNameModel back as a
 * caller would, by sending the result intent through a Parcel. Two tests call the Retrofit
 * interfaces directly to check which venues and place names the server returns. After each test
 * the credits property, the new-location flag and TestGeocoder's places are reset.
 */
package com.fenberia.voice.navigation.traffic.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.os.Parcel;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenberia.voice.navigation.traffic.status.activities.RouteAvtivity.StreetViewGeoNameActivity;
import com.fenberia.voice.navigation.traffic.status.activities.RouteAvtivity.StreetViewMicActivity;
import com.fenberia.voice.navigation.traffic.status.utils.NearPlaceResult;
import common.AppState;
import databinding.StreetViewBinding;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import network.GeoNameApi;
import network.GeoNameModel;
import network.RetrofitClient;
import oc.NearByApi;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import places.model.search.Venue;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
    @Rule public TestServer server = new TestServer();

    /**
     * Category ids sent as the id extra or search category; with the server used here RESTAURANT
     * yields two venues, CAR_WASH none and CHURCH the churches.
     */
    private static final String RESTAURANT = "4d4b7105d754a06374d81259";
    private static final String CHURCH = "4bf58dd8d48988d132941735";
    private static final String CAR_WASH = "4f04ae1f2fb6e1c99f3db0ba";
    /**
     * Extra key under which the pickers put the chosen GeoNameModel in their result intent.
     */
    private static final String KEY = "GEONAME_CLASS_TO_ACTIVITY_RESULTS";
    /**
     * System property read on the server side; once it is set to 0, place searches come back with
     * no places.
     */
    private static final String CREDITS = "stubserver.geonames.credits";

    /**
     * Cleared after every test, since a 0 left in the credits property would empty the place
     * searches of later tests.
     */
    @After
    public void reset() {
        System.clearProperty(CREDITS);
        AppState.setNewLocation(false);
        TestGeocoder.PLACES.clear();
    }

    /** Runs the main looper until [done] (the HTTP answer arrives from another thread). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of an idle and a 10 ms sleep, about 5 seconds; idling first runs
        // anything already posted before waiting.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static int count(RecyclerView list) {
        // Gives -1 when no adapter was ever set, which tells a list never filled apart from one
        // filled with zero items.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1000x1000 measure and layout attaches the rows that fit; getChildAt counts
        // attached children, which match adapter positions while the list is at the top.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The picked place as the caller gets it, through a Parcel. */
    private static GeoNameModel result(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Writing the result intent into a Parcel and reading it back checks that GeoNameModel
        // survives parcelling; the extras class loader must be set before getParcelableExtra so
        // unparcelling can find the class.
        Parcel parcel = Parcel.obtain();
        shadowOf(activity).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(GeoNameModel.class.getClassLoader());
        return copy.getParcelableExtra(KEY);
    }

    @Test
    public void placePickerListsMatchingPlacesAndReturnsThePickedOne() throws Exception {
        try (ActivityController<StreetViewGeoNameActivity> c = Robolectric.buildActivity(StreetViewGeoNameActivity.class).setup()) {
            StreetViewBinding b = c.get().binding;
            // "lond" matches two places; row 1 is London in Ontario, whose coordinates and admin
            // code come back in the result.
            b.editText.setText("lond");
            await(() -> count(b.recyclerView) == 2);
            View ontario = row(b.recyclerView, 1);
            assertEquals("London", text(ontario, R.id.geo_name));
            assertEquals("Ontario, Canada", text(ontario, R.id.geo_region));
            ontario.performClick();
            GeoNameModel picked = result(c.get());
            assertEquals("42.98339", picked.getLat());
            assertEquals("-81.23304", picked.getLng());
            assertEquals("ON", picked.getAdminCodes1().getIso3166Code());
        }
    }

    @Test
    public void placePickersDropEarlierPlacesWhenASearchFindsNoneOrGetsAStatusOnly() throws Exception {
        try (ActivityController<StreetViewGeoNameActivity> c = Robolectric.buildActivity(StreetViewGeoNameActivity.class).setup()) {
            StreetViewBinding b = c.get().binding;
            b.editText.setText("lond");
            await(() -> count(b.recyclerView) == 2);
            // The layout attaches both rows, so the later child count of 0 shows they were
            // removed, not just never drawn.
            row(b.recyclerView, 0);
            b.editText.setText("atlantis");
            // Accepts either an empty adapter or none at all.
            await(() -> count(b.recyclerView) <= 0);
            assertEquals("no rows left from the earlier search", 0, b.recyclerView.getChildCount());

            b.editText.setText("lond");
            await(() -> count(b.recyclerView) == 2);
            row(b.recyclerView, 0);
            // From here searches come back with no places; "londo" differs from "lond", so the
            // text change starts a new search.
            System.setProperty(CREDITS, "0");
            b.editText.setText("londo");
            await(() -> count(b.recyclerView) <= 0);
            assertEquals(0, b.recyclerView.getChildCount());
        }
        try (ActivityController<StreetViewMicActivity> c = Robolectric.buildActivity(StreetViewMicActivity.class).setup()) {
            StreetViewBinding b = c.get().binding;
            // The credits property is still 0 in this test, so even "Paris" lists nothing.
            b.editText.setText("Paris");
            await(() -> count(b.recyclerView) == 0);
        }
    }

    @Test
    @Config(shadows = TestGeocoder.class)
    public void doneKeyReturnsTheGeocodedTextOrSaysItIsNotFound() throws Exception {
        // TestGeocoder stands in for the platform geocoder, and its PLACES map decides what text
        // resolves to; unknown text submitted by the done icon gives a toast and keeps the screen
        // open.
        try (ActivityController<StreetViewGeoNameActivity> c = Robolectric.buildActivity(StreetViewGeoNameActivity.class).setup()) {
            StreetViewBinding b = c.get().binding;
            b.editText.setText("Nowhere at all");
            b.doneIcon.performClick();
            assertEquals(c.get().getString(R.string.location_not_find), ShadowToast.getTextOfLatestToast());
            assertFalse(c.get().isFinishing());

            // Once Big Ben is in the map, the editor action also submits, returning the typed name
            // with the geocoded coordinates as strings.
            Address found = new Address(Locale.UK);
            found.setLatitude(51.5007);
            found.setLongitude(-0.1246);
            TestGeocoder.PLACES.put("Big Ben", found);
            b.editText.setText("Big Ben");
            b.editText.onEditorAction(0);
            GeoNameModel typed = result(c.get());
            assertEquals("Big Ben", typed.getName());
            assertEquals("51.5007", typed.getLat());
            assertEquals("-0.1246", typed.getLng());
        }
    }

    @Test
    public void micPickerStartsSpeechAndSearchesTheSpokenText() throws Exception {
        try (ActivityController<StreetViewMicActivity> c = Robolectric.buildActivity(StreetViewMicActivity.class).setup()) {
            // The mic picker starts speech recognition on its own during setup; the recorded
            // intent is answered with two heard strings, and only the first goes into the box.
            Intent speech = shadowOf(c.get()).getNextStartedActivityForResult().intent;
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
            ArrayList<String> heard = new ArrayList<>(Arrays.asList("Paris", "Parish"));
            shadowOf(c.get()).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
            StreetViewBinding b = c.get().binding;
            assertEquals("Paris", b.editText.getText().toString());
            await(() -> count(b.recyclerView) == 1);
            row(b.recyclerView, 0).performClick();
            assertEquals("2.3488", result(c.get()).getLng());
        }
        // With activity checking on, starting an activity that nothing resolves throws, so the
        // second mic screen cannot start recognition and shows the not-recognized toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try (ActivityController<StreetViewMicActivity> c = Robolectric.buildActivity(StreetViewMicActivity.class).setup()) {
            assertEquals(c.get().getString(R.string.speech_not_recognized), ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Starts the nearby screen for a category around fixed coordinates; catName is the text the
     * header shows.
     */
    private static ActivityController<NearPlaceResult> nearby(String category) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NearPlaceResult.class)
                .putExtra("id", category).putExtra("catName", "Restaurants")
                .putExtra("latitude", 51.5074).putExtra("longitude", -0.1278);
        return Robolectric.buildActivity(NearPlaceResult.class, start).setup();
    }

    @Test
    public void nearbyResultListsTheCategorysVenuesNearestFirstOrSaysNoData() throws Exception {
        try (ActivityController<NearPlaceResult> c = nearby(RESTAURANT)) {
            RecyclerView list = c.get().findViewById(R.id.neaByRv);
            // Two restaurants load; the first row is Rules with its address, and the progress and
            // no-data views are hidden afterwards.
            await(() -> count(list) == 2);
            assertEquals("Restaurants", ((TextView) c.get().findViewById(R.id.header_name)).getText().toString());
            assertEquals("Rules", text(row(list, 0), R.id.venue_name));
            assertEquals("35 Maiden Lane, London WC2E 7LB, United Kingdom", text(row(list, 0), R.id.venue_address));
            assertEquals(View.GONE, c.get().findViewById(R.id.progressBar).getVisibility());
            assertEquals(View.GONE, c.get().findViewById(R.id.noDataTv).getVisibility());
        }
        try (ActivityController<NearPlaceResult> c = nearby(CAR_WASH)) {
            TextView noData = c.get().findViewById(R.id.noDataTv);
            await(() -> noData.getVisibility() == View.VISIBLE);
            assertEquals(c.get().getString(R.string.no_nearby_location), noData.getText().toString());
            // With no venues the adapter is never set, so count returns -1.
            assertEquals(-1, count(c.get().findViewById(R.id.neaByRv)));
        }
    }

    @Test
    public void venueSearchKeepsTheCategoryWithinRadiusNearestFirstUpToLimit() throws Exception {
        // Built straight on the server URL from the system property, not through the app's client.
        NearByApi api = new Retrofit.Builder().baseUrl(System.getProperty("foursquare.base.url"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(NearByApi.class);
        String trafalgar = "51.5089,-0.1267";
        // With limit 50 and radius 1000 only one church lies in range; with limit 2 and a radius
        // of 100000 two come back, nearest first, Westminster Abbey second.
        List<Venue> near = api.searchVenues(CHURCH, trafalgar, "id", "secret", "20210215", "50", "1000").execute().body().getResponse().getVenues();
        assertEquals(1, near.size());
        assertEquals("St Martin-in-the-Fields", near.get(0).getName());
        assertEquals(CHURCH, near.get(0).getCategories().get(0).getId());
        List<Venue> two = api.searchVenues(CHURCH, trafalgar, "id", "secret", "20210215", "2", "100000").execute().body().getResponse().getVenues();
        assertEquals("Westminster Abbey", two.get(1).getName());
        assertEquals(2, two.size());
        assertEquals(51.4994, two.get(1).getLocation().getLat(), 1e-9);
        // An empty location is answered with HTTP 400.
        assertEquals(400, api.searchVenues(CHURCH, "", "id", "secret", "20210215", "50", "1000").execute().code());
    }

    @Test
    public void placeSearchMatchesNamesInAnyCaseUpToMaxRows() throws Exception {
        // Goes through the app's own RetrofitClient, unlike the venue test.
        GeoNameApi api = RetrofitClient.INSTANCE.getInstance(RuntimeEnvironment.getApplication()).create(GeoNameApi.class);
        // Upper-case "LONDON" still matches, and a maxRows of 1 cuts the matches to one, the GB
        // London.
        List<GeoNameModel> one = api.getGeoResults("LONDON", "1", "demo").execute().body().getGeonames();
        assertEquals(1, one.size());
        assertEquals("GB", one.get(0).getCountryCode());
        // A name with no match gives an empty list, not a null body.
        assertTrue(api.getGeoResults("Atlantis", "100", "demo").execute().body().getGeonames().isEmpty());
    }
}
