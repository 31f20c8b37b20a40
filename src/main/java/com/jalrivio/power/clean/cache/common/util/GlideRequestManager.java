/*
 * A Glide RequestManager that builds GlideRequest objects from as() and keeps its stored default
 * options typed as GlideOptions.
 */
package com.jalrivio.power.clean.cache.common.util;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Request manager that creates {@link GlideRequest}s and wraps options into {@link GlideOptions}.
 */
public final class GlideRequestManager extends com.bumptech.glide.RequestManager {

    public GlideRequestManager(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected final void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options already of the subtype pass through; any other RequestOptions are copied onto a
        // fresh GlideOptions.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().applyOptions(options));
        }
    }

    @Override
    public final com.bumptech.glide.RequestBuilder as(Class resourceClass) {
        // glide and context are the protected fields inherited from the RequestManager base.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

}
