/*
 * Listens to one float ad slot: on load it records the AdData in the shared AdSlot and puts the
 * rendered view into the activity's main_float_ad_container, and on click or show it sends
 * analytics events tagged with the ad type. Failure and close are ignored.
 */
package com.jalrivio.power.clean.cache.ad.interstitial;

import android.view.View;
import android.view.ViewGroup;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.ad.AdManagerHub;
import com.jalrivio.power.clean.cache.common.ad.render.ViewFactory;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.ad.AdListenerAdapter;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;

import java.util.HashMap;
import java.util.Map;

public final class FloatAdListener extends AdListenerAdapter {
  /**
   * Shared with the slot's creator; activity must be set before onAdLoaded for the ad to appear.
   */
  final AdSlot slot;

  public FloatAdListener(AdSlot slot) {
    this.slot = slot;
  }

  @Override
  public final void onAdClicked() {
    // adInfo is set only by onAdLoaded, so nothing is reported before the ad has loaded.
    if (slot.adInfo == null) {
      return;
    }
    Map<String, String> map = new HashMap<>();
    map.put("ad_type", String.valueOf(slot.adInfo.type));
    Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_home_float_click", map);
  }

  /** The ad has loaded: it is shown in the float container of the slot's activity. */
  @Override
  public final void onAdLoaded(AdData adInfo) {
    slot.adInfo = adInfo;
    // The view is added only if activity, container, renderer and created view are all present;
    // otherwise adInfo is still kept, so clicks and shows are still reported.
    ViewGroup container = slot.activity == null ? null : (ViewGroup) slot.activity.findViewById(R.id.main_float_ad_container);
    ViewFactory render = AdManagerHub.getInstance().getItemRender(adInfo);
    View view = render == null || container == null ? null : render.create(slot.activity, adInfo);
    if (view != null) {
      // Earlier views are removed so the container holds only this ad.
      container.removeAllViews();
      container.addView(view);
      container.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onAdShown() {
    if (slot.adInfo == null) {
      return;
    }
    Map<String, String> map = new HashMap<>();
    map.put("ad_type", String.valueOf(slot.adInfo.type));
    Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_home_float_show", map);
    // Each show also calls LifecycleStats.reportShowAd, which a click does not.
    LifecycleStats.getInstance().reportShowAd();
  }

  @Override
  public final void onAdFailed(String code, int errorCode, String msg) {}

  @Override
  public final void onAdClosed() {}
}
