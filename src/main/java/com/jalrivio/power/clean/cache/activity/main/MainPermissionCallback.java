/*
 * Handles the result of a storage permission request started from MainActivity, branching on the
 * activity's pendingStorageRequest code. Code 1 covers the first-run prompt and the redirect to
 * settings. Codes 4, 5 and 6 hide the guide or open the WeChat or video screen. Every result,
 * whatever its code, then starts a WeChat scan, clears the code and sets up attribution
 * collection.
 */
package com.jalrivio.power.clean.cache.activity.main;

import com.appsflyer.AppsFlyerLib;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.common.util.ToastUtils;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;
import com.jalrivio.power.clean.cache.home.AttributionManager;
import com.jalrivio.power.clean.cache.scan.WeChatCleaner;
import com.jalrivio.power.clean.cache.permission.RuntimePermissionHelper;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * Callback for permission results requested from MainActivity.
 */
final class MainPermissionCallback implements ValueCallback {

    private final MainActivity activity;

    MainPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        // Code 1 is the value PermissionRequestCallback stores just before it requests
        // permissions.
        if (activity.pendingStorageRequest == 1) {
            // The first result only stores the once-flag. On later results, a permission that is
            // still missing can send the user to the app settings screen, and the outcome is
            // tracked as success or failed.
            if (!MMKV.defaultMMKV().decodeBool("qlql_request_permission_once", false)) {
                MMKV.defaultMMKV().encode("qlql_request_permission_once", true);
            } else if (!AppSetupHelper.getInstance().hasPermissions(activity) && AppSetupHelper.getInstance().shouldOpenSettings(activity)) {
                Map<String, String> hashMap = new HashMap<>();
                if (AppSetupHelper.openAppSettings(activity)) {
                    hashMap.put("result", "success");
                } else {
                    hashMap.put("result", "failed");
                }
                Analytics.trackEventWithParams(activity, "permission_go_setting", hashMap);
            }
            if (!AppSetupHelper.getInstance().hasPermissions(activity)) {
                ToastUtils.showToastResId(activity, R.string.permission_denied);
            }
            // The flow restarts with false whether or not the permission was granted.
            activity.runPermissionFlow(false);
        } else if (activity.pendingStorageRequest == 4) {
            activity.hideGuide();
        } else if (activity.pendingStorageRequest == 5) {
            activity.startWechatActivity();
        } else if (activity.pendingStorageRequest == 6) {
            activity.startVideoActivity();
        }

        WeChatCleaner.getInstance().startScan();
        // Reset to 0 so that a later result with no pending code runs none of the branches above.
        activity.pendingStorageRequest = 0;
        AttributionManager instance = AttributionManager.getInstance();
        AppsFlyerLib.getInstance().setCollectOaid(true);
        AppsFlyerLib.getInstance().setCollectIMEI(true);
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        // The collect flags are set either way, but the session is logged only while phone-state
        // permission is held.
        if (RuntimePermissionHelper.hasPermission(instance.context, "android.permission.READ_PHONE_STATE")) {
            AppsFlyerLib.getInstance().logSession(instance.context);
        }
    }
}
