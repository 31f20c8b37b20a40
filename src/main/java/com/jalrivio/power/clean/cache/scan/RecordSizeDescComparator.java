/*
 * Sorts AdCacheItem objects by their size field from largest to smallest, exposing one shared
 * instance because the private constructor blocks any other instance.
 */
package com.jalrivio.power.clean.cache.scan;

import com.jalrivio.power.clean.cache.model.AdCacheItem;

import java.util.Comparator;

public final class RecordSizeDescComparator implements Comparator {
    public static final Comparator INSTANCE = new RecordSizeDescComparator();

    private RecordSizeDescComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((AdCacheItem) second).size, ((AdCacheItem) first).size);
    }
}
