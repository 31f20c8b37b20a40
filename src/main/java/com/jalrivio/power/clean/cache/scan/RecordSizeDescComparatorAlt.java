/*
 * Package-private comparator ordering AdCacheItem objects by size, largest first; passing the
 * second item to Long.compare first gives the descending order directly.
 */
package com.jalrivio.power.clean.cache.scan;

import com.jalrivio.power.clean.cache.model.AdCacheItem;

import java.util.Comparator;

final class RecordSizeDescComparatorAlt implements Comparator {
    static final Comparator INSTANCE = new RecordSizeDescComparatorAlt();

    private RecordSizeDescComparatorAlt() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((AdCacheItem) second).size, ((AdCacheItem) first).size);
    }
}
