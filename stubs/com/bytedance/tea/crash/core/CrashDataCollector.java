/* Stand-in for the crash reporter SDK's data collector (the SDK cannot be had here): the reports take their data from CrashState. */
package com.bytedance.tea.crash.core;

public final class CrashDataCollector {
}
