/* Stand-in for osmbonuspack's routing (not served here): a road manager gives the road through the
 * waypoints, and its line can be drawn on an osmdroid map. */
package org.osmdroid.bonuspack.routing;

import java.util.ArrayList;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;

public abstract class RoadManager {
    public abstract Road getRoad(ArrayList<GeoPoint> waypoints);

    /** The road's points as a line of the given colour and width (px). */
    public static Polyline buildRoadOverlay(Road road, int color, float width) {
        Polyline line = new Polyline();
        line.getOutlinePaint().setColor(color);
        line.getOutlinePaint().setStrokeWidth(width);
        line.setPoints(road.mRouteHigh);
        return line;
    }
}
