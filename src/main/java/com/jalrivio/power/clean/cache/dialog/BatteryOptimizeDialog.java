/*
 * Prompt asking the user to allow battery optimization, with a positive button whose press is
 * forwarded to callback. show records the time under its own MMKV key. shouldShow gates the prompt
 * on config expiry, two permission checks and that timestamp.
 */
package com.jalrivio.power.clean.cache.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.permission.PermissionHelper;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.tencent.mmkv.MMKV;

public final class BatteryOptimizeDialog extends CommonAlertDialog {

  public BaseDialog.DialogCallback callback;

  public BatteryOptimizeDialog(Context context) {
    super(context);
    setTitle("允许电池优化");
    setContent("允许电池优化功能，手机省电效果更佳");
    setPositiveButton("好的", new BatteryOptimizeListener(this));
    if (!TextUtils.isEmpty(null)) {
      setNegativeButton(null, null);
    }
  }

  @Override
  public void show(){
    super.show();
    // The stamp is written after super.show, so the 12-minute window in shouldShow counts from the
    // latest show call.
    MMKV.defaultMMKV().encode("qlql_battery_optimization_time", System.currentTimeMillis());
  }



  public static boolean shouldShow(Context context) {
    if (ConfigManager.getInstance().isConfigExpired()) {
      return false;
    }
    boolean isPermissionGranted = PermissionHelper.hasPermission(context);
    if (!isPermissionGranted) {
      return false;
    }

    boolean isRestricted = PermissionHelper.isRestricted(context);
    if (isRestricted) {
      return false;
    }

    long time = MMKV.defaultMMKV().decodeLong("qlql_battery_optimization_time", 0);
    long diff = Math.abs(System.currentTimeMillis() - time);
    // With no stamp, the default 0 makes diff the whole epoch time, so a prompt that was never
    // shown passes. Otherwise 720000 ms (12 minutes) must have passed since the last show.
    if (diff >= 720 * 1000) {
      return true;
    }
    return false;
  }
}
