/*
 * Base class giving empty bodies for all five AdListener callbacks, so a subclass overrides only
 * the events it cares about and ignores the rest.
 */
package com.jalrivio.power.clean.cache.common.ad;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;

/**
 * AdListener的空实现，用于未实现全部AdListener方法时使用。
 */
public abstract class AdListenerAdapter implements AdListener {

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdLoaded(AdData adData) {

    }

    @Override
    public void onAdFailed(String adId, int adType, String msg) {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }
}
