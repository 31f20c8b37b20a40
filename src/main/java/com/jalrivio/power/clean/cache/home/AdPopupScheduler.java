/*
 * Decides when the space interstitial ad may pop, and schedules it on the main thread. The last
 * pop time is held in memory and in MMKV, so the minimum gap survives restarts. checkPopupAllowed
 * compares that time with AppConfig.showPopupAdDuration. sendDelayedMessage stamps the time and
 * then posts a message, and handleMessage turns the message's what code into a showAdOutTask slot.
 * Main-function clicks are counted in MMKV, and every third click calls showPopup. Once the config
 * has expired, each entry point returns early or reports false.
 */
package com.jalrivio.power.clean.cache.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.ad.interstitial.InterstitialAdManager;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.tencent.mmkv.MMKV;

/**
 * 空间广告弹窗策略管理
 */
public class AdPopupScheduler implements Handler.Callback {

    private ClassTag logger = ClassTag.forClass(getClass());
    private Handler handler;
    public long lastPopTime;
    public Context context;

    boolean adShowing;//写入，空间广告展示期间

    private static volatile AdPopupScheduler instance;

    public static AdPopupScheduler getInstance() {
        if (instance == null) {
            synchronized (AdPopupScheduler.class) {
                if (instance == null) {
                    instance = new AdPopupScheduler();
                }
            }
        }
        return instance;
    }

    private AdPopupScheduler() {
        this.context = CleanApp.getInstance();
        // The handler is bound to the main looper, so handleMessage runs on the UI thread
        // whichever thread calls sendDelayedMessage.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.lastPopTime = MMKV.defaultMMKV().decodeLong("qlql_last_pop_ad_time", 0);
        // On first run the stored time is backdated so the gap ends ten minutes later. For
        // example, with a 30-minute duration, lastPopTime = now − 30 min + 10 min = now − 20 min,
        // which leaves 10 minutes to wait.
        if (lastPopTime == 0) {
            lastPopTime = System.currentTimeMillis() - AppConfig.getInstance().showPopupAdDuration + 10 * 60 * 1000;
            MMKV.defaultMMKV().encode("qlql_last_pop_ad_time", lastPopTime);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (ConfigManager.getInstance().isConfigExpired()) {
            return true;
        }

        // Message codes 1, 2 and 3 map to ad slots 4, 5 and 3. Any other code is consumed without
        // showing anything.
        if (msg.what == 1) {
            InterstitialAdManager.getInterstitialInstance().showAdOutTask(context, 4);
        } else if (msg.what == 2) {
            InterstitialAdManager.getInterstitialInstance().showAdOutTask(context, 5);
        } else if (msg.what == 3) {
            InterstitialAdManager.getInterstitialInstance().showAdOutTask(context, 3);
        }
        return true;
    }

    /**
     * 功能入口被点击计数
     */
    public final void recordMainFuncClick() {
        int clickCount = MMKV.defaultMMKV().decodeInt("qlql_main_func_click_time", 0);
        clickCount += 1;
        MMKV.defaultMMKV().encode("qlql_main_func_click_time", clickCount);
        // 每 3 次点击弹一次
        if (clickCount % 3 == 0) {
            this.showPopup(true);
        }
    }

    public final void showPopup(boolean result) {
        if (ConfigManager.getInstance().isConfigExpired()) {
            return;
        }
        // adShowing stores the argument even when it is false, so a false call clears the flag and
        // shows no ad.
        adShowing = result;
        if (adShowing) {
            InterstitialAdManager.getFinishInstance().adLoader.showAd();
        }
    }

    /**
     * 是否弹一次广告
     */
    public final void checkPopupAllowed(ValueCallback<Boolean> callback) {
        if (ConfigManager.getInstance().isConfigExpired()) {
            callback.onResult(false);
            return;
        }

        // For example, with a 30-minute duration and a last pop 31 minutes ago, the gap check
        // passes. With a last pop 29 minutes ago, the caller gets false at once.
        boolean isEnoughTimeGap = System.currentTimeMillis() - lastPopTime >= AppConfig.getInstance().showPopupAdDuration;
        if (!isEnoughTimeGap) {
            callback.onResult(false);
        } else if (isEnoughTimeGap && InterstitialAdManager.getInterstitialInstance().adLoader.hasAd()) {
            sendDelayedMessage(2, 2000);
            callback.onResult(true);
            SpaceAdStats.reportSpaceAd(5, true);
        } else {//isEnoughTimeGap && !isLoaded
            InterstitialAdManager.getInterstitialInstance().load(new AdReadyCheck(this, callback));
        }
    }

    /**
     * 更新控制弹窗广告的最后弹窗时间
     */
    public final void updateLastPopTime() {
        lastPopTime = System.currentTimeMillis();
        MMKV.defaultMMKV().encode("qlql_last_pop_ad_time", lastPopTime);//记录插屏广告弹出时间
    }

    /**
     * 发送 Handler 弹窗指令
     */
    public final void sendDelayedMessage(int type, long delayedMs) {
        //记录弹窗时间
        updateLastPopTime();
        // Pending messages of the same type are removed first, so repeated calls replace a
        // scheduled popup rather than stacking it. The pop time is stamped before the delay, not
        // when the ad shows.
        this.handler.removeMessages(type);
        if (delayedMs <= 0) {
            this.handler.sendEmptyMessage(type);
        } else {
            this.handler.sendEmptyMessageDelayed(type, delayedMs);
        }
    }
}
