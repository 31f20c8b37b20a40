/*
 * Caller-supplied settings for CrashAgent.init; null is rejected, otherwise it is passed to the
 * CrashHandler constructor.
 */
package com.bytedance.tea.crash;

import java.util.List;
import java.util.Map;

/**
 * Init params for {@link CrashAgent#init}
 */
public interface CrashParams {

    Map<String, Object> getHeaderParams();

    Map<String, Integer> getIntegerParams();

    Map<String, Object> getExtraParams();

    String getAppId();

    List<String> getLogTags();

    String getChannel();

    String getAppVersion();
}
