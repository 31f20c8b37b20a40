/*
 * A RequestOptions subtype that keeps option chains typed as GlideOptions; apply routes through
 * applyOptions, and both that and clone cast the parent's result.
 */
package com.jalrivio.power.clean.cache.common.util;

/**
 * Request options type applied by {@link GlideRequestManager}.
 */
public final class GlideOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    @Override
    public final com.bumptech.glide.request.RequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return applyOptions(options);
    }

    public final GlideOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }
}
