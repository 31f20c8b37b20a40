package com.jalrivio.power.clean.cache.home;

import android.content.Intent;
import android.content.IntentFilter;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.model.BatteryStatus;
import com.jalrivio.power.clean.cache.model.CacheStats;

/**
 * The battery as the app last saw it: the status of the latest battery broadcast (first the
 * sticky one), the charge-rate samples, and the offset that a CPU cool takes off the temperature.
 */
public final class BatteryMonitor {
    private static volatile BatteryMonitor instance;

    public BatteryStatus batteryStatus;
    public CacheStats batteryInfo = new CacheStats();
    /** Degrees added to the battery temperature; each CPU cool lowers it. */
    public int randomOffset;
    private int level;

    public static BatteryMonitor getInstance() {
        if (instance == null) {
            synchronized (BatteryMonitor.class) {
                if (instance == null) {
                    instance = new BatteryMonitor();
                }
            }
        }
        return instance;
    }

    private BatteryMonitor() {
        // A null receiver only reads the sticky ACTION_BATTERY_CHANGED broadcast and registers
        // nothing.
        Intent sticky = CleanApp.getInstance().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Null when no battery broadcast has been sent yet; batteryStatus then stays null until it
        // is replaced.
        if (sticky != null) {
            batteryStatus = new BatteryStatus(sticky);
            onBatteryInfoChanged();
        }
    }

    /** Called after batteryStatus is replaced: works out the level in percent. */
    public final void onBatteryInfoChanged() {
        if (batteryStatus != null) {
            // A scale of zero or less leaves the raw level. For example, level 45 on scale 50
            // gives 90.
            level = batteryStatus.scale > 0 ? batteryStatus.level * 100 / batteryStatus.scale : batteryStatus.level;
        }
    }

    /** Battery level in percent. */
    public final int getLevel() {
        return level;
    }

    /** Battery temperature in °C, less what CPU cools took off. */
    public final int getBatteryScore() {
        // Temperature comes in tenths of a degree, and 250 is used when there is no status. For
        // example, 372 with offset -2 gives 37 - 2 = 35.
        int temperature = batteryStatus == null ? 250 : batteryStatus.temperature;
        return temperature / 10 + randomOffset;
    }
}
