/*
 * Keeps one manager per ad placement, each owning an AdCacheManager sized for that placement and
 * loading from the placement's AdConfig. Callers get a manager through forType, start loading with
 * loadAd or showAd, check readiness with hasAd and take a ready loader with getLoadedAd. loadAd
 * drives a sequence loader over the floor list, optionally bounded by a timeout, and a group
 * loader over a weighted pick from the cache list.
 */
package com.jalrivio.power.clean.cache.ad.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.analytics.DisplayUtil;
import com.jalrivio.power.clean.cache.ad.cache.AdCacheManager;
import com.jalrivio.power.clean.cache.ad.cache.AdLoader;
import com.jalrivio.power.clean.cache.ad.cache.AdSequenceLoader;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.model.ad.AdConfig;

import java.util.HashMap;
import java.util.Map;

public final class AdPlacementManager {
  /** Tag for the logger. */
  private ClassTag logger = ClassTag.forClass(getClass());

  public AdCacheManager state;
  public Context context;
  private AdPlacement type;
  /**
   * Shared registry: a manager is built on the first request for a placement and reused
   * afterwards; entries are never removed here, so cache state carries across callers.
   */
  private static final Map<AdPlacement, AdPlacementManager> placements = new HashMap<>();

  public static AdPlacementManager forType(AdPlacement type) {
    AdPlacementManager manager = placements.get(type);
    if (manager == null) {
      manager = new AdPlacementManager(type);
      placements.put(type, manager);
    }
    return manager;
  }

  private AdPlacementManager(AdPlacement type) {
    this.type = type;
    context = CleanApp.getInstance();

    AdViewConfig config = new AdViewConfig();
    // alpha and scale hold the view width and height in dp; width and height come from
    // getRatioSize on those values. All fourteen placements have a case.
    switch (type) {
      case APP_COMMON_SHORT:
      case POPUP:
        {
          // 16:9 card inset by 20 dp: a 360 dp wide screen gives 340 by 191.25; APP_HOME below
          // uses a 30 dp inset.
          config.alpha = DensityUtil.px2dp(context, DensityUtil.getDeviceWidth(context)) - 20;
          config.scale = config.alpha * 9.0F / 16.0F;
          config.width = DensityUtil.getRatioSize(context, config.alpha);
          config.height = DensityUtil.getRatioSize(context, config.scale);
          break;
        }
      case APP_HOME:
        {
          config.alpha = DensityUtil.px2dp(context, DensityUtil.getDeviceWidth(context)) - 30;
          config.scale = config.alpha * 9.0F / 16.0F;
          config.width = DensityUtil.getRatioSize(context, config.alpha);
          config.height = DensityUtil.getRatioSize(context, config.scale);
          break;
        }
      case REWARD_VIDEO:
      case INTERSTITIAL:
      case INTERSTITIAL_FINISH:
      case INTERSTITIAL_EXIT:
      case INTERSTITIAL_GIFT:
        {
          // Full-screen formats use the whole screen: dp sizes in alpha and scale, the unconverted
          // device width and screen height in width and height.
          config.alpha = DensityUtil.px2dp(context, DensityUtil.getDeviceWidth(context));
          config.scale = DensityUtil.px2dp(context, DensityUtil.getDeviceHeight(context));
          config.width = DensityUtil.getDeviceWidth(context);
          config.height = DisplayUtil.getScreenHeight(context);
          break;
        }
      case FINISH:
      case LOCK:
        {
          config.alpha = DensityUtil.px2dp(context, DensityUtil.getDeviceWidth(context)) - 20;
          // A 360 dp screen gives 340 by about 257.5.
          config.scale = config.alpha * 284.0F / 375.0F;
          config.width = DensityUtil.getRatioSize(context, config.alpha);
          config.height = DensityUtil.getRatioSize(context, config.scale);
          break;
        }
      case SPLASH:
        {
          // Only the dp screen size is set; width and height are left as AdViewConfig starts them.
          config.alpha = DensityUtil.px2dp(context, DensityUtil.getDeviceWidth(context));
          config.scale = DensityUtil.px2dp(context, DisplayUtil.getScreenHeight(context));
          break;
        }
      case FINISH_POPUP:
        {
          config.alpha = DensityUtil.px2dp(context, DensityUtil.getDeviceWidth(context)) - 40;
          // 16:9 area plus a fixed 260 dp: 360 dp gives 320 by 180 + 260 = 440.
          config.scale = config.alpha * 9.0F / 16.0F + 260.0F;
          config.width = DensityUtil.getRatioSize(context, config.alpha);
          config.height = DensityUtil.getRatioSize(context, config.scale);
          break;
        }
      case FINISH2:
      case HOME_ITEM:
        {
          // FINISH2 insets 20 dp and HOME_ITEM 30 dp: 360 dp gives 340 by about 112, or 330 by
          // about 108.7.
          config.alpha = DensityUtil.px2dp(context, DensityUtil.getDeviceWidth(context)) - (type == AdPlacement.FINISH2 ? 20 : 30);
          config.scale = config.alpha * 123.5F / 375.0F;
          config.width = DensityUtil.getRatioSize(context, config.alpha);
          config.height = DensityUtil.getRatioSize(context, config.scale);
          break;
        }
    }

    state = new AdCacheManager(config);
  }

