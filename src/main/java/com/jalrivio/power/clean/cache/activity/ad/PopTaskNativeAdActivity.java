/*
 * Inherits all of NativeAdActivity's ad display and closing unchanged, adding no members.
 */
package com.jalrivio.power.clean.cache.activity.ad;

public class PopTaskNativeAdActivity extends NativeAdActivity {

}
