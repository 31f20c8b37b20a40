package com.bytedance.tea.crash;

import java.util.Map;

/**
 * Provide extra info for crash upload.
 */
public interface ExtraInfoProvider {
  /**
   * Get extra info map.
   */
  Map<? extends String, ? extends String> getExtraInfo();
}
