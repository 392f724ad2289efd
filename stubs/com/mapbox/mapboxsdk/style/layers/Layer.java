/* Stand-in for the Mapbox Maps SDK (see com.mapbox.mapboxsdk.Mapbox): a style layer drawing a source
 * with its properties. */
package com.mapbox.mapboxsdk.style.layers;

import java.util.HashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    private final String sourceId;
    private final Map<String, Object> properties = new HashMap<>();

    Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public Layer withProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) properties.put(value.name, value.value);
        return this;
    }
}
