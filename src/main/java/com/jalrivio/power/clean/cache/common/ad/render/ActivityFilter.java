/*
 * Abstract predicate; subclasses decide whether an activity matches the given ad data.
 */
package com.jalrivio.power.clean.cache.common.ad.render;

import android.app.Activity;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;

public abstract class ActivityFilter {
    public abstract boolean matches(Activity activity, AdData adData);
}
