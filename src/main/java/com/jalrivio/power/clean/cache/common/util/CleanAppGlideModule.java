/*
 * Glide app module that turns off reading Glide modules from the manifest.
 */
package com.jalrivio.power.clean.cache.common.util;

public class CleanAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public final boolean isManifestParsingEnabled() {
        return false;
    }

}
