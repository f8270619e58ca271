// Stand-in for Firebase Realtime Database: an in-memory tree of this process (the real service can't be reached here).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps all data in one in-memory JSON tree shared by this process, where Firebase syncs with a
 * server, so nothing persists or reaches other devices; each write updates the tree, drops empty
 * objects, then posts fresh snapshots to every listener whose path lies at, above or below the
 * written one.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final JsonObject root = new JsonObject();
    private final List<Pair<String, ValueEventListener>> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** The value at path (a copy), or null where nothing is stored. */
    synchronized JsonElement read(String path) {
        // This path always reads true here, while Firebase reports the real connection state.
        if (path.equals(".info/connected")) {
            return new JsonPrimitive(true);
        }
        JsonElement node = root;
        for (String key : keys(path)) {
            node = node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
            if (node == null) {
                return null;
            }
        }
        return node.isJsonObject() && node.getAsJsonObject().size() == 0 ? null : node.deepCopy();
    }

    /** Stores value at path (null removes it), then tells the listeners whose value it touches. */
    synchronized void write(String path, JsonElement value) {
        String[] keys = keys(path);
        if (keys.length == 0) {
            root.entrySet().clear();
            if (value != null && value.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                    root.add(e.getKey(), e.getValue());
                }
            }
        } else {
            JsonObject node = root;
            for (int i = 0; i < keys.length - 1; i++) {
                JsonElement next = node.get(keys[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    node.add(keys[i], next);
                }
                node = next.getAsJsonObject();
            }
            if (value == null || value.isJsonNull()) {
                node.remove(keys[keys.length - 1]);
            } else {
                node.add(keys[keys.length - 1], value);
            }
        }
        prune(root);
        for (Pair<String, ValueEventListener> l : listeners) {
            if (related(l.first, path)) {
                deliver(new DatabaseReference(this, l.first), l.second);
            }
        }
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listeners.add(new Pair<>(path, listener));
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        listeners.removeIf(l -> l.first.equals(path) && l.second == listener);
    }

    /** Hands listener a snapshot of ref's value as it is now, on the main thread. */
    void deliver(DatabaseReference ref, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(ref, read(ref.path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    // Like the real service, the tree keeps no empty nodes.
    private static void prune(JsonObject node) {
        for (String key : new ArrayList<>(node.keySet())) {
            JsonElement child = node.get(key);
            if (child.isJsonObject()) {
                prune(child.getAsJsonObject());
                if (child.getAsJsonObject().size() == 0) {
                    node.remove(key);
                }
            }
        }
    }

    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }
}
