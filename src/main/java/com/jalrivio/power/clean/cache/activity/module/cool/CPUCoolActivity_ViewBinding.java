/*
 * Binds the nine views of the CPU cooling layout to the matching fields of a CPUCoolActivity and
 * clears them again on unbind. Unlike the cache screen's binding it wires no click listeners, so
 * the constructor only looks up views and unbind only nulls fields. The constructor needs the
 * inflated root as source, and unbind may run only once.
 */
package com.jalrivio.power.clean.cache.activity.module.cool;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.module.battery.view.WaterRippleScanView;
import com.jalrivio.power.clean.cache.activity.module.cool.view.SnowFallView;
import com.jalrivio.power.clean.cache.view.GradientAnimationView;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.ResultPopupAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;

public class CPUCoolActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a repeated unbind is detected.
     */
    private CPUCoolActivity target;

    /**
     * Each lookup throws an exception naming the field when the id is absent or the view has
     * another type, so the layout must provide all nine ids.
     */
    public CPUCoolActivity_ViewBinding(CPUCoolActivity target, View source) {
        this.target = target;

        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
        target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
        target.mSpeedPlaceHolderTop = Utils.findRequiredView(source, R.id.speed_place_holder_top, "field 'mSpeedPlaceHolderTop'");
        target.snow_fall_view = Utils.findRequiredViewAsType(source, R.id.snow_fall_view, "field 'snow_fall_view'", SnowFallView.class);
        target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
        target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
        target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
        target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
    }

    @Override
    public void unbind() {
        CPUCoolActivity target = this.target;
        // Calling unbind twice throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // After this the activity's view fields are null, so code that runs later must check
            // them, as onDestroy does for mResultView.
            target.mNavigationView = null;
            target.ripple_scan_view = null;
            target.numberScanView = null;
            target.mSpeedPlaceHolderTop = null;
            target.snow_fall_view = null;
            target.mCleanSuccessView = null;
            target.mResultView = null;
            target.mGradientAnimationView = null;
            target.mResultPopupAdView = null;
        }
    }
}
