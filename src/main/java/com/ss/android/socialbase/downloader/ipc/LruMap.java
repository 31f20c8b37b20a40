/*
 * A LinkedHashMap kept in access order that drops its least recently accessed entry once it holds
 * more than maxSize entries.
 */
package com.ss.android.socialbase.downloader.ipc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 继承自 LinkedHashMap 来最简单地实现一个 LRU Map
 */
public final class LruMap<K, T> extends LinkedHashMap<K, T> {

    private int maxSize;

    public LruMap() {
        this(4, 4);
    }

    public LruMap(int initialCapacity, int maxSize) {
        super(initialCapacity, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry<K, T> eldest) {
        // Example with maxSize 4: putting a fifth key evicts the entry touched least recently.
        return size() > maxSize;
    }
}
