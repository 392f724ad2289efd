/* Stand-in for osmbonuspack's Road (not served here): straight legs between the waypoints, their
 * great-circle (haversine) length in km, and a duration in seconds at an average 50 km/h. */
package org.osmdroid.bonuspack.routing;

import java.util.ArrayList;
import org.osmdroid.util.GeoPoint;

public class Road {
    public static final int STATUS_OK = 0;
    public static final int STATUS_INVALID = -1;
    private static final double AVERAGE_SPEED_KMH = 50.0;

    public int mStatus;
    /** km */
    public double mLength;
    /** s */
    public double mDuration;
    public ArrayList<GeoPoint> mRouteHigh;

    public Road(ArrayList<GeoPoint> waypoints) {
        mRouteHigh = new ArrayList<>(waypoints);
        mStatus = waypoints.size() < 2 ? STATUS_INVALID : STATUS_OK;
        for (int i = 1; i < waypoints.size(); i++) {
            mLength += waypoints.get(i - 1).distanceToAsDouble(waypoints.get(i)) / 1000.0;
        }
        mDuration = mLength / AVERAGE_SPEED_KMH * 3600.0;
    }
}
