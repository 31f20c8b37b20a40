/*
 * Connects the Tencent ad SDK to the app's common ad layer. init starts the SDK with the app id
 * and sets a store channel, getAdLoader builds the loader for a 2xx ad type, and the render
 * getters pick a renderer for loaded AdData. Each render getter first rejects any type outside 200
 * to 299, then uses an AdTypeInfo check to return one renderer class or null. Every call returns a
 * new loader or renderer, so nothing is shared between ads.
 */
package com.jalrivio.power.clean.cache.ad.tencent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.ad.tencent.loader.InterstitialLoader;
import com.jalrivio.power.clean.cache.ad.tencent.loader.NativeAdLoader;
import com.jalrivio.power.clean.cache.ad.tencent.loader.NativeExpressLoader;
import com.jalrivio.power.clean.cache.ad.tencent.loader.SplashAdLoader;
import com.jalrivio.power.clean.cache.ad.tencent.render.CommonCardRender;
import com.jalrivio.power.clean.cache.ad.tencent.render.CommonShortCardRender;
import com.jalrivio.power.clean.cache.ad.tencent.render.InterstitialAdRenderer;
import com.jalrivio.power.clean.cache.ad.tencent.render.NativeAdViewFactory;
import com.jalrivio.power.clean.cache.ad.tencent.render.NativeInterstitialRender;
import com.jalrivio.power.clean.cache.ad.tencent.render.NewsRender;
import com.jalrivio.power.clean.cache.ad.tencent.render.Result2Render;
import com.jalrivio.power.clean.cache.ad.tencent.render.ResultPopupRender;
import com.jalrivio.power.clean.cache.ad.tencent.render.ResultRender;
import com.jalrivio.power.clean.cache.ad.tencent.render.SplashAdRenderer;
import com.jalrivio.power.clean.cache.common.ad.AdLoader;
import com.jalrivio.power.clean.cache.common.ad.AdProvider;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.jalrivio.power.clean.cache.common.ad.render.ActivityFilter;
import com.jalrivio.power.clean.cache.common.ad.render.LayoutBinder;
import com.jalrivio.power.clean.cache.common.ad.render.ViewFactory;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;

@Keep
public class TXAdManager extends AdProvider {
    public TXAdManager(String appId, String placements, boolean isDebug) {
        super(appId, placements, isDebug);
    }

    @Override
    public void init(Application context) {
        // The SDK is initialised before the channel is set. The channel code comes from the store
        // name in the manifest, and any name not listed below, including the fallback "unknown",
        // maps to 999.
        GDTADManager.getInstance().initWith(context, mAppId);
        String channelId = getChannel(context);
        switch (channelId) {
            case "baidu":
                GlobalSetting.setChannel(1);
                break;
            case "xiaomi":
                GlobalSetting.setChannel(10);
                break;
            case "oppo":
                GlobalSetting.setChannel(6);
                break;
            case "vivo":
                GlobalSetting.setChannel(7);
                break;
            case "meizu":
                GlobalSetting.setChannel(13);
                break;
            case "huawei":
                GlobalSetting.setChannel(8);
                break;
            case "tencent":
                GlobalSetting.setChannel(9);
                break;
            default:
                GlobalSetting.setChannel(999);
                break;
        }
    }

