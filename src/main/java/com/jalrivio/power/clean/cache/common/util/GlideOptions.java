package com.jalrivio.power.clean.cache.common.util;

/**
 * Request options type applied by {@link GlideRequestManager}.
 */
public final class GlideOptions extends com.bumptech.glide._u1886.u1a50 implements Cloneable {
    /**
     * Sends the parent's apply call through applyOptions so the result is typed as GlideOptions.
     */
    @Override
    public final com.bumptech.glide._u1886.u1a50 ᢵ(com.bumptech.glide._u1886.u1a50 options) {
        return applyOptions(options);
    }

    public final GlideOptions applyOptions(com.bumptech.glide._u1886.u1a50 options) {
        // The cast holds only if the parent returns this same instance.
        return (GlideOptions) super.ᢵ(options);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (GlideOptions) super.ᢵ();
    }
}
