package com.jalrivio.power.clean.cache.common.ad.render;

import android.widget.RelativeLayout;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;

/**
 * Fills an ad layout that has already been created with the values from the ad data.
 */
public abstract class LayoutBinder {

    /**
     * Bind ad data to layout view
     */
    public abstract void bind(AdData adData, RelativeLayout adView);

}
