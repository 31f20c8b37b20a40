package com.jalrivio.power.clean.cache.common.util;

/**
 * Returning false here turns that option off for this Glide module.
 */
public class CleanAppGlideModule extends com.bumptech.glide.u1a3a.u18b5_2 {

    @Override
    public final boolean ᩍ() {
        return false;
    }

}
