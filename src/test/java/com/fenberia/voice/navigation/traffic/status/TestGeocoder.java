package com.fenberia.voice.navigation.traffic.status;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The geocoder in tests, as @Config(shadows = TestGeocoder.class): Robolectric's leaves the blocking
 * name lookup unanswered and holds results per Geocoder object (the screens make their own). It knows
 * the places in PLACES, by name and by their exact coordinates; clear PLACES after the test. A name
 * put with no place fails as a lookup without network does, with an IOException; with offline set,
 * so does every lookup by coordinates.
 */
@Implements(Geocoder.class)
public class TestGeocoder {
    static final Map<String, Address> PLACES = new HashMap<>();
    static volatile boolean offline;
    /** The thread of the latest lookup by coordinates. */
    static volatile Thread reverseLookupThread;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        reverseLookupThread = Thread.currentThread();
        if (offline) throw new IOException("grpc failed");
        for (Address a : PLACES.values()) {
            if (a != null && a.getLatitude() == latitude && a.getLongitude() == longitude) return Collections.singletonList(a);
        }
        return Collections.emptyList();
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) throws IOException {
        if (PLACES.containsKey(name) && PLACES.get(name) == null) throw new IOException("no network");
        Address a = PLACES.get(name);
        return a == null ? Collections.<Address>emptyList() : Collections.singletonList(a);
    }

    /** Adds a place whose first address line is its name. */
    static Address place(String line, double lat, double lng) {
        Address a = new Address(Locale.US);
        a.setAddressLine(0, line);
        a.setLatitude(lat);
        a.setLongitude(lng);
        PLACES.put(line, a);
        return a;
    }

    /** Puts the device there: an enabled GPS provider whose last fix is this point. */
    static void deviceAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        ShadowLocationManager locations = Shadows.shadowOf((LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }
}
