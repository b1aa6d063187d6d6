// Working replacement of Firebase Realtime Database (not served here): one in-memory tree per process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    /**
     * The tree lives only in this process's memory, unlike Firebase, which syncs it with a server.
     */
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    // Copy-on-write: maps in the tree are never changed once built, so snapshots share them.
    private Object root;
    private final List<Map.Entry<List<String>, ValueEventListener>> listeners = new ArrayList<>();

    /**
     * No FirebaseApp setup is needed here, while Firebase throws when the default app is not
     * initialized.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized void listen(List<String> path, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        post(path, listener, get(root, path));
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        listeners.removeIf(e -> e.getKey().equals(path) && e.getValue() == listener);
    }

    synchronized void readOnce(List<String> path, ValueEventListener listener) {
        post(path, listener, get(root, path));
    }

    synchronized void transact(List<String> path, Transaction.Handler handler) {
        MutableData data = handler.doTransaction(new MutableData(get(root, path))).data;
        set(path, DatabaseReference.toTree(data.getValue()));
        DataSnapshot s = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), get(root, path));
        // committed is always true with a null error here, while Firebase reports false when the
        // handler aborts.
        new Handler(Looper.getMainLooper()).post(() -> handler.onComplete(null, true, s));
    }

    synchronized void set(List<String> path, Object value) {
        Object old = root;
        root = put(root, path, 0, value);
        for (Map.Entry<List<String>, ValueEventListener> e : listeners) {
            List<String> p = e.getKey();
            int n = Math.min(p.size(), path.size());
            Object now = get(root, p);
            if (p.subList(0, n).equals(path.subList(0, n)) && !Objects.equals(get(old, p), now)) {
                post(p, e.getValue(), now);
            }
        }
    }

    private static void post(List<String> path, ValueEventListener listener, Object value) {
        DataSnapshot s = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(s));
    }

    private static Object get(Object node, List<String> path) {
        for (String k : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        Map<String, Object> m = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object c = put(m.get(path.get(i)), path, i + 1, value);
        if (c == null) {
            m.remove(path.get(i));
        } else {
            m.put(path.get(i), c);
        }
        return m.isEmpty() ? null : m;
    }
}
