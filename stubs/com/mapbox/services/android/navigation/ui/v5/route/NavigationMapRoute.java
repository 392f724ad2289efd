/* Stand-in for the Mapbox Navigation UI's route line (not served here): it keeps the routes given to
 * it for the map and draws nothing (see com.mapbox.mapboxsdk.Mapbox). */
package com.mapbox.services.android.navigation.ui.v5.route;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import java.util.ArrayList;
import java.util.List;

public class NavigationMapRoute {
    private final List<DirectionsRoute> routes = new ArrayList<>();
    private boolean visible = true;

    /** navigation: the navigation whose progress the line would follow, or null. */
    public NavigationMapRoute(Object navigation, MapView mapView, MapboxMap mapboxMap, int styleRes) {}

    public void addRoutes(List<DirectionsRoute> directionsRoutes) {
        routes.clear();
        routes.addAll(directionsRoutes);
        visible = true;
    }

    public void removeRoute() {
        visible = false;
    }
}
