package com.jalrivio.power.clean.cache.activity.main.clean;

import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.view.NumberAnimationView;

/**
 * Formats sizes for the number animation. As a side effect, every call updates numberScanView's
 * unit, so the shown unit follows the current value.
 */
final class NumberFormatter implements NumberAnimationView.ValueFormatter {
    private final TopCleanView cleanView;

    @Override
    public final String format(long size) {
        TopCleanView view = cleanView;
        // Split the size into a number and a unit
        FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.splitSize(size);
        // Set the unit of the formatted size in the view
        view.numberScanView.setUnit(formattedSize.unit);
        // Return the formatted number
        return formattedSize.number;
    }

    NumberFormatter(TopCleanView view) {
        cleanView = view;
    }
}
