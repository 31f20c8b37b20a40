/*
 * Keeps the finger image moving with the switch view: each progress value sets its X to startX
 * plus progress percent of travelDistance.
 */
package com.jalrivio.power.clean.cache.activity.permission;

import com.jalrivio.power.clean.cache.activity.module.notification.view.SwitchAnimationView;

final  class AppSettingFingerListener implements SwitchAnimationView.ProgressListener {

    private final PermissionGuideAppSettingActivity activity;
    private final float startX;
    private final float travelDistance;

    AppSettingFingerListener(PermissionGuideAppSettingActivity activity, float startX,
            float travelDistance) {
        this.activity = activity;
        this.startX = startX;
        this.travelDistance = travelDistance;
    }

    @Override
    public final void onValueChanged(int progress) {
        PermissionGuideAppSettingActivity activity = this.activity;
        float startX = this.startX;
        float travelDistance = this.travelDistance;
        // This uses float math because travelDistance is a float, so progress 50 with a 34px
        // distance gives startX + 17 and nothing is truncated.
        activity.ivFinger.setX(startX + ((progress * travelDistance) / 100));
    }
}