  /**
   * Looks the entry up on each call rather than caching it. Every placement has a case, so the
   * final null is reached only for one added without a case; callers still check for null.
   */
  public final AdConfig getConfig() {
    switch (type) {
      case REWARD_VIDEO:
        return AppConfig.getInstance().adsConfig.adRewardVideo;
      case INTERSTITIAL:
        return AppConfig.getInstance().adsConfig.adInterstitial;
      case INTERSTITIAL_FINISH:
        return AppConfig.getInstance().adsConfig.adInterstitialFinish;
      case INTERSTITIAL_GIFT:
        return AppConfig.getInstance().adsConfig.adInterstitialGift;
      case INTERSTITIAL_EXIT:
        return AppConfig.getInstance().adsConfig.adInterstitialExit;
      case APP_HOME:
        return AppConfig.getInstance().adsConfig.adAppHome;
      case FINISH_POPUP:
        return AppConfig.getInstance().adsConfig.adFinishPopup;
      case FINISH:
        return AppConfig.getInstance().adsConfig.adFinish;
      case LOCK:
        return AppConfig.getInstance().adsConfig.adLock;
      case SPLASH:
        return AppConfig.getInstance().adsConfig.adSplash;
      case POPUP:
        return AppConfig.getInstance().adsConfig.adPopup;
      case APP_COMMON_SHORT:
        return AppConfig.getInstance().adsConfig.adAppCommonShort;
      case FINISH2:
        return AppConfig.getInstance().adsConfig.adFinish2;
      case HOME_ITEM:
        return AppConfig.getInstance().adsConfig.adAppHomeItem;
    }
    return null;
  }

  /**
   * Removes and returns one ready loader: first from the sequence loader's failedLoaders, then its
   * loadedLoaders, then the group loader's queue; null when all three are empty.
   */
  public final AdLoader getLoadedAd() {
    AdSequenceLoader sequenceLoader = state.sequenceLoader;
    AdLoader loaded = sequenceLoader.failedLoaders.poll();
    if (loaded == null) {
      loaded = sequenceLoader.loadedLoaders.poll();
    }
    if (loaded == null) {
      loaded = state.groupLoader.loaders.poll();
    }
    return loaded;
  }

  /**
   * Starts loading but displays nothing; state.load is called even when getConfig returns null.
   */
  public final void showAd() {
    AdCacheManager cache = state;
    AdConfig config = getConfig();
    // Preload the sequence sources when nothing is cached or loading yet
    if (config != null
        && config.floor != null
        && !config.floor.isEmpty()
        && !cache.sequenceLoader.hasFailedLoaders()
        && !cache.sequenceLoader.loading) {
      cache.sequenceLoader.load(context, config.floor, null);
    }
    state.load(context, getConfig());
  }

  /**
   * With neither a floor nor a cache list, nothing loads and callback runs at once on the calling
   * thread.
   */
  public final void loadAd(Context context, Task callback) {
    AdCacheManager cache = state;
    AdConfig config = getConfig();
    if (config != null
        && (config.floor != null && !config.floor.isEmpty()
            || config.cache != null && !config.cache.isEmpty())) {
      // Stored on the shared cache, so a second loadAd before the first completes replaces the
      // callback.
      cache.loadCallback = callback;
      if (config.floor != null && !config.floor.isEmpty()) {
        // A positive floorTimeout posts message 1 to the cache itself, as the handler's callback,
        // after that many ms on the main looper, following cancelTimeout; zero or less sets no
        // timeout.
        if (config != null && config.floorTimeout > 0L) {
          if (cache.handler == null) {
            cache.handler = new Handler(Looper.getMainLooper(), cache);
          }
          cache.cancelTimeout();
          cache.handler.sendEmptyMessageDelayed(1, config.floorTimeout);
        }
        cache.sequenceLoader.load(context, config.floor, cache.successCallback);
      }
      if (config.cache != null && !config.cache.isEmpty()) {
        cache.groupLoader.load(context, config.selectWeighted(), cache.failCallback);
      }
      return;
    }
    if (callback != null) {
      callback.execute();
    }
  }

  public final boolean hasAd() {
    // True when either the sequence or the group cache reports a cached ad; getLoadedAd is what
    // takes one.
    return state.hasCachedSequence() || state.hasCachedGroup();
  }

  public enum AdPlacement {
    INTERSTITIAL,
    INTERSTITIAL_FINISH,
    INTERSTITIAL_EXIT,
    INTERSTITIAL_GIFT,
    FINISH,
    FINISH2,
    POPUP,
    LOCK,
    APP_HOME,
    APP_COMMON_SHORT,
    SPLASH,
    REWARD_VIDEO,
    FINISH_POPUP,
    HOME_ITEM,
  }
}
