/*
 * Receives one app's computed cache size and stores it as readable text on the uninstall
 * fragment's row. The row is found by a position index fixed when the callback is created.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager;

import com.jalrivio.power.clean.cache.analytics.CacheSizeCalculator;
import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.model.MediaItem;

final class AppSizeCallback implements CacheSizeCalculator.SizeCallback {

    private final UnInstallAppFragment fragment;
    private final int position;

    @Override
    public final void onSizeCalculated(long size) {
        // A zero size leaves the row's existing size text untouched.
        if (size != 0) {
            fragment.apps.get(position).sizeText = FileSizeFormatter.formatSize(size);
        }
        new StringBuilder("应用名称: ").append(((MediaItem) fragment.apps.get(position).data).name).append("大小: ").append(FileSizeFormatter.formatSize(size));
    }

    AppSizeCallback(final UnInstallAppFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
