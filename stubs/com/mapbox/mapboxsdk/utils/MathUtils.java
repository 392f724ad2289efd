/* Stand-in for the Mapbox Maps SDK (see com.mapbox.mapboxsdk.Mapbox). */
package com.mapbox.mapboxsdk.utils;

public final class MathUtils {
    private MathUtils() {}

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
