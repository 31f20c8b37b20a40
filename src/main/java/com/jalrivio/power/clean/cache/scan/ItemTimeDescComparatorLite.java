/*
 * Package-private comparator that sorts FolderItem objects by size, largest first, with one shared
 * instance; equal sizes return zero, so a stable sort keeps their input order.
 */
package com.jalrivio.power.clean.cache.scan;

import com.jalrivio.power.clean.cache.model.FolderItem;

import java.util.Comparator;

final class ItemTimeDescComparatorLite implements Comparator {
    static final Comparator INSTANCE = new ItemTimeDescComparatorLite();

    private ItemTimeDescComparatorLite() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((FolderItem) second).size, ((FolderItem) first).size);
    }
}
