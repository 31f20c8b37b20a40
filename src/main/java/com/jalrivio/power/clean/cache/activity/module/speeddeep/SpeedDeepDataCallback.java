package com.jalrivio.power.clean.cache.activity.module.speeddeep;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.model.ListItem;

import java.util.List;

/**
 * Callback: converts the loaded list to items, hands them to the adapter and updates the selection state.
 */
final class SpeedDeepDataCallback implements ValueCallback {

    private final SpeedDeepActivity activity;

    SpeedDeepDataCallback(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        SpeedDeepActivity act = activity;
        // Replaces the whole item list, so earlier selections are dropped; the adapter and
        // selection state are then refreshed from it.
        act.cleanItems = ListItem.fromMedia((List) result);
        act.cleanAdapter.setApps(act.cleanItems);
        act.updateSelectionState();
    }
}
