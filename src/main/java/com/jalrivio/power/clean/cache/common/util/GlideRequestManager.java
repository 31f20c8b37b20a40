package com.jalrivio.power.clean.cache.common.util;

import android.content.Context;

import com.bumptech.glide.u1a50_2;

/**
 * Request manager that creates {@link GlideRequest}s and wraps options into {@link GlideOptions}.
 */
public final class GlideRequestManager extends com.bumptech.glide.u18d3 {

    public GlideRequestManager(u1a50_2 glide, com.bumptech.glide.u1a4d.u18a8 lifecycle, com.bumptech.glide.u1a4d.u1917 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected final void ᢵ(com.bumptech.glide._u1886.u1a50 options) {
        // Stored options are always GlideOptions; any other type is copied into a new GlideOptions
        // first.
        if (options instanceof GlideOptions) {
            super.ᢵ(options);
        } else {
            super.ᢵ(new GlideOptions().applyOptions(options));
        }
    }

    @Override
    public final com.bumptech.glide.u18c7 ᢵ(Class resourceClass) {
        return new GlideRequest<>(ᢵ, this, resourceClass, ᣊ);
    }

}
