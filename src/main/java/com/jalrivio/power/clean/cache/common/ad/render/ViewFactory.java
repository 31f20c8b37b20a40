/*
 * Abstract factory; subclasses build the ad layout view for given ad data and context.
 */
package com.jalrivio.power.clean.cache.common.ad.render;

import android.content.Context;
import android.view.View;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;

public abstract class ViewFactory {

    /**
     * Create ad layout view
     */
    public abstract View create(Context context, AdData adData);

}
