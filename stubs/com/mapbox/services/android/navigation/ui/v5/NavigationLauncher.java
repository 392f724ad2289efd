/* Stand-in for the Mapbox Navigation UI's turn-by-turn screen (not served here): starting a navigation
 * stores the route it would follow, and whether to simulate it, in the app's "navigation" preferences;
 * no screen opens. */
package com.mapbox.services.android.navigation.ui.v5;

import android.app.Activity;
import android.content.Context;

public final class NavigationLauncher {
    public static final String PREFERENCES = "navigation";
    public static final String ROUTE = "route";
    public static final String SIMULATE = "simulate";

    private NavigationLauncher() {}

    public static void startNavigation(Activity activity, NavigationLauncherOptions options) {
        activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(ROUTE, options.directionsRoute().toJson())
                .putBoolean(SIMULATE, options.shouldSimulateRoute())
                .apply();
    }
}
