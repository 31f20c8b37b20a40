/*
 * Handles the runtime permission outcome: on a true result, it asks the result view to resume its
 * pending action, and skips this if the view field has been cleared.
 */
package com.jalrivio.power.clean.cache.activity.module.battery;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

final class ResultRefreshCallback implements ValueCallback {
    private final BatterySaveActivity activity;

    @Override
    public void onResult(Object result) {
        if ((boolean) result) {
            final BatterySaveActivity act = activity;
            if (act.mResultView != null) {
                act.mResultView.resumePendingAction();
            }
        }
    }

    ResultRefreshCallback(BatterySaveActivity activity) {
        this.activity = activity;
    }
}
