/* Replacement for the Firebase Realtime Database (see FirebaseDatabase): a read value. */
package com.google.firebase.database;

import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        JsonElement node = value;
        for (String part : Repo.split(path)) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(part) : null;
        }
        return new DataSnapshot(node);
    }

    /** The value as the given class (a POJO is filled from the node's children), or null. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : Repo.GSON.fromJson(value, valueType);
    }
}
