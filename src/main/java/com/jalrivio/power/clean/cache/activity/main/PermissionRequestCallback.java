/*
 * Starts the storage permission request for MainActivity. It sets pendingStorageRequest to 1,
 * which MainPermissionCallback reads later, then passes the Boolean result to AppSetupHelper; obj
 * must be a non-null Boolean.
 */
package com.jalrivio.power.clean.cache.activity.main;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;

/**
 * Callback adapter that initiates permission request flow.
 */
final class PermissionRequestCallback implements ValueCallback {

    private final MainActivity activity;

    PermissionRequestCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        boolean fromWechat = (Boolean) obj;
        activity.pendingStorageRequest = 1;
        AppSetupHelper.getInstance().requestPermissions(activity, fromWechat);
    }
}
