/*
 * Provider for network 1. init configures and starts TTAdSdk with the app id and name given to the
 * constructor, getAdLoader maps type codes 101 to 108 to one loader per ad format, and the render
 * methods return a new render only for network-1 types that pass an AdTypeInfo category check.
 * Most placements share OceanNativeRender, while interstitial and splash have their own renders.
 * The constructor must keep its (String, String, boolean) signature because AdManagerHub builds
 * this class by reflection from its name.
 */
package com.jalrivio.power.clean.cache.ad.oceanengine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.Keep;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalrivio.power.clean.cache.ad.oceanengine.net.TtHttpStack;
import com.jalrivio.power.clean.cache.ad.oceanengine.loader.TtBannerLoader;
import com.jalrivio.power.clean.cache.ad.oceanengine.loader.TtNativeExpressLoader;
import com.jalrivio.power.clean.cache.ad.oceanengine.loader.TtRewardVideoLoader;
import com.jalrivio.power.clean.cache.ad.oceanengine.loader.TtDrawLoader;
import com.jalrivio.power.clean.cache.ad.oceanengine.loader.TtSplashLoader;
import com.jalrivio.power.clean.cache.ad.oceanengine.loader.TtNativeLoader;
import com.jalrivio.power.clean.cache.ad.oceanengine.loader.TtFullScreenLoader;
import com.jalrivio.power.clean.cache.ad.oceanengine.render.OceanInterstitialRender;
import com.jalrivio.power.clean.cache.ad.oceanengine.render.OceanNativeRender;
import com.jalrivio.power.clean.cache.ad.oceanengine.render.OceanSplashRender;
import com.jalrivio.power.clean.cache.common.ad.AdLoader;
import com.jalrivio.power.clean.cache.common.ad.AdProvider;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.jalrivio.power.clean.cache.common.ad.render.ActivityFilter;
import com.jalrivio.power.clean.cache.common.ad.render.LayoutBinder;
import com.jalrivio.power.clean.cache.common.ad.render.ViewFactory;

@Keep
public class TTAdManager extends AdProvider {

    public TTAdManager(String appId, String appName, boolean isRetina) {
        super(appId, appName, isRetina);
    }

    @Override
    public void init(Application app) {
        TTAdConfig.Builder configBuilder = new TTAdConfig.Builder()
                .appId(mAppId)
                .appName(mAppName)
                .useTextureView(true)
                .titleBarTheme(0)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false);
        // The constructor flag chooses the direct-download network types: 0 alone when it is true,
        // otherwise 4, 5 and 3.
        if (isRetina) {

            configBuilder.directDownloadNetworkType(0);
        } else {
            configBuilder.directDownloadNetworkType(4, 5,
                    3);
        }
        // Multi-process support is turned off and network calls go through TtHttpStack.
        // AdManagerHub.init reaches this once per app start through the hub.
        TTAdSdk.init(app, configBuilder
                .supportMultiProcess(false)
                .needClearTaskReset()
                .httpStack(new TtHttpStack())
                .build());
    }

    @Override
    public AdLoader getAdLoader(Context activity, AdTypeInfo type, AdViewConfig config) {
        // Switches on the full type code, not a remainder. For example, 106 gives the interstitial
        // loader, while any code outside 101 to 108, including other networks' codes, falls
        // through to null.
        switch (type.type) {
            case 101:
                return new TtBannerLoader(activity, type.adId, config);
            case 102:
                return new TtNativeExpressLoader(activity, type.adId, config);
            case 103:
                return new TtNativeLoader(activity, type.adId, config);
            case 104:
                return new TtDrawLoader(activity, type.adId, config);
            case 105:
                return new TtSplashLoader(activity, type.adId, config);
            case 106:
                return new com.jalrivio.power.clean.cache.ad.oceanengine.loader.TtInterstitialLoader(activity, type.adId, config);
            case 107:
                return new TtRewardVideoLoader(activity, type.adId, config);
            case 108:
                return new TtFullScreenLoader(activity, type.adId, config);
        }

        return null;
    }

    @Override
    public ViewFactory getNativeInterstitialRender(AdData adData) {
        // Rejects other networks' ads first. For example, 205 / 100 = 2 returns null before the
        // category check.
        if (adData.type / 100 != 1) return null;
        if (AdTypeInfo.isTypeTwo(adData.type)) return new OceanNativeRender();

        return null;
    }

    @Override
    public ActivityFilter getInterstitialRender(Activity activity, AdData adData) {
        if (adData.type / 100 != 1) return null;
        // Interstitial is the one render here chosen by isTypeOne rather than isTypeTwo.
        if (AdTypeInfo.isTypeOne(adData.type)) return new OceanInterstitialRender();

        return null;
    }

    @Override
    public ViewFactory getCommonCardRender(AdData adData) {
        if (adData.type / 100 != 1) return null;
        if (AdTypeInfo.isTypeTwo(adData.type)) return new OceanNativeRender();

        return null;
    }

    @Override
    public ViewFactory getCommonShortCardRender(AdData adData) {
        if (adData.type / 100 != 1) return null;

        if (AdTypeInfo.isTypeTwo(adData.type)) return new OceanNativeRender();

        return null;
    }

    @Override
    public ViewFactory getResultRender(AdData adData) {
        if (adData.type / 100 != 1) return null;
        if (AdTypeInfo.isTypeTwo(adData.type)) return new OceanNativeRender();

        return null;
    }

    @Override
    public ViewFactory getResult2Render(AdData adData) {
        if (adData.type / 100 != 1) return null;
        if (AdTypeInfo.isTypeTwo(adData.type)) return new OceanNativeRender();

        return null;
    }

    @Override
    public ViewFactory getItemRender(AdData adData) {
        if (adData.type / 100 != 1) return null;
        if (AdTypeInfo.isTypeTwo(adData.type)) return new OceanNativeRender();

        return null;
    }

    @Override
    public ViewFactory getResultPopupRender(AdData adData) {
        if (adData.type / 100 != 1) return null;
        if (AdTypeInfo.isTypeTwo(adData.type)) return new OceanNativeRender();

        return null;
    }

    @Override
    public LayoutBinder getSplashRender(AdData adData) {
        if (adData.type / 100 != 1) return null;
        // Splash is matched by isTypeThree. It returns a LayoutBinder, and a fresh render is made
        // on each call.
        if (AdTypeInfo.isTypeThree(adData.type)) return new OceanSplashRender();

        return null;
    }

    @Override
    public ViewFactory getNewsRender(AdData adData) {
        if (adData.type / 100 != 1) return null;
        // News placements reuse the same native render as cards, results and items.
        if (AdTypeInfo.isTypeTwo(adData.type)) return new OceanNativeRender();

        return null;
    }
}
