// Working replacement of Firebase Realtime Database (not served here): a path in the in-memory tree.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    /**
     * Any characters are accepted here, while Firebase throws a DatabaseException for keys holding
     * '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        for (String k : pathString.split("/")) {
            if (!k.isEmpty()) {
                p.add(k);
            }
        }
        return new DatabaseReference(db, p);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(path, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.readOnce(path, listener);
    }

    // The handler runs on the current value under the database's lock: no other write comes between.
    public void runTransaction(Transaction.Handler handler) {
        // doTransaction runs once here, while Firebase may call it again, first with a cached or
        // null value.
        db.transact(path, handler);
    }

    public void setValue(Object value) {
        db.set(path, toTree(value));
    }

    public void removeValue() {
        setValue(null);
    }

    // Plain values as the database keeps them: String, Boolean, Long, Double, or a sorted map.
    static Object toTree(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) {
            return v;
        }
        if (v instanceof Number) {
            return v instanceof Double || v instanceof Float ? (Object) ((Number) v).doubleValue() : (Object) ((Number) v).longValue();
        }
        Map<String, Object> m = new TreeMap<>();
        try {
            if (v instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    // Keys that are not strings are turned into text here, while Firebase rejects
                    // such maps.
                    putChild(m, String.valueOf(e.getKey()), e.getValue());
                }
            } else {
                for (Method g : v.getClass().getMethods()) {
                    String n = g.getName();
                    int at = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
                    if (at > 0 && n.length() > at && g.getParameterCount() == 0 && g.getDeclaringClass() != Object.class) {
                        putChild(m, Character.toLowerCase(n.charAt(at)) + n.substring(at + 1), g.invoke(v));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return m.isEmpty() ? null : m;
    }

    private static void putChild(Map<String, Object> m, String key, Object value) {
        Object c = toTree(value);
        if (c != null) {
            m.put(key, c);
        }
    }
}
