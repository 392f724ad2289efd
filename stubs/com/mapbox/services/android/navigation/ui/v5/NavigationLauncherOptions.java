/* Stand-in for the Mapbox Navigation UI (not served here; see NavigationLauncher): what a navigation starts with. */
package com.mapbox.services.android.navigation.ui.v5;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

public final class NavigationLauncherOptions {
    private final DirectionsRoute directionsRoute;
    private final boolean shouldSimulateRoute;

    private NavigationLauncherOptions(DirectionsRoute directionsRoute, boolean shouldSimulateRoute) {
        this.directionsRoute = directionsRoute;
        this.shouldSimulateRoute = shouldSimulateRoute;
    }

    public static Builder builder() {
        return new Builder();
    }

    public DirectionsRoute directionsRoute() {
        return directionsRoute;
    }

    public boolean shouldSimulateRoute() {
        return shouldSimulateRoute;
    }

    /**
     * Only the route and the simulate flag can be set in this stub, while the SDK's builder takes
     * further options, such as the initial camera position.
     */
    public static final class Builder {
        private DirectionsRoute directionsRoute;
        private boolean shouldSimulateRoute;

        public Builder directionsRoute(DirectionsRoute directionsRoute) {
            this.directionsRoute = directionsRoute;
            return this;
        }

        public Builder shouldSimulateRoute(boolean shouldSimulateRoute) {
            this.shouldSimulateRoute = shouldSimulateRoute;
            return this;
        }

        public NavigationLauncherOptions build() {
            return new NavigationLauncherOptions(directionsRoute, shouldSimulateRoute);
        }
    }
}
