/*
 * Builds the view for a native ad, and returns null for null data or any other type. Type 202
 * becomes a NativeAdContainer wrapping a NativeAdItemView that is filled with the ad's title,
 * description and icon and bound to the SDK for clicks. Type 201 returns the SDK's ready-made
 * NativeExpressADView.
 */
package com.jalrivio.power.clean.cache.ad.tencent.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.render.ViewFactory;
import com.jalrivio.power.clean.cache.common.util.ImageLoader;
import com.jalrivio.power.clean.cache.common.view.NativeAdItemView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdViewFactory extends ViewFactory {
    @Override public final View create(Context context, final AdData adData) {
        if (adData == null) {
            return null;
        }

        // 202 = native ad, 201 = native express ad
        if (adData.type == 202) {
            final NativeAdContainer container = new NativeAdContainer(context);
            final NativeAdItemView itemView = new NativeAdItemView(context);
            // The item view fills the container's width, and its height follows its content.
            container.addView(itemView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            final NativeUnifiedADData nativeAd = (NativeUnifiedADData) adData.payload;
            // With a null payload, the empty container is still returned.
            if (nativeAd != null) {
                itemView.titleView.setText(nativeAd.getTitle());
                itemView.descView.setText(nativeAd.getDesc());
                String url = nativeAd.getIconUrl();
                // The image load is skipped for an empty URL, leaving the icon view as it was.
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.loadUrl(url, itemView.iconView);
                }
                // views that respond to clicks
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(itemView.titleView);
                clickableViews.add(itemView.descView);
                clickableViews.add(itemView.backgroundView);
                // The container itself is included, so the whole ad area is clickable and not only
                // the text and background.
                clickableViews.add(container);
                nativeAd.bindAdToView(context, container, null, clickableViews);
            }
            return container;
        } else if (adData.type == 201) {
            NativeExpressADView expressADView = (NativeExpressADView) adData.payload;
            // The same payload object is returned on every call; no binding is needed for this
            // type.
            return expressADView;
        }
        return null;
    }
}
