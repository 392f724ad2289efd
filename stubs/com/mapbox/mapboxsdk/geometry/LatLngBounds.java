/* Stand-in for the Mapbox Maps SDK (see com.mapbox.mapboxsdk.Mapbox): the box around some points. */
package com.mapbox.mapboxsdk.geometry;

import java.util.ArrayList;
import java.util.List;

public final class LatLngBounds {
    private final double latNorth;
    private final double lonEast;
    private final double latSouth;
    private final double lonWest;

    private LatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
        this.latNorth = latNorth;
        this.lonEast = lonEast;
        this.latSouth = latSouth;
        this.lonWest = lonWest;
    }

    public LatLng getCenter() {
        return new LatLng((latNorth + latSouth) / 2, (lonEast + lonWest) / 2);
    }

    public double getLatitudeSpan() {
        return latNorth - latSouth;
    }

    public double getLongitudeSpan() {
        return lonEast - lonWest;
    }

    public static final class Builder {
        private final List<LatLng> points = new ArrayList<>();

        public Builder includes(List<LatLng> latLngs) {
            points.addAll(latLngs);
            return this;
        }

        public LatLngBounds build() {
            // The real builder throws InvalidLatLngBoundsException here, while this stub throws
            // IllegalStateException, so catch clauses written for the real type won't match.
            if (points.size() < 2) throw new IllegalStateException("Cannot create a LatLngBounds from " + points.size() + " items");
            double north = -90, south = 90, east = -Double.MAX_VALUE, west = Double.MAX_VALUE;
            for (LatLng point : points) {
                north = Math.max(north, point.getLatitude());
                south = Math.min(south, point.getLatitude());
                east = Math.max(east, point.getLongitude());
                west = Math.min(west, point.getLongitude());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
