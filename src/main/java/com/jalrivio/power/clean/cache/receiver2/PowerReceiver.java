package com.jalrivio.power.clean.cache.receiver2;

import android.content.Context;
import android.content.Intent;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.activity.power.PowerLockActivity;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.event.BatteryEvent;
import com.jalrivio.power.clean.cache.home.BatteryMonitor;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.home.PopupManager;
import com.jalrivio.power.clean.cache.model.BatteryInfo;
import com.jalrivio.power.clean.cache.model.ChargeEstimator;
import com.jalrivio.power.clean.cache.service.LocalService;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the shared BatteryMonitor and its ChargeEstimator current from power and battery
 * broadcasts, and posts a BatteryEvent for each one (0 connected, 1 disconnected, 2 level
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

    @Override
    protected final void onAction(Context context, String action, Intent intent) {
        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            // 充电
            BatteryMonitor monitor = BatteryMonitor.getInstance();
            if (intent != null) {
                monitor.batteryInfo = new BatteryInfo(intent);
                monitor.onBatteryInfoChanged();
                ChargeEstimator estimator = monitor.chargeEstimator;
                BatteryInfo info = monitor.batteryInfo;
                // A fresh start sample at plug-in means the first rate below is measured from the
                // moment charging began.
                estimator.startSample = estimator.new Sample(info);
                estimator.lastSample = estimator.startSample;
                // Starting at 1.8 minutes per percent gives a rate before any level change has
                // been seen; it is the same value used below when a measured rate is not positive.
                estimator.minutesPerPercent = 1.8F;
                EventBus.getDefault().ᩍ(new BatteryEvent(0));
            }
            // 显示充电保护
            if (!ConfigManager.getInstance().isConfigExpired()) {
                boolean showLock = MMKV.defaultMMKV().decodeBool("qlql_charging_lock", true);
                if (showLock) {
                    Map<String, String> params = new HashMap<>();
                    params.put("type", "0");
                    Analytics.trackEventWithParams(context, "power_lock_broadcast", params);
                    
                    // The 500 ms delay runs on the main handler; the analytics type 0 means the
                    // lock screen was launched and type 1 means the user turned it off.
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
                monitor.batteryInfo = new BatteryInfo(intent);
                monitor.onBatteryInfoChanged();
                ChargeEstimator estimator = monitor.chargeEstimator;
                // Clearing both samples makes the next ACTION_BATTERY_CHANGED start a new
                // measurement, so time spent unplugged never feeds a charging rate.
                estimator.startSample = null;
                estimator.lastSample = null;
                EventBus.getDefault().ᩍ(new BatteryEvent(1));
                PopupManager.getInstance().tryShowLowPowerPopup(CleanApp.getInstance());
            }
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // 电量变化
            BatteryMonitor monitor = BatteryMonitor.getInstance();
            if (intent != null) {
                monitor.batteryInfo = new BatteryInfo(intent);
                monitor.onBatteryInfoChanged();
                ChargeEstimator estimator = monitor.chargeEstimator;
                BatteryInfo info = monitor.batteryInfo;
                ChargeEstimator.Sample sample = estimator.new Sample(info);
                // Either sample can be null after a disconnect or before any plug-in event, so the
                // current reading fills whichever one is missing.
                if (estimator.startSample == null) {
                    estimator.startSample = sample;
                }
                if (estimator.lastSample == null) {
                    estimator.lastSample = sample;
                }
                // The rate is only recomputed when the level changes, which also keeps the
                // division below from being by zero.
                if (estimator.lastSample.level != sample.level) {
                    // 按电量变化估算充电速度，结果限制在 1.2 ~ 2.4 之间
                    float rate = (sample.time - estimator.lastSample.time) / 60.0F / (sample.level - estimator.lastSample.level);
                    if (rate <= 0.0F) {
                        rate = 1.8F;
                    } else if (rate < 1.2F) {
                        rate = 1.2F;
                    } else if (rate > 2.4F) {
                        rate = 2.4F;
                    }
                    estimator.minutesPerPercent = rate;
                    estimator.lastSample = sample;
                }
                EventBus.getDefault().ᩍ(new BatteryEvent(2));
                PopupManager.getInstance().tryShowLowPowerPopup(CleanApp.getInstance());
            }
        }
        
        // This runs for every action, including when the intent is null.
        LocalService.refreshServices(context);
    }
}
