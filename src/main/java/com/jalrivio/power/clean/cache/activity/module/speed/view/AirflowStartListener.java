/*
 * Chains the airflow pulse onto the end of the fade-in that SpeedPlaneView.showAirflow starts.
 */
package com.jalrivio.power.clean.cache.activity.module.speed.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AirflowStartListener extends AnimatorListenerAdapter {
    final SpeedPlaneView planeView;

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        SpeedPlaneView.startAirflow(this.planeView);
    }

    public AirflowStartListener(SpeedPlaneView speedPlaneView) {
        this.planeView = speedPlaneView;
    }
}
