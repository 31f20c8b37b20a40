/*
 * Keeps one lazily created manager per interstitial kind (type 1 finish, 2 general, 3 exit, 4
 * gift), each bound to its own AdPlacementManager placement. A caller loads or preloads through
 * the placement, then calls showAd from an activity or showAdOutTask from any context. Both take
 * the placement's loaded AdLoader, remember it with its AdData and position, and register this
 * manager as its callback. The loader's callbacks then drive trackShow, trackClick and close,
 * which all read that shared state. close resets the loader, drops the data and posts the type on
 * the EventBus.
 */
package com.jalrivio.power.clean.cache.ad.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.ad.AdManagerHub;
import com.jalrivio.power.clean.cache.ad.cache.AdLoader;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.PopupLauncher;
import com.jalrivio.power.clean.cache.activity.ad.NativeAdActivity;
import com.jalrivio.power.clean.cache.activity.ad.PopTaskNativeAdActivity;
import com.jalrivio.power.clean.cache.activity.ad.PopTaskProxyActivity;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.common.ad.render.ActivityFilter;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.model2.IntWrapper;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;
import com.jalrivio.power.clean.cache.home.TrackingHelper;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;
import com.tencent.mmkv.MMKV;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Interstitial ads
 */
public final class InterstitialAdManager implements AdLoader.LoaderCallback {

    /**
     * Each singleton has its own lock, so creating one kind never waits on another.
     */
    private static final Object sInterstitialLock = new Object();
    private static final Object sFinishLock = new Object();
    private static final Object sExitLock = new Object();
    private static final Object sGiftLock = new Object();

    /**
     * Double-checked locking: the volatile field lets the first unsynchronized check skip the lock
     * once the instance exists, and the second check inside the lock stops two threads from both
     * constructing it; the other three getters repeat the pattern.
     */
    public static InterstitialAdManager getInterstitialInstance() {
        if (sInterstitialInstance == null) {
            synchronized (sInterstitialLock) {
                if (sInterstitialInstance == null) {
                    sInterstitialInstance = new InterstitialAdManager(2);
                }
            }
        }
        return sInterstitialInstance;
    }

    public static InterstitialAdManager getFinishInstance() {
        if (sFinishInstance == null) {
            synchronized (sFinishLock) {
                if (sFinishInstance == null) {
                    sFinishInstance = new InterstitialAdManager(1);
                }
            }
        }
        return sFinishInstance;
    }

    public static InterstitialAdManager getExitInstance() {
        if (sExitInstance == null) {
            synchronized (sExitLock) {
                if (sExitInstance == null) {
                    sExitInstance = new InterstitialAdManager(3);
                }
            }
        }
        return sExitInstance;
    }

    public static InterstitialAdManager getGiftInstance() {
        if (sGiftInstance == null) {
            synchronized (sGiftLock) {
                if (sGiftInstance == null) {
                    sGiftInstance = new InterstitialAdManager(4);
                }
            }
        }
        return sGiftInstance;
    }

    /**
     * Volatile so a thread that reads a non-null reference outside the lock sees a fully
     * constructed manager.
     */
    private static volatile InterstitialAdManager sInterstitialInstance;
    private static volatile InterstitialAdManager sFinishInstance;
    private static volatile InterstitialAdManager sExitInstance;
    private static volatile InterstitialAdManager sGiftInstance;

    /**
     * Interstitial kind given to the constructor; it picks the placement, is posted on close, is
     * sent as the extra_type intent extra, and decides whether close updates the popup scheduler.
     */
    private int mType;
    public AdPlacementManager adLoader;
    private AdLoader mCurrentAdLoader;
    public AdData currentAdData;
    private ClassTag mLogger = ClassTag.forClass(getClass());
    public boolean shown = false;
    /**
     * Caller-supplied slot from the last show setup; trackClick and trackShow turn 1 to 6 into
     * specific event names and send any other value to the generic event.
     */
    private int position;

