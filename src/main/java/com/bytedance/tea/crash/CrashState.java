/*
 * Mutable crash-time data shared through AppEnv: per-event-type extra-info providers, custom
 * key/value info, copy-on-write entry lists and the registered crash callback.
 */
package com.bytedance.tea.crash;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CrashState {
  public Map<EventType, List<ExtraInfoProvider>> providers = new HashMap<EventType, List<ExtraInfoProvider>>();
  /**
   * Plain HashMap filled by CrashAgent.addCustomInfo.
   */
  public Map<String, String> customInfo = new HashMap<String, String>();

  private final List<Object> pendingEntries = new CopyOnWriteArrayList<Object>();
  public final List<Object> logEntries = new CopyOnWriteArrayList<Object>();
  private final List<Object> cachedEntries = new CopyOnWriteArrayList<Object>();

  public final List<Object> eventQueue = new CopyOnWriteArrayList<Object>();
  /**
   * Null until CrashAgent.setCrashCallback sets it.
   */
  public CrashCallback crashCallback = null;
}
