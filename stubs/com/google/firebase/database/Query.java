/* Replacement for the Firebase Realtime Database (see FirebaseDatabase): listening at a path. */
package com.google.firebase.database;

import java.util.List;

public class Query {
    final Repo repo;
    final List<String> path;

    Query(Repo repo, List<String> path) {
        this.repo = repo;
        this.path = path;
    }

    /** Hears the value now and after every change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.removeListener(listener);
    }
}
