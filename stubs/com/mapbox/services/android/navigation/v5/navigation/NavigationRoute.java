/* Stand-in for the Mapbox Navigation SDK's route request (not served here): it hands the request to
 * the served Directions client (mapbox-sdk-services), driving, at the Directions API whose base URL
 * the "mapbox.base.url" setting names, and answers on the main thread. */
package com.mapbox.services.android.navigation.v5.navigation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.MapboxDirections;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.geojson.Point;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NavigationRoute {
    private final MapboxDirections directions;

    private NavigationRoute(MapboxDirections directions) {
        this.directions = directions;
    }

    /**
     * The context is ignored here, while the SDK's builder takes the request's language and units
     * from it.
     */
    public static Builder builder(Context context) {
        return new Builder();
    }

    public void getRoute(final Callback<DirectionsResponse> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        directions.enqueueCall(new Callback<DirectionsResponse>() {
            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                main.post(() -> callback.onResponse(call, response));
            }

            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                main.post(() -> callback.onFailure(call, t));
            }
        });
    }

    public static final class Builder {
        /**
         * The profile is fixed to driving here, while the SDK's builder lets the caller choose it
         * and also requests voice and banner instructions.
         */
        private final MapboxDirections.Builder directions = MapboxDirections.builder()
                .baseUrl(System.getProperty("mapbox.base.url", "https://api.mapbox.com"))
                .profile(DirectionsCriteria.PROFILE_DRIVING)
                .overview(DirectionsCriteria.OVERVIEW_FULL)
                .steps(true);

        public Builder accessToken(String accessToken) {
            directions.accessToken(accessToken);
            return this;
        }

        public Builder origin(Point origin) {
            directions.origin(origin);
            return this;
        }

        public Builder destination(Point destination) {
            directions.destination(destination);
            return this;
        }

        public NavigationRoute build() {
            return new NavigationRoute(directions.build());
        }
    }
}
