/** Stand-in for MVPArms' Cache (com.jess.arms): a small key/value store. */
package com.jess.arms.integration.cache;

import androidx.annotation.Nullable;

public interface Cache<K, V> {
    @Nullable
    V get(K key);

    /** Stores the value and returns the one it replaced, or null. */
    @Nullable
    V put(K key, V value);
}
