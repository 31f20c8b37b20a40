package com.jalrivio.power.clean.cache.common.util;

import android.content.Context;

import com.bumptech.glide.u1a50_2;

/**
 * Request type produced by a call to {@link GlideRequestManager}.
 */
public final class GlideRequest<TranscodeType> extends com.bumptech.glide.u18c7<TranscodeType> implements Cloneable {
    /**
     * Package-private so only GlideRequestManager creates these requests.
     */
    GlideRequest(u1a50_2 glide, com.bumptech.glide.u18d3 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Casts the parent's copy back to GlideRequest so clones keep this type.
        return (GlideRequest<TranscodeType>) super.ᢵ();
    }
}
