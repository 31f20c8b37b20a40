/*
 * Permission callback from RuntimePermissionHelper. The result must be a Boolean for the cast, and
 * the result view resumes its pending action only when the permission was granted and the view
 * still exists.
 */
package com.jalrivio.power.clean.cache.activity.module.speed;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

final class ResultViewCallback implements ValueCallback {

    private final SpeedActivity activity;

    @Override
    public final void onResult(Object result) {
        SpeedActivity activity = this.activity;
        boolean granted = (Boolean) result;
        if (granted && activity.mResultView != null) {
            activity.mResultView.resumePendingAction();
        }
    }

    ResultViewCallback(SpeedActivity activity) {
        this.activity = activity;
    }
}
