/* Stand-in for the Mapbox Maps SDK (see com.mapbox.mapboxsdk.Mapbox): icons at a source's points. */
package com.mapbox.mapboxsdk.style.layers;

public final class SymbolLayer extends Layer {
    public SymbolLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
