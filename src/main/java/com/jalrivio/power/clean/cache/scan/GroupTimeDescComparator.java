/*
 * Orders FileItem objects by their size field, largest first, via the shared INSTANCE; arguments
 * of any other type throw ClassCastException at the cast.
 */
package com.jalrivio.power.clean.cache.scan;

import com.jalrivio.power.clean.cache.model.FileItem;

import java.util.Comparator;

public final class GroupTimeDescComparator implements Comparator {
    public static final Comparator INSTANCE = new GroupTimeDescComparator();

    private GroupTimeDescComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((FileItem) second).size, ((FileItem) first).size);
    }
}
