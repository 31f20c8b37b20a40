/*
 * Routes ad loading and rendering to one of four network providers, picked by the hundreds digit
 * of an ad type code. Providers are built lazily by reflection from class names and credentials in
 * AppConfig, then cached in a map keyed by network number. init starts each provider that is
 * available. Every loader and render method divides the type by SIZE, looks up the provider and
 * delegates to it, and returns null when there is none. While ConfigManager reports
 * isConfigExpired, two channel and network pairs are refused before the cache is consulted.
 */
package com.jalrivio.power.clean.cache.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.common.ad.AdLoader;
import com.jalrivio.power.clean.cache.common.ad.AdProvider;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.jalrivio.power.clean.cache.common.ad.render.ActivityFilter;
import com.jalrivio.power.clean.cache.common.ad.render.LayoutBinder;
import com.jalrivio.power.clean.cache.common.ad.render.ViewFactory;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.model.AppConfig;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class AdManagerHub extends AdProvider {
    private ClassTag logger = ClassTag.forClass(this.getClass());

    private static AdManagerHub instance;

    /**
     * Creates the hub on the first call. Later calls return the same object.
     */
    public static AdManagerHub getInstance() {
        if (instance == null) {
            synchronized (AdManagerHub.class) {
                if (instance == null) {
                    instance = new AdManagerHub();
                }
            }
        }
        return instance;
    }

    private AdManagerHub() {
        // The hub has no credentials of its own, so null app id and name and a false flag are
        // passed. The real values go to each delegate instead.
        super(null, null, false);
    }

    /**
     * Wrapper stored in the cache. Its manager field may be null when reflective construction
     * failed.
     */
    private final class AdManagerEntry {
        public AdProvider manager;
    }

    /**
     * Cache keyed by network number 1 to 4. For those numbers an entry is stored even when
     * createManager returned null, so a failed build is not retried and later calls return the
     * cached null.
     */
    private Map<Integer, AdManagerEntry> managers = new HashMap<>();

    @Override
    public void init(Application app) {
        // Networks are initialised in order 1 to 4. Any network for which getManager returns null,
        // whether refused by channel or failed to build, is skipped.
        int[] types = {1, 2, 3, 4};
        for (int type : types) {
            AdProvider m = getManager(type);
            if (m != null) {
                m.init(app);
            }
        }
    }

    /**
     * Divisor that splits an ad type code into its network. For example, 106 / 100 = 1 selects
     * network 1, and TTAdManager's codes 101 to 108 all land there.
     */
    private static final int SIZE = 100;

    /**
     * @param type ad network type (1 oceanengine, 2 tencent, 3 baidu, 4 bxm)
     */
    public final AdProvider getManager(int type) {
        // some networks are unavailable on certain install channels
        if (ConfigManager.getInstance().isConfigExpired()) {
            // This check runs on every call, before the cache lookup, so even an already cached
            // provider is hidden. For example, channel "huawei" with type 2 gives null.
            String channel = AppUtils.getInstallChannel(CleanApp.getInstance());
            if ("huawei".equals(channel) && 2 == type) {
                return null;
            }
            if ("vivo".equals(channel) && 1 == type) {
                return null;
            }
        }

        // Cache hit returns the stored provider directly, with no new reflection.
        final AdManagerEntry entry = managers.get(type);
        if (entry == null) {
            AdManagerEntry manager = new AdManagerEntry();

                switch (type) {
                    case 1:
                        final AppConfig appConfigTT = AppConfig.getInstance();
                        // The same isConfigExpired value that drives the channel check is passed
                        // as the provider's boolean flag. TTAdManager uses it to pick its
                        // direct-download network types.
                        boolean isRetinaTT = ConfigManager.getInstance().isConfigExpired();
                        manager.manager = createManager("com.jalrivio.power.clean.cache.ad.oceanengine.TTAdManager",appConfigTT.ttAppId,
                                appConfigTT.ttAppName, isRetinaTT);
                        managers.put(type, manager);
                        break;
                    case 2:
                        final AppConfig appConfigTX = AppConfig.getInstance();
                        boolean isRetinaTX = ConfigManager.getInstance().isConfigExpired();
                        manager.manager = createManager("com.jalrivio.power.clean.cache.ad.tencent.TXAdManager",appConfigTX.txAdAppId,null, isRetinaTX);
                        managers.put(type, manager);
                        break;
                    case 3:
                        final AppConfig appConfigBD = AppConfig.getInstance();
                        boolean isRetinaBD = ConfigManager.getInstance().isConfigExpired();
                        manager.manager = createManager("com.jalrivio.power.clean.cache.ad.baidu.BaiduAdManager",appConfigBD.baiduAdAppId,null,isRetinaBD);
                        managers.put(type, manager);
                        break;
                    case 4:
                        final AppConfig appConfigBXM = AppConfig.getInstance();
                        boolean isRetinaBXM = ConfigManager.getInstance().isConfigExpired();
                        manager.manager = createManager("com.jalrivio.power.clean.cache.ad.bxm.BXMAdManager",appConfigBXM.bxmAppId,appConfigBXM.bxmAppName,isRetinaBXM);
                        managers.put(type, manager);
                        break;
                    default:
                        break;
                }
            // For a type outside 1 to 4 the default case stores nothing, so null is returned and
            // the next call repeats the same work.
            return manager.manager;
        }
        return entry.manager;
    }

    /**
     * Needs a public constructor taking (String, String, boolean) on the named class. Any failure,
     * such as a missing class, no matching constructor, or an exception thrown inside the
     * constructor, returns null instead of propagating.
     */
    private static AdProvider createManager(String type, String appId, String appName, boolean isRetina) {
        try {
            Class clazz = Class.forName(type);
            Constructor constructor = clazz.getConstructor(String.class, String.class, boolean.class);

            return (AdProvider) constructor.newInstance(appId, appName, isRetina);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public AdLoader getAdLoader(Context context, AdTypeInfo type, AdViewConfig config) {
        // Uses the placement's type code. For example, 305 / 100 = 3 routes to network 3. A null
        // provider makes the hub return null rather than throw.
        AdProvider manager = getManager(type.type / SIZE);
        if (manager != null) {
            return manager.getAdLoader(context, type, config);
        }
        return null;
    }

    @Override
    public ActivityFilter getInterstitialRender(Activity activity, AdData adData) {
        // Render lookups use the loaded ad's own type code, so the network that produced the ad
        // also renders it.
        AdProvider manager = getManager(adData.type / SIZE);
        if (manager != null) {
            return manager.getInterstitialRender(activity, adData);
        }
        return null;
    }

    @Override
    public ViewFactory getNativeInterstitialRender(AdData adData) {
        AdProvider manager = getManager(adData.type / SIZE);
        if (manager != null) {
            return manager.getNativeInterstitialRender(adData);
        }
        return null;
    }

    @Override
    public ViewFactory getCommonCardRender(AdData adData) {
        AdProvider manager = getManager(adData.type / SIZE);
        if (manager != null) {
            return manager.getCommonCardRender(adData);
        }
        return null;
    }

    @Override
    public ViewFactory getCommonShortCardRender(AdData adData) {
        AdProvider manager = getManager(adData.type / SIZE);
        if (manager != null) {
            return manager.getCommonShortCardRender(adData);
        }
        return null;
    }

    @Override
    public ViewFactory getResultRender(AdData adData) {
        AdProvider manager = getManager(adData.type / SIZE);
        if (manager != null) {
            return manager.getResultRender(adData);
        }
        return null;
    }

    @Override
    public ViewFactory getResult2Render(AdData adData) {
        AdProvider manager = getManager(adData.type / SIZE);
        if (manager != null) {
            return manager.getResult2Render(adData);
        }
        return null;
    }

    @Override
    public ViewFactory getItemRender(AdData adData) {
        AdProvider manager = getManager(adData.type / SIZE);
        if (manager != null) {
            return manager.getItemRender(adData);
        }
        return null;
    }

    @Override
    public ViewFactory getResultPopupRender(AdData adData) {
        AdProvider manager = getManager(adData.type / SIZE);
        if (manager != null) {
            return manager.getResultPopupRender(adData);
        }
        return null;
    }

    @Override
    public LayoutBinder getSplashRender(AdData adData) {
        // Splash returns a LayoutBinder rather than a ViewFactory, but it is dispatched the same
        // way as the other renders.
        AdProvider manager = getManager(adData.type / SIZE);
        if (manager != null) {
            return manager.getSplashRender(adData);
        }
        return null;
    }

    @Override
    public ViewFactory getNewsRender(AdData adData) {
        AdProvider manager = getManager(adData.type / SIZE);
        if (manager != null) {
            return manager.getNewsRender(adData);
        }
        return null;
    }
}
