/*
 * Builds the auto-start prompt and decides whether it should be held back. The constructor stamps
 * the current time into a shared MMKV key, and either button listener overwrites it with 1.
 * wasAutoStartPromptedRecently reads that key to throttle the prompt.
 */
package com.jalrivio.power.clean.cache.dialog;

import android.content.Context;
import android.text.Html;

import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public final class AutoStartDialog extends CommonAlertDialog {

  public BaseDialog.DialogCallback callback;

  public AutoStartDialog(Context context) {
    super(context);
    setTitle("开启自启动");
    String s =
        "由于系统限制，建议开启自启动，能及时发现<font color='#FF0000'>安全漏洞</font>和<font color='#FF0000'>病毒威胁</font>，全面的保护您的手机安全，请<font color='#FF0000'>放心开启</font>";
    setContent(Html.fromHtml(s));

    // The stamp is written at construction, not at show, so just creating the dialog starts the
    // 12-minute window.
    MMKV.defaultMMKV().encode("qlql_permission_auto_start_last_time", System.currentTimeMillis());
    setPositiveButton("去开启", new AutoStartConfirmListener(this));
    setNegativeButton("取消", new AutoStartCancelListener(this));
  }

  /**
   * Sends an analytics event whose value is 0 for cancel and 1 for confirm.
   */
  final void recordChoice(int i) {
    Map<String, String> map = new HashMap<>();
    map.put("value", String.valueOf(i));
    Analytics.trackEventWithParams(getContext(), "auto_start_dialog_choose", map);
  }

  public static boolean wasAutoStartPromptedRecently() {
    long time = MMKV.defaultMMKV().decodeLong("qlql_permission_auto_start_last_time", 0);
    if (time == 0) {
      return false;
    }

    // 1 marks that the user has already answered the prompt
    if (time == 1) {
      return true;
    }

    long diff = Math.abs(System.currentTimeMillis() - time);
    // 720 * 1000 ms is 12 minutes. A stamp 5 minutes old gives 300000 < 720000, so the result is
    // true. Because of abs(), a stamp in the future also counts as recent.
    if (diff < 720 * 1000) {
      return true;
    }
    return false;
  }
}