    private InterstitialAdManager(int type) {
        mType = type;
        // Any type other than 1, 3 or 4, not only 2, falls through to the general INTERSTITIAL
        // placement.
        if (type == 3) {
            adLoader = AdPlacementManager.forType(AdPlacementManager.AdPlacement.INTERSTITIAL_EXIT);
        } else if (type == 1) {
            adLoader = AdPlacementManager.forType(AdPlacementManager.AdPlacement.INTERSTITIAL_FINISH);
        } else if (type == 4) {
            adLoader = AdPlacementManager.forType(AdPlacementManager.AdPlacement.INTERSTITIAL_GIFT);
        } else {
            adLoader = AdPlacementManager.forType(AdPlacementManager.AdPlacement.INTERSTITIAL);
        }
    }

    /**
     * Delegates to the placement's showAd; this manager's own state is not touched.
     */
    public final void preload() {
        adLoader.showAd();
    }

    public final void load(Task tasks) {
        adLoader.loadAd(CleanApp.getInstance(), tasks);
    }

    /**
     * Closes the interstitial ad and clears the current ad state
     */
    public final void close() {
        shown = false;
        // Subscribers receive an IntWrapper carrying mType, so they can tell which of the four
        // kinds closed.
        EventBus.getDefault().post(new IntWrapper(mType));

        // The null check lets close run twice in a row without touching a loader that was already
        // reset and dropped.
        if (mCurrentAdLoader != null) {
            mCurrentAdLoader.reset();
            mCurrentAdLoader = null;
        }

        // With currentAdData null, later trackClick or trackShow calls report nothing, so a click
        // arriving after onClosed is not tracked.
        currentAdData = null;

        // Only the general kind records a pop time with AdPopupScheduler.
        if (mType == 2) {
            AdPopupScheduler.getInstance().updateLastPopTime();
        }
    }

    /**
     * Displays an interstitial ad in the given activity.
     *
     * @param activity Any {@link Activity}.
     * @return true if ad start to show.
     */
    public final boolean showAd(Activity activity, int position) {
        // Three guards each return false before any state changes: no ad available, no loaded
        // loader, or a loader without AdData.
        boolean hasAd = adLoader.hasAd();
        if (!hasAd) {
            return false;
        }

        AdLoader loader = adLoader.getLoadedAd();
        if (loader == null) {
            return false;
        }

        AdData data = loader.model;
        if (data == null) {
            return false;
        }
        // From here on the loader, its data and the position stay recorded even on the false paths
        // below, until close clears them.
        mCurrentAdLoader = loader;
        currentAdData = data;
        this.position = position;

        // Type-one ads are drawn by the hub's renderer, and shown takes whatever render.matches
        // returns, so a refused render leaves shown false.
        if (AdTypeInfo.isTypeOne(data.type)) {
            new StringBuilder("showAd stand interstitial, mType = ").append(mType);
            ActivityFilter render = AdManagerHub.getInstance().getInterstitialRender(activity, data);
            if (render != null) {
                // Registers this manager as the loader's callback before rendering, so click,
                // close and show route back here.
                mCurrentAdLoader.setCallback(this);
                return shown = (render.matches(activity, data));
            } else {
                return false;
            }
        } else if (AdTypeInfo.isTypeTwo(data.type)) {
            new StringBuilder("showAd native interstitial, mType = ").append(mType);
            // Native ads open NativeAdActivity instead, with mType in the extra_type extra; shown
            // becomes true as soon as the activity is requested.
            mCurrentAdLoader.setCallback(this);
            Intent intent = new Intent(activity, NativeAdActivity.class);
            intent.putExtra("extra_type", mType);
            activity.startActivity(intent);
            shown = true;
            return true;
        }
        // Any other ad type returns false without rendering or registering a callback.
        return false;
    }

