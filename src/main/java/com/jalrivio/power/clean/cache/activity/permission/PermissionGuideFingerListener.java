/*
 * Keeps the finger image moving with the switch view: each progress value sets its X to startX
 * plus progress percent of travelDistance, using the values PermissionGuideFingerRunnable
 * supplies.
 */
package com.jalrivio.power.clean.cache.activity.permission;

import com.jalrivio.power.clean.cache.activity.module.notification.view.SwitchAnimationView;

final  class PermissionGuideFingerListener implements SwitchAnimationView.ProgressListener {

    private final PermissionGuideAppSettingActivity activity;
    private final float startX;
    private final float travelDistance;

    PermissionGuideFingerListener(PermissionGuideAppSettingActivity activity, float startX, float travelDistance) {
        this.activity = activity;
        this.startX = startX;
        this.travelDistance = travelDistance;
    }

    @Override
    public final void onValueChanged(int progress) {
        PermissionGuideAppSettingActivity activity = this.activity;
        float startX = this.startX;
        float travelDistance = this.travelDistance;
        // This is float math, so progress 25 with a 40px distance gives startX + 10.
        activity.ivFinger.setX(startX + ((progress * travelDistance) / 100));
    }
}
