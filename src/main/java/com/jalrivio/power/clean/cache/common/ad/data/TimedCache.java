/*
 * First-in, first-out queue of key/value entries, each stamped at insertion with its own expiry
 * time. put appends to the tail, poll takes from the head and drops expired entries on the way,
 * contains scans without removing, and isExpired looks only at the newest entry.
 */
package com.jalrivio.power.clean.cache.common.ad.data;

import java.util.ArrayDeque;

/**
 * 带有时间的缓存队列，用于缓存键值数据
 */
public final class TimedCache<T, D> {

    public ArrayDeque<Entry> entries;
    public long ttlMillis;

    public TimedCache(long ttl) {
        this.entries = new ArrayDeque<>();
        this.ttlMillis = ttl;
    }

    /**
     * 缓存数据
     */
    public final void put(T key, D value) {
        // Keys are not deduplicated: putting the same key twice keeps both entries.
        entries.add((new Entry(key, value, ttlMillis)));
    }

    public final D poll() {
        while (!entries.isEmpty()) {
            Entry top = entries.poll();
            // Expiry is strict: with a 30000 ms TTL, an entry put at 1000 expires at 31000 and is
            // already discarded by a poll at 31000.
            if (top != null && System.currentTimeMillis() < top.expiresAt) {
                return top.value;
            }
        }
        return null;
    }

    public final boolean isExpired() {
        if (entries.isEmpty()) {
            return true;
        }
        Entry entry = entries.peekLast();
        if (entry == null) {
            return true;
        }
        return !(System.currentTimeMillis() < entry.expiresAt);
    }

    public final boolean contains(T key) {
        if (key == null) {
            return false;
        }
        // Only entries that have not expired count, as poll would hand out only those.
        for (Entry entry : entries) {
            if (key.equals(entry.key) && System.currentTimeMillis() < entry.expiresAt) {
                return true;
            }
        }
        return false;
    }


    public final class Entry {

        private Entry(T key, D value, long ttlMillis) {
            this.key = key;
            this.value = value;
            this.expiresAt = System.currentTimeMillis() + ttlMillis;
        }

        T key;                  // 键
        D value;                // 值
        private long expiresAt; // 过期时间

    }
}
