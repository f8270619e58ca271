// Stand-in for Firebase Realtime Database's reference: a slash path into the in-memory tree.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseReference extends Query {

    static final Gson GSON = new Gson();
    private static final AtomicInteger pushCount = new AtomicInteger();

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        // Keys are not checked; the real method throws on '.', '#', '$', '[' or ']'.
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(key);
            }
        }
        return new DatabaseReference(database, joined.toString());
    }

    /** A child with a new key: the time, then a process-wide count, so keys sort in creation order. */
    public DatabaseReference push() {
        return child(String.format("-%012x%08x", System.currentTimeMillis(), pushCount.getAndIncrement()));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Stores a bean, Map or plain value as a tree (through Gson); null removes the node. */
    public void setValue(Object value) {
        database.write(path, value == null ? null : GSON.toJsonTree(value));
    }

    public void removeValue() {
        database.write(path, null);
    }
}
