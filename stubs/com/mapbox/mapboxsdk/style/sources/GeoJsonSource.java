/* Stand-in for the Mapbox Maps SDK (see com.mapbox.mapboxsdk.Mapbox): GeoJSON data a layer draws. */
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.GeoJson;
import com.mapbox.geojson.Geometry;

public final class GeoJsonSource {
    private final String id;
    private GeoJson geoJson;

    public GeoJsonSource(String id) {
        this.id = id;
    }

    public GeoJsonSource(String id, GeoJson features) {
        this.id = id;
        this.geoJson = features;
    }

    public String getId() {
        return id;
    }

    public void setGeoJson(Geometry geometry) {
        geoJson = geometry;
    }
}
