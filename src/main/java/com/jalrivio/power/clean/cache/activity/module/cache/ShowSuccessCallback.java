/*
 * When executed, hands showResultView to the success view's runOnFinish. AdCloseCallback passes it
 * to the popup ad's showAd call.
 */
package com.jalrivio.power.clean.cache.activity.module.cache;

import com.jalrivio.power.clean.cache.common.callback.Task;

final class ShowSuccessCallback implements Task {
    private final CleanCacheActivity activity;

    ShowSuccessCallback(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        this.activity.mCleanSuccessView.runOnFinish(com.jalrivio.power.clean.cache.activity.module.cache.ShowSuccessCallback.this.activity::showResultView);
    }

}
