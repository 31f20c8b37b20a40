package com.jalrivio.power.clean.cache.ad.tencent.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.render.ViewFactory;
import com.jalrivio.power.clean.cache.common.util.ImageLoader;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pattern of NativeAdViewFactory for one ad layout: a native ad (202) is filled into the
 * layout inside a NativeAdContainer and bound to it; an express ad (201) is its own view.
 */
abstract class LayoutRender extends ViewFactory {

    /** The layout, filled from the ad; returns the views a click on which counts as an ad click. */
    abstract View fill(Context context, NativeUnifiedADData nativeAd, List<View> clickable);

    /**
     * Null views are skipped, so a layout may leave out any of its fields.
     */
    static void text(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * A missing view or an empty URL starts no image load.
     */
    static void icon(ImageView view, String url) {
        if (view != null && !TextUtils.isEmpty(url)) {
            ImageLoader.loadUrl(url, view);
        }
    }

    /**
     * Adds the non-null views in the order given, to the caller's list.
     */
    static void clickable(List<View> clickable, View... views) {
        for (View view : Arrays.asList(views)) {
            if (view != null) {
                clickable.add(view);
            }
        }
    }

    @Override
    public final View create(Context context, AdData adData) {
        if (adData == null) {
            return null;
        }
        // For 202 the payload must be a NativeUnifiedADData; any other class fails the cast.
        if (adData.type == 202) {
            NativeUnifiedADData nativeAd = (NativeUnifiedADData) adData.payload;
            NativeAdContainer container = new NativeAdContainer(context);
            List<View> clickable = new ArrayList<>();
            View layout = fill(context, nativeAd, clickable);
            // The layout takes the container's full width and its own height.
            container.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // The container is added after the layout's views, so a click anywhere in it counts.
            clickable.add(container);
            if (nativeAd != null) {
                // Binding needs the container to already hold the layout and the full click list.
                // With no ad, the unbound container is still returned.
                nativeAd.bindAdToView(context, container, null, clickable);
            }
            return container;
        } else if (adData.type == 201) {
            // For 201 the express view is returned as it is, with no layout around it.
            return (NativeExpressADView) adData.payload;
        }
        // Any other type yields no view.
        return null;
    }
}
