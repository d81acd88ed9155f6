/*
 * Process-wide store that passes objects between screens by key through one shared instance.
 * Values are held weakly, so getData returns null both for an unknown key and once a value has
 * been garbage-collected.
 */
package com.welvirix.siriliya.common;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DataHolder {

    private static final DataHolder holder = new DataHolder();
    private Map<String, WeakReference<Object>> data = new HashMap<>();

    public static DataHolder getInstance() {
        return holder;
    }

    public void putData(String key, Object value) {
        data.put(key, new WeakReference<>(value));
    }

    public Object getData(String key) {
        WeakReference<Object> reference = data.get(key);
        return reference != null ? reference.get() : null;
    }
}
