/*
 * Formats each animated value by splitting it with FileSizeFormatter. It returns only the number
 * text and, as a side effect, sets the matching unit on the activity's numberScanView.
 */
package com.jalrivio.power.clean.cache.activity.module.wechat;

import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.view.NumberAnimationView;

final class WechatNumberFormatter implements NumberAnimationView.ValueFormatter {
    private final CleanWechatActivity activity;

    @Override
    public String format(long value) {
        CleanWechatActivity activity = WechatNumberFormatter.this.activity;
        FileSizeFormatter.FormattedSize splitSize = FileSizeFormatter.splitSize(value);
        activity.numberScanView.setUnit(splitSize.unit);
        return splitSize.number;
    }

    WechatNumberFormatter(CleanWechatActivity activity) {
        this.activity = activity;
    }
}
