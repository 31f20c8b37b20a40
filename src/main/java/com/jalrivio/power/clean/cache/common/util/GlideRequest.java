/*
 * A RequestBuilder subtype handed out by GlideRequestManager.as; it adds only a clone that returns
 * the GlideRequest type instead of the plain builder.
 */
package com.jalrivio.power.clean.cache.common.util;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Request type produced by a call to {@link GlideRequestManager}.
 */
public final class GlideRequest<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    GlideRequest(Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
