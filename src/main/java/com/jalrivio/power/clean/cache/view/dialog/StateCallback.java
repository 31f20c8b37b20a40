package com.jalrivio.power.clean.cache.view.dialog;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;

final class StateCallback implements ValueCallback {

    private final PopupContainerView container;

    @Override
    public final void onResult(Object value) {

        PopupContainerView container = this.container;
        Boolean result = (Boolean) value;

        if (container.adShown) {
            container.adShown = false;

            int target = 7;
            SpaceAdStats.reportSpaceAd(target, result);
        }
    }

    StateCallback(PopupContainerView container) {
        this.container = container;
    }
}
