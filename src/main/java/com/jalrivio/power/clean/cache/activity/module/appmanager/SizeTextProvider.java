/*
 * Formats the number view's animated byte count by splitting it into number and unit. The unit is
 * set on the view as a side effect, and only the number text is returned.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager;

import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.view.NumberAnimationView;

final class SizeTextProvider implements NumberAnimationView.ValueFormatter {

    private final AppManagerActivity activity;

    @Override
    public final String format(long value) {
        FileSizeFormatter.FormattedSize formatted = FileSizeFormatter.splitSize(value);
        activity.numberScanView.setUnit(formatted.unit);
        return formatted.number;
    }

    SizeTextProvider(final AppManagerActivity activity) {
        this.activity = activity;
    }

}
