// Stand-in for a Firebase Realtime Database snapshot: the JSON stored at a path when it was read.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {
    private final String json;

    DataSnapshot(String json) {
        this.json = json;
    }

    /** Maps the stored JSON back to the class; null when nothing is stored. */
    public <T> T getValue(Class<T> valueType) {
        return new Gson().fromJson(json, valueType);
    }
}
