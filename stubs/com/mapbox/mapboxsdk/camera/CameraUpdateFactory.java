/* Stand-in for the Mapbox Maps SDK (see com.mapbox.mapboxsdk.Mapbox): camera moves to a position or
 * onto an area. */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.utils.MathUtils;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return map -> position;
    }

    /** Centred on the area, at the zoom whose 256-px world (360 degrees) shows its larger span; padding is ignored. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int left, int top, int right, int bottom) {
        double span = Math.max(bounds.getLatitudeSpan(), bounds.getLongitudeSpan());
        double zoom = MathUtils.clamp(Math.log(360 / span) / Math.log(2), 0, 22);
        return map -> new CameraPosition.Builder().target(bounds.getCenter()).zoom(zoom).build();
    }
}
