/*
 * Repeatedly loads one placement: loadAd requests a load from AdPlacementManager with an
 * AdLoadCallback, which calls scheduleRetry to post message 0, and handleMessage turns that
 * message back into loadAd after retryIntervalMillis. The cycle continues only while running is
 * true and ends after five loads.
 */
package com.jalrivio.power.clean.cache.ad.interstitial;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.ad.cache.AdLoader;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;

public final class RetryAdLoader implements Handler.Callback {
  public LoadListener listener;
  AdPlacementManager.AdPlacement placement;
  public long retryIntervalMillis;
  public long lastLoadTime;
  public boolean running = false;
  public int retryCount = 0;
  public Handler handler;
  /** Tag for the logger. */
  private ClassTag logger = ClassTag.forClass(getClass());

  public RetryAdLoader(AdPlacementManager.AdPlacement placement) {
    this.placement = placement;
    // Intervals under 5000 ms fall back to 20000: a configured 3000 becomes 20000, while 5000 is
    // kept.
    retryIntervalMillis = AppConfig.getInstance().adRefreshDuration;
    if (retryIntervalMillis < 5000L) {
      retryIntervalMillis = 20000L;
    }
    lastLoadTime = 0L;
    handler = new Handler(Looper.getMainLooper(), this);
  }

  @Override
  public final boolean handleMessage(Message msg) {
    loadAd();
    return false;
  }

  public final void stop() {
    if (!running) {
      return;
    }
    running = false;
    // Drops a pending retry; a load already in flight still completes, but its scheduleRetry then
    // posts nothing.
    handler.removeMessages(0);
  }

  public final void loadAd() {
    // Callers must set running to true first. retryCount is not reset here: calls seeing 0 to 4
    // load and raise it to 5, and the next call clears running.
    if (!running || retryCount >= 5) {
      running = false;
      return;
    }
    retryCount++;
    new StringBuilder("开始加载新广告 ").append(retryCount);
    AdPlacementManager.forType(placement)
        .loadAd(CleanApp.getInstance(), new AdLoadCallback(this));
  }

  final void updateAdSwitch(boolean value) {
    // Only these four placements report their result, each under its own code.
    if (placement == AdPlacementManager.AdPlacement.APP_HOME) {
      SpaceAdStats.reportSpaceAd(9, value);
    } else if (placement == AdPlacementManager.AdPlacement.LOCK) {
      SpaceAdStats.reportSpaceAd(8, value);
    } else if (placement == AdPlacementManager.AdPlacement.APP_COMMON_SHORT) {
      SpaceAdStats.reportSpaceAd(10, value);
    } else if (placement == AdPlacementManager.AdPlacement.HOME_ITEM) {
      SpaceAdStats.reportSpaceAd(14, value);
    }
  }

  final void scheduleRetry() {
    if (!running || retryCount > 5 || handler == null) {
      return;
    }
    handler.sendEmptyMessageDelayed(0, retryIntervalMillis);
  }

  public interface LoadListener {
    void onAdLoaded(AdLoader loader);
  }
}
