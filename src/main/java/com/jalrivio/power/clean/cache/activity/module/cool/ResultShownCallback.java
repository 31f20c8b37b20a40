/*
 * Handles the outcome of a permission request on the cooling screen. When the value is Boolean
 * true and the result view is still bound, it resumes the result view's pending action. A value
 * that is not a Boolean fails the cast.
 */
package com.jalrivio.power.clean.cache.activity.module.cool;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

final class ResultShownCallback implements ValueCallback {
    private final CPUCoolActivity activity;

    ResultShownCallback(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object value) {
        if (((Boolean) value).booleanValue() && this.activity.mResultView != null) {
            this.activity.mResultView.resumePendingAction();
        }
    }
}
