/*
 * Base class for push providers. updateTags reads the device brand, the app's own version name and
 * the install channel on the caller's thread, then hands them to CleanApp.post2, which calls the
 * subclass's subscribeTags with them. uploadToken likewise posts a TokenUploadTask for any
 * non-empty token.
 */
package com.jalrivio.power.clean.cache.push;

import android.text.TextUtils;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.common.util.ClassTag;

public abstract class BasePushManager {
    protected ClassTag logger = ClassTag.forClass(getClass());

    protected abstract void subscribeTags(String brand, String version, String channel);

    public final void updateTags() {
        String brand = AppUtils.getDeviceBrand();
        String version = AppUtils.getOwnVersionName(CleanApp.getInstance());
        String channel = AppUtils.getInstallChannel(CleanApp.getInstance());

        new StringBuilder("addTags: ").append(brand).append(", ").append(version).append(", ").append(channel);
        CleanApp.getInstance().post2(() -> subscribeTags(brand, version, channel));
    }

    public final void uploadToken(int type, String token) {
        // TextUtils.isEmpty is true for null as well as "", so neither kind of token is uploaded.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        CleanApp.getInstance().post2(new TokenUploadTask(this, type, token));
    }
}
