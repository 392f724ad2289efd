/* Stand-in for the Mapbox Maps SDK (see com.mapbox.mapboxsdk.Mapbox): what a new marker shows. */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MarkerOptions {
    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public Marker getMarker() {
        return new Marker(position, title);
    }
}
