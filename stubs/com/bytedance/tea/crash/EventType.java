/* Stand-in for the crash reporter SDK's event kinds (the SDK cannot be had here): the keys of CrashState's providers. */
package com.bytedance.tea.crash;

public enum EventType {
  JAVA, ANR
}
