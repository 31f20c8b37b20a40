package com.jalrivio.power.clean.cache.activity.module.speeddeep;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

/**
 * Callback: on a true result, resumes the pending action of the result view.
 */
final class SpeedDeepResultCallback implements ValueCallback {

    private final SpeedDeepActivity activity;

    SpeedDeepResultCallback(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        SpeedDeepActivity act = activity;
        // A null or non-Boolean result throws here; the pending action resumes only on true and
        // when a result view exists.
        if ((Boolean) result && act.mResultView != null) {
            act.mResultView.resumePendingAction();
        }
    }
}
