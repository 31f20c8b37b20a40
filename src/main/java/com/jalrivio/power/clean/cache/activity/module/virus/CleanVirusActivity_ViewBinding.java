/*
 * Connects the activity's fields to views from its layout, as ButterKnife does when
 * CleanVirusActivity calls ButterKnife.bind. The constructor looks up each id in the source view,
 * checks its type and assigns the result to the matching field on the target. It also routes
 * clicks on the repair button through a debouncing listener to onClickRepairNow. unbind reverses
 * this by nulling every field and detaching the click listener, and it may run only once per
 * instance.
 */
package com.jalrivio.power.clean.cache.activity.module.virus;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.module.virus.view.ShieldScanView;
import com.jalrivio.power.clean.cache.activity.module.virus.view.VirusRepairLoadView;
import com.jalrivio.power.clean.cache.view.GradientAnimationView;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.ResultPopupAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;
import com.tendcloud.dot.DotOnclickListener;

public class CleanVirusActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private CleanVirusActivity target;
    /**
     * Kept only so unbind can replace the click listener set in the constructor.
     */
    private View repairNowView;

    public CleanVirusActivity_ViewBinding(CleanVirusActivity target, View source) {
        this.target = target;
        // Each lookup fails when the id is missing or the view has the wrong type, and the quoted
        // field name goes into the error message.
        target.shieldScanView = Utils.findRequiredViewAsType(source, R.id.shield_scan_view, "field 'shieldScanView'", ShieldScanView.class);
        target.gradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'gradientAnimationView'", GradientAnimationView.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
        target.virusPlaceHolderTop = Utils.findRequiredView(source, R.id.virus_place_holder_top, "field 'virusPlaceHolderTop'");
        target.virus_content_view = Utils.findRequiredViewAsType(source, R.id.virus_content_view, "field 'virus_content_view'", LinearLayout.class);
        target.virus_item_privacy = Utils.findRequiredView(source, R.id.virus_item_privacy, "field 'virus_item_privacy'");
        target.virus_item_privacy_title = Utils.findRequiredViewAsType(source, R.id.virus_item_privacy_title, "field 'virus_item_privacy_title'", TextView.class);
        target.virus_item_privacy_action = Utils.findRequiredViewAsType(source, R.id.virus_item_privacy_action, "field 'virus_item_privacy_action'", TextView.class);
        target.virus_item_protect = Utils.findRequiredView(source, R.id.virus_item_protect, "field 'virus_item_protect'");
        target.virus_item_protect_title = Utils.findRequiredViewAsType(source, R.id.virus_item_protect_title, "field 'virus_item_protect_title'", TextView.class);
        target.virus_item_protect_action = Utils.findRequiredViewAsType(source, R.id.virus_item_protect_action, "field 'virus_item_protect_action'", TextView.class);
        target.virusScanView = Utils.findRequiredViewAsType(source, R.id.virus_scan_view, "field 'virusScanView'", LinearLayout.class);
        target.virusLeakLoad = Utils.findRequiredViewAsType(source, R.id.virus_leak_load, "field 'virusLeakLoad'", ImageView.class);
        target.virusPrivacyLoad = Utils.findRequiredViewAsType(source, R.id.virus_pricacy_load, "field 'virusPrivacyLoad'", ImageView.class);
        target.virusThreatLoad = Utils.findRequiredViewAsType(source, R.id.virus_threat_load, "field 'virusThreatLoad'", ImageView.class);
        // The repair button is found once and used for both the field and the click binding, so
        // its description names both.
        View view = Utils.findRequiredView(source, R.id.repair_now, "field 'repair_now' and method 'onClickRepairNow'");
        target.repair_now = Utils.castView(view, R.id.repair_now, "field 'repair_now'", Button.class);
        this.repairNowView = view;
        // Debouncing drops clicks that arrive in quick succession before doClick reaches the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickRepairNow();
            }
        });
        target.cleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'cleanSuccessView'", CleanSuccessView.class);
        target.resultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'resultView'", CleanResultView.class);
        target.virusRepairLoadView = Utils.findRequiredViewAsType(source, R.id.virus_repair_load_view, "field 'virusRepairLoadView'", VirusRepairLoadView.class);
        target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
    }

    @Override
    public void unbind() {
        CleanVirusActivity target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.shieldScanView = null;
        target.gradientAnimationView = null;
        target.navigationView = null;
        target.numberScanView = null;
        target.virusPlaceHolderTop = null;
        target.virus_content_view = null;
        target.virus_item_privacy = null;
        target.virus_item_privacy_title = null;
        target.virus_item_privacy_action = null;
        target.virus_item_protect = null;
        target.virus_item_protect_title = null;
        target.virus_item_protect_action = null;
        target.virusScanView = null;
        target.virusLeakLoad = null;
        target.virusPrivacyLoad = null;
        target.virusThreatLoad = null;
        target.repair_now = null;
        target.cleanSuccessView = null;
        target.resultView = null;
        target.virusRepairLoadView = null;
        target.mResultPopupAdView = null;
        // Replaces the repair click listener before the reference is dropped, so the view no
        // longer calls into the unbound activity.
        this.repairNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        this.repairNowView = null;
    }
}
