/* Stand-in for the Mapbox Maps SDK (see com.mapbox.mapboxsdk.Mapbox): a source's lines. */
package com.mapbox.mapboxsdk.style.layers;

public final class LineLayer extends Layer {
    public LineLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
