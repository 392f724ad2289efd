/* Stand-in for the Mapbox Maps SDK (see com.mapbox.mapboxsdk.Mapbox): where the camera looks. */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.utils.MathUtils;

public final class CameraPosition {
    public final LatLng target;
    public final double zoom;
    /** Degrees from the vertical (0..60), or -1 when not set. */
    public final double tilt;
    /** Degrees clockwise from north (0..360), or -1 when not set. */
    public final double bearing;

    CameraPosition(LatLng target, double zoom, double tilt, double bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static final class Builder {
        private LatLng target;
        private double zoom = -1;
        private double tilt = -1;
        private double bearing = -1;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder tilt(double tilt) {
            this.tilt = MathUtils.clamp(tilt, 0, 60);
            return this;
        }

        public Builder bearing(double bearing) {
            this.bearing = (bearing % 360 + 360) % 360;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
