/* Stand-in for the Mapbox Maps SDK (see com.mapbox.mapboxsdk.Mapbox): the map's style, camera,
 * markers and listeners, kept as set; camera moves end at once. */
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(0).build();
    private Style style;

    MapboxMap() {}

    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        style = new Style(uri);
        // The callback runs at once, before setStyle returns. The real map calls it later, once
        // the style has loaded.
        if (callback != null) callback.onStyleLoaded(style);
    }

    public void getStyle(Style.OnStyleLoaded callback) {
        if (style != null) callback.onStyleLoaded(style);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition position) {
        cameraPosition = position;
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cameraPosition = update.getCameraPosition(this);
        // The move ends at once and durationMs is ignored, so onFinish runs before animateCamera
        // returns.
        if (callback != null) callback.onFinish();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = options.getMarker();
        markers.add(marker);
        return marker;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }
}
