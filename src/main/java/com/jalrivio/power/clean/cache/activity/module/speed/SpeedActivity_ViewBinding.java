/*
 * Binds SpeedActivity's views. The constructor looks up each layout id in the source view and
 * stores it, cast to the field's type, in the matching package-private field. A missing view or
 * wrong type fails at bind time, with the quoted field name in the error. unbind nulls every field
 * and drops the target, so a second unbind throws.
 */
package com.jalrivio.power.clean.cache.activity.module.speed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.module.speed.view.SpeedBubbleView;
import com.jalrivio.power.clean.cache.activity.module.speed.view.SpeedPercentView;
import com.jalrivio.power.clean.cache.activity.module.speed.view.SpeedPlaneView;
import com.jalrivio.power.clean.cache.activity.module.speed.view.SpeedStarFallView;
import com.jalrivio.power.clean.cache.view.GradientAnimationView;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.ResultPopupAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;

public class SpeedActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind; this is how a repeated unbind is detected.
     */
    private SpeedActivity target;

    public SpeedActivity_ViewBinding(SpeedActivity target, View source) {
        this.target = target;
        // The quoted field name only labels the error if the view is missing or has the wrong
        // type.
        target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);

        target.mStarFallView = Utils.findRequiredViewAsType(source, R.id.speed_star_fall, "field 'mStarFallView'", SpeedStarFallView.class);

        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);

        target.planeView = Utils.findRequiredViewAsType(source, R.id.speed_plane_view, "field 'planeView'", SpeedPlaneView.class);

        target.ivPlanePath = Utils.findRequiredViewAsType(source, R.id.speed_path, "field 'ivPlanePath'", ImageView.class);

        target.ivPlaneCloud = Utils.findRequiredViewAsType(source, R.id.speed_cloud, "field 'ivPlaneCloud'", ImageView.class);

        target.bubbleView = Utils.findRequiredViewAsType(source, R.id.speed_bubble_view, "field 'bubbleView'", SpeedBubbleView.class);

        target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);

        target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);

        target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);

        target.speedPercentView = Utils.findRequiredViewAsType(source, R.id.speed_percent_view, "field 'speedPercentView'", SpeedPercentView.class);

        target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
    }

    @Override
    public void unbind() {
        SpeedActivity target = this.target;
        // Throws on a second call, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind fails at the guard.
        this.target = null;

        target.mGradientAnimationView = null;

        target.mStarFallView = null;

        target.mNavigationView = null;

        target.planeView = null;

        target.ivPlanePath = null;

        target.ivPlaneCloud = null;

        target.bubbleView = null;

        target.numberScanView = null;

        target.mCleanSuccessView = null;

        target.mResultView = null;

        target.speedPercentView = null;

        target.mResultPopupAdView = null;
    }
}
