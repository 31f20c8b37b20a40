/*
 * Static holder for the crash reporter's process-wide state: the application context, start time,
 * a CrashHandler built from the init params, a lazily created ConfigLoader, and eagerly created
 * CrashDataCollector and CrashState. CrashAgent.doInit calls initialize during setup, and other
 * classes then read this state through the static getters. Until initialize runs, the context and
 * handler are null and the start time is zero.
 */
package com.bytedance.tea.crash;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bytedance.tea.crash.core.CrashDataCollector;
import com.bytedance.tea.crash.core.CrashHandler;
import com.bytedance.tea.crash.core.ConfigLoader;

import java.util.concurrent.ConcurrentHashMap;

public final class AppEnv {
  private static long startTime;
  private static ConfigLoader configStore;
  @SuppressLint("StaticFieldLeak")
  private static CrashHandler crashHandler;
  private static Context appContext;
  private static String channel = "default";
  private static boolean foreground;
  /**
   * Created when the class loads, so these two getters return non-null objects even before
   * initialize runs.
   */
  private static CrashDataCollector dataCollector = new CrashDataCollector();
  private static CrashState crashState = new CrashState();
  private static volatile ConcurrentHashMap<Integer, String> intKeyedCache;
  private static volatile int restartCount;
  private static volatile String currentProcess;

  public static CrashHandler getCrashHandler() {
    return crashHandler;
  }

  public static CrashState getCrashState() {
    return crashState;
  }

  /**
   * Checked again inside the lock, so only one ConfigLoader is created. It uses appContext, so it
   * may only be asked for after initialize has run.
   */
  public static ConfigLoader getConfigStore() {
    if (configStore == null) {
      synchronized (AppEnv.class) {
        if (configStore == null) {
          configStore = new ConfigLoader(appContext);
        }
      }
    }
    return configStore;
  }

  /**
   * Records the start time, keeps the context and builds a new CrashHandler from it and the
   * params. CrashAgent calls it only after replacing a non-Application context with the
   * application context, so the static field does not pin an Activity.
   */
  static void initialize(Context context, CrashParams params) {
    startTime = System.currentTimeMillis();
    AppEnv.appContext = context;
    crashHandler = new CrashHandler(appContext, params);
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static CrashDataCollector getDataCollector() {
    return dataCollector;
  }

  public static long getStartTime() {
    return startTime;
  }

  public static String getChannel() {
    return channel;
  }

  public static boolean isForeground() {
    return foreground;
  }

  public static ConcurrentHashMap<Integer, String> getIntKeyedCache() {
    return intKeyedCache;
  }

  public static int getRestartCount() {
    return restartCount;
  }

  public static String getCurrentProcess() {
    return currentProcess;
  }
}
