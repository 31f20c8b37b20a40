package com.jalrivio.power.clean.cache.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.jalrivio.power.clean.cache.activity.popup.PopupActivity;
import com.jalrivio.power.clean.cache.analytics.PopupLauncher;
import com.jalrivio.power.clean.cache.model.BatteryStatus;
import com.tencent.mmkv.MMKV;

/**
 * Out-of-app popups: the low-battery one, and the start of PopupActivity for any type.
 */
public final class PopupManager {
    /** Battery percent at or below which the low-battery popup shows. */
    private static final int LOW_POWER_LEVEL = 20;
    /** At most one low-battery popup an hour. */
    private static final long LOW_POWER_GAP = 60 * 60 * 1000L;
    private static volatile PopupManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PopupManager getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;
    }

    /** Shows popup 7 when the battery is low and not charging, outside review mode. */
    public final void tryShowLowPowerPopup(Context context) {
        // Nothing shows while the config counts as expired.
        if (ConfigManager.getInstance().isConfigExpired()) {
            return;
        }
        BatteryMonitor monitor = BatteryMonitor.getInstance();
        BatteryStatus status = monitor.batteryStatus;
        // A null status means no battery broadcast has arrived yet. Exactly 20 percent still
        // shows.
        if (status == null || status.charging || monitor.getLevel() > LOW_POWER_LEVEL) {
            return;
        }
        long last = MMKV.defaultMMKV().decodeLong("qlql_low_power_popup_time", 0L);
        // If the clock moves backwards the difference goes negative, which also blocks the popup.
        if (System.currentTimeMillis() - last < LOW_POWER_GAP) {
            return;
        }
        // The time is saved before posting, so later calls within the hour are blocked even if the
        // popup never appears.
        MMKV.defaultMMKV().encode("qlql_low_power_popup_time", System.currentTimeMillis());
        // Posted to the main looper, so this may be called from any thread.
        handler.post(new CleanRunnable(this, context, 7));
    }

    public static void startPopupActivity(Context context, int type) {
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra("extra_type", type);
        // NEW_TASK is set because the context may be a service or a receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PopupLauncher.getInstance().launchPopup(context, intent);
    }
}
