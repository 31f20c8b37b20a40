package com.jalrivio.power.clean.cache.ad.interstitial;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.ad.AdListenerAdapter;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;

import java.util.HashMap;
import java.util.Map;

public final class FloatAdListener extends AdListenerAdapter {
  final AdSlot slot;

  public FloatAdListener(AdSlot slot) {
    this.slot = slot;
  }

  @Override
  public final void onAdLoaded() {
    // adInfo is set only by onAdClicked, so nothing is reported before a click.
    if (slot.adInfo == null) {
      return;
    }
    Map<String, String> map = new HashMap<>();
    map.put("ad_type", String.valueOf(slot.adInfo.type));
    // The click event is sent from onAdLoaded and the show event from onAdClosed, following the
    // callback order used here.
    Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_home_float_click", map);
  }

  @Override
  public final void onAdClicked(AdData adInfo) {
    slot.adInfo = adInfo;
  }

  @Override
  public final void onAdClosed() {
    if (slot.adInfo == null) {
      return;
    }
    Map<String, String> map = new HashMap<>();
    map.put("ad_type", String.valueOf(slot.adInfo.type));
    Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_home_float_show", map);
    LifecycleStats.getInstance().reportShowAd();
  }

  @Override
  public final void onAdFailed(String code, int errorCode, String msg) {}

  @Override
  public final void onAdShown() {}
}
