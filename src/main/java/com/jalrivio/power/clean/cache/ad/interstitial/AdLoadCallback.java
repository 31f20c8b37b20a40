/*
 * Runs when a placement's load attempt ends: hands any ready loader to the RetryAdLoader's
 * listener, then records the time, schedules the next attempt and reports the result either way.
 */
package com.jalrivio.power.clean.cache.ad.interstitial;

import com.jalrivio.power.clean.cache.ad.cache.AdLoader;
import com.jalrivio.power.clean.cache.common.callback.Task;

final class AdLoadCallback implements Task {
  private final RetryAdLoader owner;

  @Override
  public final void execute() {
    RetryAdLoader retry = owner;
    // A true hasAd with a null loader still counts as a failure.
    boolean hasAd = AdPlacementManager.forType(retry.placement).hasAd();
    AdLoader loader = null;
    if (hasAd) {
      loader = AdPlacementManager.forType(retry.placement).getLoadedAd();
    }
    if (hasAd && loader != null) {
      retry.lastLoadTime = System.currentTimeMillis();
      if (retry.listener != null) {
        retry.listener.onAdLoaded(loader);
      }
      retry.scheduleRetry();
      retry.updateAdSwitch(true);
    } else {
      retry.lastLoadTime = System.currentTimeMillis();
      retry.scheduleRetry();
      retry.updateAdSwitch(false);
    }
  }

  AdLoadCallback(RetryAdLoader owner) {
    this.owner = owner;
  }
}
