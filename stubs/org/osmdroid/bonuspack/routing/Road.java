/* Stand-in for osmbonuspack's Road (not served here): straight legs between the waypoints and their
 * great-circle (haversine) length in km. */
package org.osmdroid.bonuspack.routing;

import java.util.ArrayList;
import org.osmdroid.util.GeoPoint;

public class Road {
    public static final int STATUS_OK = 0;
    public static final int STATUS_INVALID = -1;

    public int mStatus;
    /** km */
    public double mLength;
    public ArrayList<GeoPoint> mRouteHigh;

    public Road(ArrayList<GeoPoint> waypoints) {
        mRouteHigh = new ArrayList<>(waypoints);
        mStatus = waypoints.size() < 2 ? STATUS_INVALID : STATUS_OK;
        for (int i = 1; i < waypoints.size(); i++) {
            mLength += waypoints.get(i - 1).distanceToAsDouble(waypoints.get(i)) / 1000.0;
        }
    }
}
