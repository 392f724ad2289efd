/*
 * Robolectric test of the nearby places screen, with venue data from the TestServer rule and
 * addresses from TestGeocoder. It checks the venue markers, category filtering of the bottom
 * sheet, a row opening a route, a place picked through an activity result, a failed address
 * lookup, and back returning to the dashboard. start, binding, await and opened are static helpers
 * imported from StartScreensTest. forget() puts TestGeocoder's static table and offline flag back
 * after each test.
 */
package com.fenberia.voice.navigation.traffic.status;

import static com.fenberia.voice.navigation.traffic.status.StartScreensTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity.NavigateActivity;
import com.fenberia.voice.navigation.traffic.status.activities.NearByPlace.NewNearByPlacesActivity;
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.MainActivity;
import mc.ActivityBinding;
import network.GeoNameModel;
import org.junit.*;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.*;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestGeocoder.class)
public class NearbyTest {
    /**
     * A fresh server rule for each test.
     */
    @Rule public TestServer server = new TestServer();

    /**
     * True only if some Marker overlay's title equals the given title exactly.
     */
    private static boolean hasMarker(ActivityBinding b, String title) {
        for (Overlay o : b.mapView.getOverlays()) if (o instanceof Marker && title.equals(((Marker) o).getTitle())) return true;
        return false;
    }

    @Test
    public void marksTheVenuesAroundFillsTheSheetByCategoryAndOpensTheRoute() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The device fix and a registered address share one point, so one of the awaited markers
        // is titled with that address.
        TestGeocoder.deviceAt(51.508, -0.128);
        TestGeocoder.place("Trafalgar Square, London", 51.508, -0.128);

        NewNearByPlacesActivity nearby = start(NewNearByPlacesActivity.class, null);
        ActivityBinding b = binding(nearby, ActivityBinding.class);
        await(() -> hasMarker(b, "Hyde Park") && hasMarker(b, "Trafalgar Square, London"));

        b.recCategories.getChildAt(0).performClick(); // Restaurant
        // Waits until the adapter holds two items and the list has laid out two child views, so
        // the click below has a row to hit.
        await(() -> b.recBottomSheet.getAdapter().getItemCount() == 2 && b.recBottomSheet.getChildCount() == 2);
        assertEquals(View.VISIBLE, b.bottomSheet.getVisibility());
        assertEquals(View.GONE, b.textNoData.getVisibility());

        // The first row is expected to be "Rules", and the route intent must carry its name and
        // latitude.
        b.recBottomSheet.getChildAt(0).performClick();
        Intent route = opened(nearby, NavigateActivity.class);
        assertEquals("Rules", route.getStringExtra("destination_name"));
        assertEquals(51.5105, route.getDoubleExtra("destination_latitude", 0), 1e-9);

        // Scrolls first because RecyclerView only creates view holders for positions on screen;
        // without it, position 10 would return null.
        b.recCategories.scrollToPosition(10);
        await(() -> b.recCategories.findViewHolderForAdapterPosition(10) != null);
        b.recCategories.findViewHolderForAdapterPosition(10).itemView.performClick(); // ATM: none in the data
        await(() -> b.textNoData.getVisibility() == View.VISIBLE);

        TestGeocoder.place("Tower Bridge, London", 51.5055, -0.0754);
        // The picked model carries Tower Bridge's coordinates as strings, matching the address
        // registered just above, so the resulting marker takes that title.
        GeoNameModel picked = new GeoNameModel(null, "-0.0754", 1, "Tower Bridge", null, null, 0, "GB", "Tower Bridge",
                null, null, "United Kingdom", null, null, "51.5055", null);
        shadowOf(nearby).callOnActivityResult(12345, Activity.RESULT_OK,
                new Intent().putExtra("GEONAME_CLASS_TO_ACTIVITY_RESULTS", picked));
        await(() -> hasMarker(b, "Tower Bridge, London"));

        // The same pick is sent again, now with the geocoder offline. The marker title must fall
        // back to the no_address_found string.
        TestGeocoder.offline = true; // a later fix whose address lookup fails
        shadowOf(nearby).callOnActivityResult(12345, Activity.RESULT_OK,
                new Intent().putExtra("GEONAME_CLASS_TO_ACTIVITY_RESULTS", picked));
        await(() -> hasMarker(b, nearby.getString(R.string.no_address_found)));

        // Back must open the dashboard with fromSettings set to "yes".
        nearby.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("yes", opened(nearby, MainActivity.class).getStringExtra("fromSettings"));
    }

    @After
    public void forget() {
        TestGeocoder.PLACES.clear();
        TestGeocoder.offline = false;
    }
}