    /**
     * Reads the AF_STORE meta-data value from the app's manifest and returns "unknown" when that
     * value is missing or empty. A missing meta-data bundle makes getString throw a
     * NullPointerException, and the catch turns that into the same "unknown" result. So the return
     * is never null, and the switch in init cannot fail on it.
     */
    public static String getChannel(Context context) {
        String channel = "unknown";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String c = info.metaData.getString("AF_STORE");
            if (!TextUtils.isEmpty(c))
                channel = c;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    @Override
    public AdLoader getAdLoader(Context context, AdTypeInfo adTypeInfo, AdViewConfig adViewConfig) {
        // Maps each Tencent type to its loader: 201 is express native, 202 is native, 203 is
        // splash and 204 is interstitial. Any other type, such as a 1xx type from another
        // provider, gives null, so callers must check the result. A null adTypeInfo throws here.
        int type = adTypeInfo.type;
        switch (type) {
            case 201:
                return new NativeExpressLoader(context, adTypeInfo.adId, adViewConfig);
            case 202:
                return new NativeAdLoader(context, adTypeInfo.adId, adViewConfig);
            case 203:
                return new SplashAdLoader(context, adTypeInfo.adId, adViewConfig);
            case 204:
                return new InterstitialLoader(context, adTypeInfo.adId, adViewConfig);
            default:
                return null;
        }
    }

    // Tencent ad types are in the 2xx range
    @Override
    public ViewFactory getNativeInterstitialRender(AdData adData) {
        // Integer division keeps only the hundreds digit: 204 / 100 = 2 passes, while 104 / 100 =
        // 1 and 1204 / 100 = 12 are rejected before AdTypeInfo is asked.
        if (adData.type / 100 != 2)
            return null;
        else if (AdTypeInfo.isTypeTwo(adData.type)) {
            return new NativeInterstitialRender();
        } else
            return null;
    }

    @Override
    public ActivityFilter getInterstitialRender(Activity activity,AdData adData) {
        // Interstitials use the isTypeOne test, while the native card getters use isTypeTwo. A
        // null adData throws at this line, and the activity argument is not read.
        if (adData.type / 100 != 2)
            return null;
        else if (AdTypeInfo.isTypeOne(adData.type)) {
            return new InterstitialAdRenderer();
        } else
            return null;
    }


    @Override
    public ViewFactory getCommonCardRender(AdData adData) {
        if (adData.type / 100 != 2)
            return null;
        else if (AdTypeInfo.isTypeTwo(adData.type)) {
            return new CommonCardRender();
        } else
            return null;
    }

    @Override
    public ViewFactory getCommonShortCardRender(AdData adData) {
        if (adData.type / 100 != 2)
            return null;
        else if (AdTypeInfo.isTypeTwo(adData.type)) {
            return new CommonShortCardRender();
        } else
            return null;
    }

    @Override
    public ViewFactory getResultRender(AdData adData) {
        if (adData.type / 100 != 2)
            return null;
        else if (AdTypeInfo.isTypeTwo(adData.type)) {
            return new ResultRender();
        } else
            return null;
    }

    @Override
    public ViewFactory getResult2Render(AdData adData) {
        if (adData.type / 100 != 2)
            return null;
        else if (AdTypeInfo.isTypeTwo(adData.type)) {
            return new Result2Render();
        } else
            return null;
    }

    @Override
    public ViewFactory getItemRender(AdData adData) {
        if (adData.type / 100 != 2)
            return null;
        else if (AdTypeInfo.isTypeTwo(adData.type)) {
            // Items in a list get a NativeAdViewFactory, under the same gate and isTypeTwo test as
            // the card renderers.
            return new NativeAdViewFactory();
        } else
            return null;
    }

    @Override
    public ViewFactory getResultPopupRender(AdData adData) {
        if (adData.type / 100 != 2)
            return null;
        else if (AdTypeInfo.isTypeTwo(adData.type)) {
            return new ResultPopupRender();
        } else
            return null;
    }

    @Override
    public LayoutBinder getSplashRender(AdData adData) {
        // A splash renderer is returned only for types that isTypeThree accepts. A type taken by
        // the card getters therefore does not get one here.
        if (adData.type / 100 != 2)
            return null;
        else if (AdTypeInfo.isTypeThree(adData.type)) {
            return new SplashAdRenderer();
        } else
            return null;
    }

    @Override
    public ViewFactory getNewsRender(AdData adData) {
        if (adData.type / 100 != 2)
            return null;
        else if (AdTypeInfo.isTypeTwo(adData.type)) {
            return new NewsRender();
        } else
            return null;
    }
}
