/*
 * Formats a byte count for an animated number view. It splits the size into number and unit text
 * and sets the unit on the activity's scan view. It returns only the number part.
 */
package com.jalrivio.power.clean.cache.activity.module.cache;

import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.view.NumberAnimationView;

/**
 * 把字节数拆成数值和单位，单位显示在扫描视图上
 */
final class NumberUnitFormatter implements NumberAnimationView.ValueFormatter {
    private final CleanCacheActivity activity;

    NumberUnitFormatter(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(long size) {
        FileSizeFormatter.FormattedSize formatted = FileSizeFormatter.splitSize(size);
        // Changes the view on every call, so each animation frame can switch the unit as the size
        // grows.
        activity.numberScanView.setUnit(formatted.unit);
        return formatted.number;
    }
}
