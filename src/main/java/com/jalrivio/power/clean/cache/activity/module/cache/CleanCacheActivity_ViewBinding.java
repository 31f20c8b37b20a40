/*
 * Binds the views of the cache-clean layout to fields of a CleanCacheActivity and wires the
 * speed_now button to onClickSpeedNow; unbind undoes both. The constructor needs the inflated root
 * as source. Unbind may run only once: it clears target first, so a second call finds it null and
 * throws. The clicked view is also kept in viewSpeedNow, so unbind can still reach it after the
 * speed_now field has been nulled.
 */
package com.jalrivio.power.clean.cache.activity.module.cache;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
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
import com.tendcloud.dot.DotOnclickListener;

public class CleanCacheActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a repeated unbind is detected.
     */
    private CleanCacheActivity target;

    /**
     * Kept apart from target.speed_now because unbind nulls that field but still has to replace
     * this view's click listener.
     */
    private View viewSpeedNow;

    /**
     * Each ButterKnife lookup throws an exception naming the field when the id is missing from
     * source or the view has a different type, so the layout must supply every id used here.
     */
    public CleanCacheActivity_ViewBinding(final CleanCacheActivity target, View source) {
        this.target = target;

        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
        target.speed_content_view = Utils.findRequiredView(source, R.id.speed_content_view, "field 'speed_content_view'");
        // Looked up once as a plain View so the same object serves the field cast and the click
        // listener; the description names both the field and the method for error messages.
        View view = Utils.findRequiredView(source, R.id.speed_now, "field 'speed_now' and method 'onClickSpeedNow'");
        target.speed_now = Utils.castView(view, R.id.speed_now, "field 'speed_now'", Button.class);
        viewSpeedNow = view;
        // DebouncingOnClickListener ignores clicks that come too soon after an accepted one, so
        // rapid taps reach onClickSpeedNow only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                // The anonymous listener captures target, so it keeps the activity reachable for
                // as long as it stays set on the view.
                target.onClickSpeedNow();
            }
        });
        target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
        target.mSpeedPlaceHolderTop = Utils.findRequiredView(source, R.id.speed_place_holder_top, "field 'mSpeedPlaceHolderTop'");
        target.mSpeedContentList = Utils.findRequiredViewAsType(source, R.id.speed_content_list, "field 'mSpeedContentList'", RecyclerView.class);
        target.circle_shrink = Utils.findRequiredViewAsType(source, R.id.circle_shrink, "field 'circle_shrink'", CircleShrinkView.class);
        target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
        target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
        target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
        target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
    }

    @Override
    public void unbind() {
        CleanCacheActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields so any later unbind hits the check above.
            this.target = null;
            target.mNavigationView = null;
            target.ripple_scan_view = null;
            target.speed_content_view = null;
            target.speed_now = null;
            target.numberScanView = null;
            target.mSpeedPlaceHolderTop = null;
            target.mSpeedContentList = null;
            target.circle_shrink = null;
            target.mCleanSuccessView = null;
            target.mResultView = null;
            target.mGradientAnimationView = null;
            target.mResultPopupAdView = null;
            // Swapping in the listener from DotOnclickListener drops the old one, and with it the
            // captured activity.
            viewSpeedNow.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
            viewSpeedNow = null;
        }
    }
}
