/* Replacement for the Firebase Realtime Database (see FirebaseDatabase): a location in the tree. */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(Repo repo, List<String> path) {
        super(repo, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(repo, Repo.child(path, pathString));
    }

    /** Stores the value (a POJO is stored as its fields, null removes the node). */
    public Task<Void> setValue(Object value) {
        repo.set(path, value);
        return Tasks.forResult(null);
    }
}
