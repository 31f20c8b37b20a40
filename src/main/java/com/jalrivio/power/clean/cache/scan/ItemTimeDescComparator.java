/*
 * Orders FolderItem objects by their size field in descending order through one shared instance;
 * sizes 5 and 8 give a positive result, so 8 comes first.
 */
package com.jalrivio.power.clean.cache.scan;

import com.jalrivio.power.clean.cache.model.FolderItem;

import java.util.Comparator;

public final class ItemTimeDescComparator implements Comparator {
    public static final Comparator INSTANCE = new ItemTimeDescComparator();

    private ItemTimeDescComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((FolderItem) second).size, ((FolderItem) first).size);
    }
}
