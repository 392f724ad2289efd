/* Stand-in for osmbonuspack's OSRMRoadManager (not served here; the OSRM routing server needs the
 * internet): the road is worked out from the waypoints themselves, see Road. */
package org.osmdroid.bonuspack.routing;

import android.content.Context;
import java.util.ArrayList;
import org.osmdroid.util.GeoPoint;

public class OSRMRoadManager extends RoadManager {
    public OSRMRoadManager(Context context, String userAgent) {}

    @Override
    public Road getRoad(ArrayList<GeoPoint> waypoints) {
        return new Road(waypoints);
    }
}
