/*
 * Connects BatterySaveActivity's eight view fields to views found by id under a source view, and
 * clears them again on unbind. The constructor fills each field through findRequiredViewAsType,
 * which also checks the view's type. unbind nulls the stored target before clearing the fields, so
 * a binding can be cleared only once.
 */
package com.jalrivio.power.clean.cache.activity.module.battery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.module.battery.view.CircleShrinkView;
import com.jalrivio.power.clean.cache.activity.module.battery.view.WaterRippleScanView;
import com.jalrivio.power.clean.cache.view.GradientAnimationView;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.ResultPopupAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;

public class BatterySaveActivity_ViewBinding implements Unbinder {
    private BatterySaveActivity target;

    public BatterySaveActivity_ViewBinding(BatterySaveActivity target, View source) {
        this.target = target;

        // Each description string names its field, and findRequiredViewAsType uses that string in
        // its error when the view is missing or has the wrong type.
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
        target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
        target.circle_shrink = Utils.findRequiredViewAsType(source, R.id.circle_shrink, "field 'circle_shrink'", CircleShrinkView.class);
        target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
        target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
        target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
        target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
    }

    @Override
    public void unbind() {
        BatterySaveActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, which is why the activity and
        // ResultRefreshCallback check mResultView for null before using it.
        target.mNavigationView = null;
        target.ripple_scan_view = null;
        target.numberScanView = null;
        target.circle_shrink = null;
        target.mCleanSuccessView = null;
        target.mResultView = null;
        target.mGradientAnimationView = null;
        target.mResultPopupAdView = null;
    }
}
