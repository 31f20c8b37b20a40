/*
 * Stand-in for the crash reporter SDK's report writer (the SDK cannot be had here): each crash is
 * saved as a JSON file in the app's files directory, where the upload task finds it.
 */
package com.bytedance.tea.crash.report;

import android.content.Context;
import android.util.Log;

import com.bytedance.tea.crash.AppEnv;
import com.bytedance.tea.crash.CrashParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class CrashReportTask {
  private final File directory;

  public CrashReportTask(Context context) {
    directory = new File(context.getFilesDir(), "tea_crash");
  }

  public File getDirectory() {
    return directory;
  }

  public void save(Thread thread, Throwable throwable, CrashParams params) {
    try {
      JSONObject report = new JSONObject();
      report.put("time", System.currentTimeMillis());
      report.put("thread", thread.getName());
      report.put("stack", Log.getStackTraceString(throwable));
      report.put("app_id", params.getAppId());
      report.put("app_version", params.getAppVersion());
      report.put("custom", new JSONObject(AppEnv.getCrashState().customInfo));
      directory.mkdirs();
      File file = new File(directory, "crash_" + System.currentTimeMillis() + ".json");
      try (FileOutputStream out = new FileOutputStream(file)) {
        out.write(report.toString().getBytes(StandardCharsets.UTF_8));
      }
    } catch (JSONException | IOException e) {
      Log.w("TeaCrash", "crash report not saved", e);
    }
  }
}
