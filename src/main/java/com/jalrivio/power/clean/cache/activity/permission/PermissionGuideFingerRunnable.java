/*
 * When run, it takes the finger image's current X as the origin and registers a
 * PermissionGuideFingerListener on the switch view that slides the finger by the pixel distance
 * DensityUtil.dp2px returns for 17dp.
 */
package com.jalrivio.power.clean.cache.activity.permission;

import com.jalrivio.power.clean.cache.common.util.DensityUtil;

final  class PermissionGuideFingerRunnable implements Runnable {

    private final PermissionGuideAppSettingActivity activity;

    PermissionGuideFingerRunnable(PermissionGuideAppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PermissionGuideAppSettingActivity activity = this.activity;
        float startX = activity.ivFinger.getX();
        float distance = DensityUtil.dp2px(activity, 17.0F);
        activity.mSwitchAnimationView.setValueListener(new PermissionGuideFingerListener(activity, startX, distance));
    }
}
