/*
 * Hands back the ad's own payload as the view for type 101 native ads. Null data or any other type
 * gives null, and the context argument is not read.
 */
package com.jalrivio.power.clean.cache.ad.oceanengine.render;

import android.content.Context;
import android.view.View;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.render.ViewFactory;

public final class OceanNativeRender extends ViewFactory {
    @Override
    public final View create(Context context, AdData adData) {
        if (adData == null)
            return null;
        else if (adData.type == 101)
            return (View) adData.payload;
        else
            return null;
    }
}
