/*
 * Receives the result of the scan that onCreate starts when no items are pending, and converts the
 * MediaItem list into the activity's cleanItems.
 */
package com.jalrivio.power.clean.cache.activity.module.battery;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.model.ListItem;
import com.jalrivio.power.clean.cache.model.MediaItem;

import java.util.List;

final class CleanItemsCallback implements ValueCallback {
    private final BatterySaveActivity activity;

    @Override
    public void onResult(Object result) {
        activity.cleanItems = ListItem.fromMedia((List<MediaItem>) result);
    }

    CleanItemsCallback(BatterySaveActivity activity) {
        this.activity = activity;
    }
}
