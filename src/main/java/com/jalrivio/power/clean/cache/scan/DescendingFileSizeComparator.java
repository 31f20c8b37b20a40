/*
 * Orders File objects by byte length, largest first, through one shared instance; lengths 10 and
 * 30 compare as positive, so the 30-byte file sorts first.
 */
package com.jalrivio.power.clean.cache.scan;

import java.io.File;
import java.util.Comparator;

public final class DescendingFileSizeComparator implements Comparator {
    public static final Comparator INSTANCE = new DescendingFileSizeComparator();

    private DescendingFileSizeComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((File) second).length(), ((File) first).length());
    }
}
