/*
 * Abstract per-platform ad source: it keeps the app id, app name and a retina flag from its
 * constructor, is set up through init with the Application, and builds loaders for a placement's
 * AdTypeInfo and view config. Once an AdData has loaded, the render methods turn it into a
 * ViewFactory per screen, a LayoutBinder for splash or an ActivityFilter for interstitials.
 */
package com.jalrivio.power.clean.cache.common.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.jalrivio.power.clean.cache.common.ad.render.ActivityFilter;
import com.jalrivio.power.clean.cache.common.ad.render.LayoutBinder;
import com.jalrivio.power.clean.cache.common.ad.render.ViewFactory;

/**
 * 广告
 */
public abstract class AdProvider {

    public AdProvider(String appId, String appName, boolean isRetina) {
        this.mAppId = appId;
        this.mAppName = appName;
        this.isRetina = isRetina;
    }


    protected String mAppId;
    protected String mAppName;
    /**
     * No getter exists for this flag, so subclasses read the protected field directly.
     */
    protected boolean isRetina;

    public String getAppId() {
        return mAppId;
    }

    public String getAppName() {
        return mAppName;
    }

    public abstract void init(Application application);

    /**
     * 获取广告Loader
     */
    public abstract AdLoader getAdLoader(final Context context, final AdTypeInfo adTypeInfo, final AdViewConfig config);


    public abstract ViewFactory getNewsRender(AdData adData);

    public abstract ViewFactory getResultRender(AdData adData);

    public abstract ViewFactory getResult2Render(AdData adData);

    public abstract ViewFactory getResultPopupRender(AdData adData);

    /**
     * Splash differs from the other renders: it returns a LayoutBinder instead of a ViewFactory.
     */
    public abstract LayoutBinder getSplashRender(AdData adData);

    /**
     * 返回插屏
     */
    public abstract ActivityFilter getInterstitialRender(final Activity activity, AdData adData);

    public abstract ViewFactory getItemRender(AdData adData);


    /**
     * 小卡片
     */
    public abstract ViewFactory getCommonShortCardRender(AdData adData);

    /**
     * 大卡片
     */
    public abstract ViewFactory getCommonCardRender(AdData adData);

    /**
     * 原生插屏
     */
    public abstract ViewFactory getNativeInterstitialRender(AdData adData);
}
