/*
 * Binds AppManagerActivity's view fields to views in the inflated layout and clears them again on
 * unbind. Each required lookup throws if its id is missing or, for typed lookups, if the view has
 * the wrong class, so a layout change surfaces at bind time rather than as a later null. unbind
 * may be called once; a second call throws.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.module.battery.view.CircleShrinkView;
import com.jalrivio.power.clean.cache.activity.module.battery.view.WaterRippleScanView;
import com.jalrivio.power.clean.cache.view.GradientAnimationView;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.CommonShortCardAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;

public class AppManagerActivity_ViewBinding implements Unbinder {
  private AppManagerActivity target;

  public AppManagerActivity_ViewBinding(AppManagerActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", CommonShortCardAdView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'commonTabLayout'", CommonTabLayout.class);
    target.ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
    target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
    target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
    target.circle_shrink = Utils.findRequiredViewAsType(source, R.id.circle_shrink, "field 'circle_shrink'", CircleShrinkView.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
    target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
    // Uses the untyped lookup because app_content_view is declared as a plain View.
    target.app_content_view = Utils.findRequiredView(source, R.id.app_content_view, "field 'app_content_view'");
    target.app_manager_vp = Utils.findRequiredViewAsType(source, R.id.app_manager_vp, "field 'app_manager_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AppManagerActivity target = this.target;
    // Guards against a double unbind, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its views; code that reads them afterwards, such
    // as the adView checks in the activity, sees null.
    target.navigationView = null;
    target.adView = null;
    target.commonTabLayout = null;
    target.ripple_scan_view = null;
    target.numberScanView = null;
    target.mCleanSuccessView = null;
    target.circle_shrink = null;
    target.mResultView = null;
    target.mGradientAnimationView = null;
    target.app_content_view = null;
    target.app_manager_vp = null;
  }
}
