/* Replacement for the Firebase Realtime Database (see FirebaseDatabase): the tree and its listeners. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class Repo {
    static final Gson GSON = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    private JsonObject root = new JsonObject();
    private final List<Map.Entry<List<String>, ValueEventListener>> listeners = new CopyOnWriteArrayList<>();

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) if (!part.isEmpty()) parts.add(part);
        return parts;
    }

    synchronized JsonElement get(List<String> path) {
        JsonElement node = root;
        for (String key : path) {
            if (!node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(key);
            if (node == null) return null;
        }
        return node.deepCopy();
    }

    void set(List<String> path, Object value) {
        // POJOs become JSON through Gson, which reads their fields. The real client maps them
        // through its own getters and annotations, so the stored names can differ.
        JsonElement json = value == null ? null : GSON.toJsonTree(value);
        synchronized (this) {
            if (path.isEmpty()) {
                root = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            } else {
                JsonObject node = root;
                for (String key : path.subList(0, path.size() - 1)) {
                    JsonElement child = node.get(key);
                    if (child == null || !child.isJsonObject()) {
                        child = new JsonObject();
                        node.add(key, child);
                    }
                    node = child.getAsJsonObject();
                }
                // Removing a node's last child leaves its parent as an empty object that still
                // exists here. The real database drops empty nodes.
                if (json == null) node.remove(path.get(path.size() - 1));
                else node.add(path.get(path.size() - 1), json);
            }
        }
        for (Map.Entry<List<String>, ValueEventListener> entry : listeners) {
            if (related(entry.getKey(), path)) deliver(entry.getKey(), entry.getValue());
        }
    }

    void addListener(List<String> path, ValueEventListener listener) {
        listeners.add(new java.util.AbstractMap.SimpleEntry<>(path, listener));
        deliver(path, listener);
    }

    void removeListener(ValueEventListener listener) {
        listeners.removeIf(entry -> entry.getValue() == listener);
    }

    void deliver(List<String> path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(get(path));
        main.post(() -> listener.onDataChange(snapshot));
    }

    /** A change at one path touches the listeners on it, above it and below it. */
    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    static List<String> child(List<String> path, String childPath) {
        List<String> out = new ArrayList<>(path);
        out.addAll(split(childPath));
        return out;
    }
}
