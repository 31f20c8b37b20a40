/*
 * Reacts to plug, unplug and battery-level broadcasts. Each event first rebuilds the monitor's
 * BatteryStatus and calls onBatteryInfoChanged, and only then touches the CacheStats samples and
 * rate. Plugging in may open the charging lock screen. Unplugging or a level change asks
 * PopupManager to try the low-power popup. Local services are refreshed after every broadcast.
 */
package com.jalrivio.power.clean.cache.receiver2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.activity.power.PowerLockActivity;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.home.BatteryMonitor;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.home.PopupManager;
import com.jalrivio.power.clean.cache.model.BatteryStatus;
import com.jalrivio.power.clean.cache.model.CacheStats;
import com.jalrivio.power.clean.cache.model2.IntBox;
import com.jalrivio.power.clean.cache.service.LocalService;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the shared BatteryMonitor and its charge-rate samples current from power and battery
 * broadcasts, and posts an IntBox for each one (0 connected, 1 disconnected, 2 level
 * changed).
 */
public final class PowerReceiver extends ActionReceiver {

    public PowerReceiver(Context context) {
        super(context);
    }

    @Override
    protected final String[] getActions() {
        return new String[]{
                Intent.ACTION_POWER_CONNECTED,
                Intent.ACTION_POWER_DISCONNECTED,
                Intent.ACTION_BATTERY_CHANGED
        };
    }

    /** Plug events carry no battery extras, so the sticky battery broadcast is read for them. */
    private static Intent batteryChanged(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return intent;
        }
        // Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent.
        // If there is none, the plug intent itself is passed on as is.
        Intent sticky = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return sticky != null ? sticky : intent;
    }

    @Override
    protected final void onAction(Context context, String action, Intent intent) {
        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            // 充电
            BatteryMonitor monitor = BatteryMonitor.getInstance();
            if (intent != null) {
                monitor.batteryStatus = new BatteryStatus(batteryChanged(context, intent));
                monitor.onBatteryInfoChanged();
                CacheStats estimator = monitor.batteryInfo;
                BatteryStatus info = monitor.batteryStatus;
                // Plugging in restarts the samples: first and last point at the same snapshot, and
                // the rate resets to 1.8 until a level change supplies a measured one.
                estimator.firstSnapshot = estimator.new CacheSnapshot(info);
                estimator.lastSnapshot = estimator.firstSnapshot;
                estimator.ratio = 1.8F;
                EventBus.getDefault().post(new IntBox(0));
            }
            // 显示充电保护
            if (!ConfigManager.getInstance().isConfigExpired()) {
                // The lock screen is on unless qlql_charging_lock is stored as false, and both
                // choices are logged as type 0 or 1. The launch is posted 500 ms later on the main
                // handler.
                boolean showLock = MMKV.defaultMMKV().decodeBool("qlql_charging_lock", true);
                if (showLock) {
                    Map<String, String> params = new HashMap<>();
                    params.put("type", "0");
                    Analytics.trackEventWithParams(context, "power_lock_broadcast", params);
                    
                    CleanApp.getInstance().getMainHandler().postDelayed(() -> PowerLockActivity.launch(context), 500);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("type", "1");
                    Analytics.trackEventWithParams(context, "power_lock_broadcast", params);
                }
            }
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            // 不充电
            BatteryMonitor monitor = BatteryMonitor.getInstance();
            if (intent != null) {
                monitor.batteryStatus = new BatteryStatus(batteryChanged(context, intent));
                monitor.onBatteryInfoChanged();
                CacheStats estimator = monitor.batteryInfo;
                // Clearing both samples makes the next level change start a fresh pair, so no rate
                // is measured across the time spent unplugged.
                estimator.firstSnapshot = null;
                estimator.lastSnapshot = null;
                EventBus.getDefault().post(new IntBox(1));
                PopupManager.getInstance().tryShowLowPowerPopup(CleanApp.getInstance());
            }
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // 电量变化
            BatteryMonitor monitor = BatteryMonitor.getInstance();
            if (intent != null) {
                monitor.batteryStatus = new BatteryStatus(batteryChanged(context, intent));
                monitor.onBatteryInfoChanged();
                CacheStats estimator = monitor.batteryInfo;
                BatteryStatus info = monitor.batteryStatus;
                CacheStats.CacheSnapshot sample = estimator.new CacheSnapshot(info);
                // After unplugging or at first start, both samples are null, so this sample seeds
                // them. Last then equals the sample, the counts match and no rate is computed.
                if (estimator.firstSnapshot == null) {
                    estimator.firstSnapshot = sample;
                }
                if (estimator.lastSnapshot == null) {
                    estimator.lastSnapshot = sample;
                }
                if (estimator.lastSnapshot.count != sample.count) {
                    // 按电量变化估算充电速度，结果限制在 1.2 ~ 2.4 之间
                    float rate = (sample.timestamp - estimator.lastSnapshot.timestamp) / 60.0F / (sample.count - estimator.lastSnapshot.count);
                    // A zero or negative result resets to 1.8 rather than being raised to 1.2.
                    // Example: counts going from 52 to 50 over 240 give -2.0, so the rate becomes
                    // 1.8.
                    if (rate <= 0.0F) {
                        rate = 1.8F;
                    } else if (rate < 1.2F) {
                        rate = 1.2F;
                    } else if (rate > 2.4F) {
                        rate = 2.4F;
                    }
                    estimator.ratio = rate;
                    // The last sample moves only when the count changes, so the next rate is
                    // measured from the last count change, not the last broadcast.
                    estimator.lastSnapshot = sample;
                }
                // Posted for every level broadcast with an intent, even when no rate was computed.
                EventBus.getDefault().post(new IntBox(2));
                PopupManager.getInstance().tryShowLowPowerPopup(CleanApp.getInstance());
            }
        }
        
        LocalService.refreshServices(context);
    }
}
