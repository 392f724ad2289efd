package com.fenberia.voice.navigation.traffic.status;

import android.location.Address;
import android.location.Geocoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The geocoder in tests, as @Config(shadows = TestGeocoder.class): Robolectric's leaves the blocking
 * name lookup unanswered and holds results per Geocoder object (the screens make their own). It knows
 * the places in PLACES, by name and by their exact coordinates; clear PLACES after the test.
 */
@Implements(Geocoder.class)
public class TestGeocoder {
    static final Map<String, Address> PLACES = new HashMap<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        for (Address a : PLACES.values()) {
            if (a.getLatitude() == latitude && a.getLongitude() == longitude) return Collections.singletonList(a);
        }
        return Collections.emptyList();
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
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
}
