/**
 * Stand-in for MVPArms' IntelligentCache (com.jess.arms): keys made with getKeyOfKeep ("Keep=" + key) are kept for
 * good; other keys live in a bounded least-recently-used map. A key is looked up only where it would be stored, so
 * get(getKeyOfKeep(k)) does not see put(k, v).
 */
package com.jess.arms.integration.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class IntelligentCache<V> implements Cache<String, V> {
    public static final String KEY_KEEP = "Keep=";

    private final Map<String, V> kept = new HashMap<>();
    private final Map<String, V> recent;

    public IntelligentCache(final int maxSize) {
        this.recent = new LinkedHashMap<String, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    @NonNull
    public static String getKeyOfKeep(String key) {
        return KEY_KEEP + key;
    }

    private Map<String, V> mapFor(String key) {
        return key != null && key.startsWith(KEY_KEEP) ? kept : recent;
    }

    @Nullable
    @Override
    public synchronized V get(String key) {
        return mapFor(key).get(key);
    }

    @Nullable
    @Override
    public synchronized V put(String key, V value) {
        return mapFor(key).put(key, value);
    }
}
