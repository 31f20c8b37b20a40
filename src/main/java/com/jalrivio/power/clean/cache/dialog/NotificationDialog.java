/*
 * Prompt asking to let the app show notifications, with the app name filled into the content.
 * Construction records the current time, and a positive press is forwarded to callback.
 */
package com.jalrivio.power.clean.cache.dialog;

import android.content.Context;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.DateUtils;
import com.tencent.mmkv.MMKV;

import java.util.Date;

public final class NotificationDialog extends CommonAlertDialog {

  public BaseDialog.DialogCallback callback;

  public NotificationDialog(Context context) {
    super(context);
    setTitle("开启通知显示");
    setContent(String.format("允许%s显示通知，能更好的保护手机安全", context.getString(R.string.app_name)));
    MMKV.defaultMMKV().encode("qlql_notification_permission_show_last_time", System.currentTimeMillis());
    setPositiveButton("好的", new NotificationPermissionListener(this));
  }

  public static boolean wasNotificationPromptedRecently() {
    long time = MMKV.defaultMMKV().decodeLong("qlql_notification_permission_show_last_time", 0);
    // Limits the prompt to once per calendar day: the result is true when the stamp written at
    // construction falls on today's date.
    if (DateUtils.isToday(new Date(time))) {
      return true;
    } else {
      return false;
    }
  }
}
