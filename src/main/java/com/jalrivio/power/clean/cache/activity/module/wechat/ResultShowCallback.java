/*
 * Task handed to the popup ad view's showAd, which plays the success view's animation with the
 * activity's animateResultIn as its callback.
 */
package com.jalrivio.power.clean.cache.activity.module.wechat;

import com.jalrivio.power.clean.cache.common.callback.Task;

final class ResultShowCallback implements Task {
    private final CleanWechatActivity activity;

    @Override
    public void execute() {
        CleanWechatActivity activity = ResultShowCallback.this.activity;
        activity.mCleanSuccessView.playAnimation(activity::animateResultIn);
    }

    ResultShowCallback(CleanWechatActivity activity) {
        this.activity = activity;
    }
}
