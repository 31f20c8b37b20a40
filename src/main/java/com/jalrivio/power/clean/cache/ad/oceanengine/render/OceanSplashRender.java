/*
 * Puts a loaded Ocean Engine splash ad's view into the given layout, sized to fill it, for type
 * 104 data only. Other types and null data leave the layout as it was.
 */
package com.jalrivio.power.clean.cache.ad.oceanengine.render;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.render.LayoutBinder;

public final class OceanSplashRender extends LayoutBinder {
    @Override
    public final void bind(AdData data, RelativeLayout parent) {
        if (data == null)
            return;

        if (data.type == 104) {
            TTSplashAd mTTSplashAd = (TTSplashAd) data.payload;

            View view = mTTSplashAd.getSplashView();
            // A View that already has a parent cannot be added to another one, so the splash view
            // is detached first and can then be bound into a new layout.
            ViewGroup tParent = (ViewGroup) view.getParent();
            if (tParent != null)
                tParent.removeView(view);

            parent.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
