/* Stand-in for the Mapbox Maps SDK (see com.mapbox.mapboxsdk.Mapbox): which map ornaments show. */
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
    private boolean logoEnabled = true;
    private boolean attributionEnabled = true;

    public void setLogoEnabled(boolean enabled) {
        logoEnabled = enabled;
    }

    public void setAttributionEnabled(boolean enabled) {
        attributionEnabled = enabled;
    }
}
