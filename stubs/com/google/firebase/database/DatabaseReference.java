// Stand-in for a Firebase Realtime Database reference: a path into the in-memory FirebaseDatabase.
// As with the real client, listeners are called later on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Stores the value's JSON at this path; null removes the node. */
    public void setValue(Object value) {
        if (value == null) {
            database.nodes.remove(path);
        } else {
            database.nodes.put(path, new Gson().toJson(value));
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(database.nodes.get(path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
