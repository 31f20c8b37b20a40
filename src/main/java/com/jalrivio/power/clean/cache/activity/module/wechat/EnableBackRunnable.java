/*
 * Runnable that sets the activity's canGoBack flag to true when run and never resets it.
 */
package com.jalrivio.power.clean.cache.activity.module.wechat;

final class EnableBackRunnable implements Runnable {
    private final CleanWechatActivity activity;

    @Override
    public void run() {
        activity.canGoBack = true;
    }

    EnableBackRunnable(CleanWechatActivity activity) {
        this.activity = activity;
    }
}
