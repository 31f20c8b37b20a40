package com.jalrivio.power.clean.cache.activity.module.video;

import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.view.NumberAnimationView;

/**
 * Formats byte values for number animation display and sets the matching unit.
 */
final class CleanVideoNumberFormatter implements NumberAnimationView.ValueFormatter {

    private final CleanVideoActivity activity;

    CleanVideoNumberFormatter(CleanVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(long value) {
        FileSizeFormatter.FormattedSize size =
                FileSizeFormatter.splitSize(value);
        // Sets the unit as a side effect of formatting, so unit and number always come from the
        // same split.
        activity.numberScanView.setUnit(size.unit);
        return size.number;
    }
}
