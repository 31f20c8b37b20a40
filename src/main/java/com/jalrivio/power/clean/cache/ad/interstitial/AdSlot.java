/*
 * Mutable holder that FloatAdListener reads and fills: the activity whose float container shows
 * the ad, the AdData once loaded, and slotInfo.
 */
package com.jalrivio.power.clean.cache.ad.interstitial;

import com.jalrivio.power.clean.cache.common.ad.AdLoader;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.util.ClassTag;

public final class AdSlot {
  public AdLoader slotInfo = null;
  public android.app.Activity activity = null;

  public AdData adInfo = null;
  /** Tag for the logger. */
  private ClassTag logger = ClassTag.forClass(getClass());
}
