/*
 * Xiaomi push binding. registerPush registers the application using the app id and key read from
 * string resources. The lazily built singleton turns each tag value from updateTags into its own
 * topic subscription.
 */
package com.jalrivio.power.clean.cache.push;

import android.app.Application;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushManager extends BasePushManager {
    private static volatile MiPushManager instance;

    public static MiPushManager getInstance() {
        // Double-checked locking on the volatile field means only one instance is built, even when
        // threads race on first use.
        if (instance == null) {
            synchronized (MiPushManager.class) {
                if (instance == null) {
                    instance = new MiPushManager();
                }
            }
        }
        return instance;
    }

    private MiPushManager() {
    }

    public static void registerPush(Application application) {
        String appId = application.getString(R.string.xiaomi_push_app_id);
        String appKey = application.getString(R.string.xiaomi_push_app_key);
        MiPushClient.registerPush(application, appId, appKey);
    }

    @Override
    public final void subscribeTags(String brand, String version, String channel) {
        // Brand, version and channel are subscribed with one call each, and with no category.
        MiPushClient.subscribe(CleanApp.getInstance(), brand, null);
        MiPushClient.subscribe(CleanApp.getInstance(), version, null);
        MiPushClient.subscribe(CleanApp.getInstance(), channel, null);
    }
}