    /**
     * Same lookup and recorded state as showAd, but starts from any Context and sends both ad
     * types through PopupLauncher instead of rendering in place.
     */
    public final boolean showAdOutTask(Context context, int position) {
        boolean hasAd = adLoader.hasAd();
        if (!hasAd) {
            return false;
        }

        AdLoader loader = adLoader.getLoadedAd();
        if (loader == null) {
            return false;
        }

        AdData data = loader.model;
        if (data == null) {
            return false;
        }
        mCurrentAdLoader = loader;
        currentAdData = data;
        this.position = position;

        if (AdTypeInfo.isTypeOne(data.type)) {
            new StringBuilder("showAdOutTask stand interstitial, mType = ").append(mType);
            mCurrentAdLoader.setCallback(this);
            Intent intent = new Intent(context, PopTaskProxyActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity
            // Context; CLEAR_TOP closes activities above an existing instance instead of stacking
            // another.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_type", mType);
            PopupLauncher.getInstance().launchPopup(context, intent);
            // shown is set once the launch is requested, not when the ad appears; the loader's
            // onShown reports the actual show later.
            shown = true;
            return true;
        } else if (AdTypeInfo.isTypeTwo(data.type)) {
            new StringBuilder("showAdOutTask native interstitial, mType = ").append(mType);
            mCurrentAdLoader.setCallback(this);
            Intent intent = new Intent(context, PopTaskNativeAdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_type", mType);
            PopupLauncher.getInstance().launchPopup(context, intent);
            shown = true;
            return true;
        }
        return false;
    }

    /**
     * The loader's callbacks map onto tracking: a click and a show are reported, and closing
     * closes the ad.
     */
    @Override
    public final void onClicked() {
        trackClick();
    }

    @Override
    public final void onClosed() {
        close();
    }

    @Override
    public final void onShown() {
        trackShow();
    }

    /**
     * Example: after showAd(activity, 2) a click sends ad_interstitial_exit_click with ad_type set
     * to the data's type, while position 0 or 7 would send ad_interstitial_click.
     */
    public final void trackClick() {
        if (currentAdData != null) {
            Map<String, String> params = new HashMap<>();
            params.put("ad_type", String.valueOf(currentAdData.type));
            if(position == 1) {
                Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_interstitial_result_click", params);
            } else if (position == 2) {
                Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_interstitial_exit_click", params);
            } else if(position == 3) {
                Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_interstitial_unlock_click", params);
            } else if (position == 4) {
                Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_interstitial_alive_job_click", params);
            } else if (position == 5) {
                Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_interstitial_home_key_click", params);
            } else if (position == 6) {
                Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_interstitial_gift_click", params);
            } else {
                Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_interstitial_click", params);
            }
        }
    }

    /**
     * Sends the position-based event with a _show suffix, then lifecycle events, the TalkingData
     * custom event and LifecycleStats.reportShowAd, all skipped when no ad is current.
     */
    public final void trackShow() {
        if (currentAdData != null) {
            Map<String, String> params = new HashMap<>();
            params.put("ad_type", String.valueOf(currentAdData.type));
            if(position == 1) {
                Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_interstitial_result_show", params);
            } else if (position == 2) {
                Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_interstitial_exit_show", params);
            } else if(position == 3) {
                Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_interstitial_unlock_show", params);
            } else if (position == 4) {
                Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_interstitial_alive_job_show", params);
            } else if (position == 5) {
                Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_interstitial_home_key_show", params);
            } else if (position == 6) {
                Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_interstitial_gift_show", params);
            } else {
                Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_interstitial_show", params);
            }

            LifecycleStats stats = LifecycleStats.getInstance();
            int adPosition = position;
            int adType = currentAdData.type;
            // Lifecycle events carry position, ad type and the Android SDK level as strings; for
            // example position 5, type 1 on API 30 gives "5", "1" and "30".
            Map<String, String> lifeParams = new HashMap<>();
            lifeParams.put("position", String.valueOf(adPosition));
            lifeParams.put("ad_type", String.valueOf(adType));
            lifeParams.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
            // The "first" event is reported only once per installation
            if (MMKV.defaultMMKV().decodeBool("qlql_interstitial_ad_first", true)) {
                // The flag defaults to true and is written false before the event is sent, so
                // every later show reads false and skips it.
                MMKV.defaultMMKV().encode("qlql_interstitial_ad_first", false);
                Analytics.trackEventWithParams(stats.app, "life_interstitial_ad_first", lifeParams);
            }
            Analytics.trackEventWithParams(stats.app, "life_interstitial_ad", lifeParams);
            // The TalkingData event is sent only once TrackingHelper reports its SDK initialized,
            // so shows before that are not counted there.
            if (TrackingHelper.getInstance().sdkInited) {
                TalkingDataAppCpa.onCustEvent1();
            }
            LifecycleStats.getInstance().reportShowAd();
        }
    }
}
