/* Stand-in for Play services location (not served here): the fused provider reads the device through
 * android.location.LocationManager, which Robolectric shadows. */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
