/* Replacement for the Firebase Realtime Database (see com.google.firebase.FirebaseApp): one
 * in-memory JSON tree per process. Values are stored as plain JSON types (maps, lists, strings,
 * numbers, booleans) and listeners hear of every change on the main thread, as the real client's do. */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public final class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Repo repo = new Repo();

    private FirebaseDatabase() {}

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(repo, Repo.split(path));
    }
}
