/* Stand-in for the Mapbox Maps SDK for Android (a map renderer, not served here): the views and the
 * map keep the state the app sets and reads (style, camera, markers, sources, layers) and draw nothing. */
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;
    private final String accessToken;

    private Mapbox(String accessToken) {
        this.accessToken = accessToken;
    }

    /** Holds the access token the map would load its styles and tiles with. */
    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null || !instance.accessToken.equals(accessToken)) instance = new Mapbox(accessToken);
        return instance;
    }
}
