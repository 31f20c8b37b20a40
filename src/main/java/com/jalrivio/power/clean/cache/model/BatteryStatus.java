/*
 * Snapshot of a battery-changed broadcast. The constructor copies each battery extra from the
 * Intent into a public field, using a default when the extra is missing. It then derives four
 * boolean flags from status and plugged, so the flags reflect the values read at construction
 * time.
 */
package com.jalrivio.power.clean.cache.model;

import android.content.Intent;
import android.os.BatteryManager;

import com.jalrivio.power.clean.cache.common.ad.base.JsonModel;

public final class BatteryStatus extends JsonModel {

    public int status; //BatteryManager.EXTRA_STATUS
    public int health; //BatteryManager.EXTRA_HEALTH
    public boolean present; //BatteryManager.EXTRA_PRESENT
    public int level; //BatteryManager.EXTRA_LEVEL
    public int scale; //BatteryManager.EXTRA_SCALE
    public int plugged; //BatteryManager.EXTRA_PLUGGED
    public int voltage; //BatteryManager.EXTRA_VOLTAGE
    public int temperature; //BatteryManager.EXTRA_TEMPERATURE
    public String technology; //BatteryManager.EXTRA_TECHNOLOGY

    /**
     * Derived flags, set only in the constructor from status and plugged.
     */
    public boolean charging;
    public boolean usbCharge;
    public boolean acCharge;
    public boolean fullCharge;


    public BatteryStatus(Intent batteryChanged) {
        // The default -1 matches no BATTERY_STATUS constant, so a missing status leaves charging
        // and fullCharge false.
        status = batteryChanged.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        health = batteryChanged.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        present = batteryChanged.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
        level = batteryChanged.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        scale = batteryChanged.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        plugged = batteryChanged.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        voltage = batteryChanged.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

        temperature = batteryChanged.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // A missing extra yields 0 and is raised as well. For example, 180 (18.0) becomes 250,
        // while 312 is kept.
        if(temperature < 250) {
            temperature = 250; // temperature is in tenths of a degree; never report below 25.0
        }
        
        technology = batteryChanged.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

        // A full battery counts as charging too.
        charging = (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL);
        // These are exact comparisons, so wireless or unplugged (0) sets neither usbCharge nor
        // acCharge.
        usbCharge = (plugged == BatteryManager.BATTERY_PLUGGED_USB);
        acCharge = (plugged == BatteryManager.BATTERY_PLUGGED_AC);
        fullCharge = (status == BatteryManager.BATTERY_STATUS_FULL);
    }

}
