// Working replacement of Firebase Realtime Database (not served here): an unchanging value read from the tree.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        return fromTree(value, type);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                list.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return list;
    }

    // A map becomes a bean (no-arg constructor, then setters or fields); String takes any plain value.
    @SuppressWarnings("unchecked")
    private static <T> T fromTree(Object v, Class<T> type) {
        if (v == null || type.isInstance(v)) {
            return (T) v;
        }
        if (type == String.class) {
            return (T) v.toString();
        }
        if (!(v instanceof Map)) {
            // Other plain values come back unconverted, so a Long stays a Long. The library
            // instead converts numbers to the asked type, such as int or Double.
            return (T) v;
        }
        try {
            T o = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                String k = (String) e.getKey();
                String setter = "set" + Character.toUpperCase(k.charAt(0)) + k.substring(1);
                boolean done = false;
                for (Method m : type.getMethods()) {
                    if (!done && m.getName().equals(setter) && m.getParameterCount() == 1) {
                        m.invoke(o, fromTree(e.getValue(), m.getParameterTypes()[0]));
                        done = true;
                    }
                }
                if (!done) {
                    try {
                        Field f = type.getDeclaredField(k);
                        f.setAccessible(true);
                        f.set(o, fromTree(e.getValue(), f.getType()));
                    } catch (NoSuchFieldException ignored) {
                    }
                }
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
