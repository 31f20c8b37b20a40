/*
 * Shows a loaded splash ad in a container with its analytics, and through a main-looper singleton
 * hands the ready splash loader to the pendingAd callback. Messages 3 and 4 deliver only once an
 * ad is ready, message 5 delivers whatever is available, and cancel removes all three so the
 * callback gets a single result.
 */
package com.jalrivio.power.clean.cache.ad.interstitial;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalrivio.power.clean.cache.ad.AdManagerHub;
import com.jalrivio.power.clean.cache.ad.cache.AdLoader;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.render.LayoutBinder;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.home.TrackingHelper;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;
import com.tencent.mmkv.MMKV;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.HashMap;
import java.util.Map;

public class SplashAdManager implements Handler.Callback {
  private static SplashAdManager instance;
  public Handler handler;
  /**
   * Receives one loader and is then cleared; messages 3, 4 and 5 do nothing unless it is set.
   */
  public ValueCallback<AdLoader> pendingAd;
  /** Tag for the logger. */
  private ClassTag logger = ClassTag.forClass(getClass());

  public static SplashAdManager getInstance() {
    if (instance == null) {
      synchronized (SplashAdManager.class) {
        if (instance == null) {
          instance = new SplashAdManager();
        }
      }
    }
    return instance;
  }

  private SplashAdManager() {
    handler = new Handler(Looper.getMainLooper(), this);
  }

  /**
   * Returns false and changes nothing when the loader, its AdData or a splash renderer is missing;
   * otherwise sets the loader's callback and binds the ad into the cleared, visible container.
   */
  public static boolean showSplash(
      AdLoader loader, RelativeLayout container, AdLoader.LoaderCallback callback) {
    if (loader == null || container == null) {
      return false;
    }
    AdData ad = loader.model;
    if (ad == null) {
      return false;
    }
    LayoutBinder render = AdManagerHub.getInstance().getSplashRender(ad);
    if (render == null) {
      return false;
    }
    loader.setCallback(callback);
    container.removeAllViews();
    container.setVisibility(View.VISIBLE);
    container.getContext();
    render.bind(ad, container);

    LifecycleStats stats = LifecycleStats.getInstance();
    int type = ad.type;
    Map<String, String> map = new HashMap<>();
    map.put("ad_type", String.valueOf(type));
    map.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
    // The stored flag defaults to true, so the first-ad event is sent only once before it is saved
    // as false; the general splash event is sent every time.
    if (MMKV.defaultMMKV().decodeBool("qlql_splash_ad_first", true)) {
      MMKV.defaultMMKV().encode("qlql_splash_ad_first", false);
      Analytics.trackEventWithParams(stats.app, "life_splash_ad_first", map);
    }
    Analytics.trackEventWithParams(stats.app, "life_splash_ad", map);

    // The tracking SDK event is sent only after TrackingHelper marks it initialized.
    if (TrackingHelper.getInstance().sdkInited) {
      TalkingDataAppCpa.onCustEvent3();
    }

    return true;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 3:
      case 4:
        // With no ready ad, messages 3 and 4 are dropped without reposting.
        if (!AdPlacementManager.forType(AdPlacementManager.AdPlacement.SPLASH).hasAd()) {
          break;
        }
        // fall through: an ad is ready, deliver it now
      case 5:
        cancel();
        break;
    }
    return true;
  }

  public final void cancel() {
    if (pendingAd == null) {
      return;
    }
    if (handler != null) {
      handler.removeMessages(3);
      handler.removeMessages(4);
      handler.removeMessages(5);
    }
    // May be null when nothing is cached, for example when message 5 arrives before any load
    // finishes.
    AdLoader loader = AdPlacementManager.forType(AdPlacementManager.AdPlacement.SPLASH).getLoadedAd();
    pendingAd.onResult(loader);
    pendingAd = null;
  }
}
