/*
 * Static and singleton helpers for the home screen's first-run setup: push registration, storage
 * and phone-state permission checks and requests, one-time guide overlays, the finish interstitial
 * ad, and counters kept in the default MMKV store. The permission methods work as a chain.
 * requestPermissions asks the system, and shouldSkipPermissionRequest tells whether asking again
 * would show nothing. shouldOpenSettings and openAppSettings then send the user to the settings
 * page a limited number of times, counted in qlql_permission_setting_flag.
 */
package com.jalrivio.power.clean.cache.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;

import com.heytap.msp.push.HeytapPushManager;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.ad.interstitial.InterstitialAdManager;
import com.jalrivio.power.clean.cache.activity.main.guide.CleanGuideView;
import com.jalrivio.power.clean.cache.activity.main.guide.SpeedGuideView;
import com.jalrivio.power.clean.cache.activity.permission.PermissionGuideAppSettingActivity;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.common.lifecycle.ActivityTracker;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.common.util.ToastUtils;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;
import com.jalrivio.power.clean.cache.permission.NotificationAccessUtil;
import com.jalrivio.power.clean.cache.permission.RuntimePermissionHelper;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class AppSetupHelper {
    private final ClassTag logger;
    /**
     * Created lazily by getInstance; volatile, so the double-checked lock publishes a fully built
     * object to other threads.
     */
    private static volatile AppSetupHelper instance;

    public static AppSetupHelper getInstance() {
        if (instance == null) {
            synchronized (AppSetupHelper.class) {
                if (instance == null) {
                    instance = new AppSetupHelper();
                }
            }
        }
        return instance;
    }

    private AppSetupHelper() {
        this.logger = ClassTag.forClass(getClass());

        // The constructor attaches a foreground/background listener to ActivityTracker; both
        // callbacks have empty bodies.
        ActivityTracker.getInstance().addListener(new ActivityTracker.ActivityListener() {
            @Override
            public void onForeground() {

            }

            @Override
            public void onBackground(Activity activity) {

            }
        });
    }

    /**
     * init runs before register. The app id and secret come from string resources, and no register
     * callback is passed.
     */
    public static void initPush(Application app) {
        HeytapPushManager.init(app, false);
        HeytapPushManager.register(app, app.getString(R.string.oppo_push_app_id), app.getString(R.string.oppo_push_app_secret), null);
    }

    /**
     * Returns false without prompting when the device does not support the push service, so
     * callers can tell whether a prompt was requested.
     */
    public static boolean requestPushPermission() {
        if (HeytapPushManager.isSupportPush()) {
            HeytapPushManager.requestNotificationPermission();
            return true;
        }
        return false;
    }

    /**
     * Needs both permissions granted; same check as hasPermissions, but it takes any Context.
     */
    public static boolean hasStoragePermission(Context context) {
        return RuntimePermissionHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && RuntimePermissionHelper.hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean showCleanGuide(Context context, ConstraintLayout container, CleanGuideView.GuideResultListener listener) {
        if (container == null) return false;
        // The guide is skipped once qlql_clean_guide is true. This method only reads the flag and
        // never writes it, so the guide keeps appearing until something else sets it.
        if (MMKV.defaultMMKV().decodeBool("qlql_clean_guide", false)) return false;
        final CleanGuideView guideView = new CleanGuideView(context);
        guideView.setOnGuideResultListener(listener);
        // The overlay fills the whole container, and true tells the caller that a guide is now on
        // screen.
        container.addView(guideView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        return true;
    }

    public static boolean showSpeedGuide(Context context, ConstraintLayout container, CleanGuideView.GuideResultListener listener) {
        if (container == null) return false;
        // Same as showCleanGuide, but gated by qlql_speed_guide and using SpeedGuideView, while
        // still taking the clean-guide listener type.
        if (MMKV.defaultMMKV().decodeBool("qlql_speed_guide", false)) return false;
        final SpeedGuideView guideView = new SpeedGuideView(context);
        guideView.setOnGuideResultListener(listener);
        container.addView(guideView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        return true;
    }

    static void checkNotification(Activity activity, int permisionType, ValueCallback valueCallback) {
        // The result goes straight to the callback; with a null callback it is dropped.
        boolean enabled = NotificationAccessUtil.isNotificationEnabled(activity, activity.getPackageName(), activity.getApplicationInfo().uid, permisionType);
        if (valueCallback != null) {
            valueCallback.onResult(enabled);
        }
    }

    /** Storage and phone state, the two permissions that requestPermissions asks for. */
    public final boolean hasPermissions(Activity activity) {
        return RuntimePermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && RuntimePermissionHelper.hasPermission(activity, Manifest.permission.READ_PHONE_STATE);
    }

    /** No permission can be asked for again, and the settings page has been offered less than twice. */
    public final boolean shouldOpenSettings(Activity activity) {
        // Example: with the flag at 0 or 1 this can be true. After two openAppSettings calls the
        // flag is 2, and this stays false from then on.
        return shouldSkipPermissionRequest(activity)
                && MMKV.defaultMMKV().decodeInt("qlql_permission_setting_flag", 0) < 2;
    }

    /** Opens the app's notification settings with the guide over them, then reports back. */
    static void showGuide(Activity activity, int permisionType, ValueCallback valueCallback) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        // If the notification settings screen cannot be started, it falls back to openAppSettings,
        // which also raises the settings counter. The callback hears true on both paths.
        try {
            activity.startActivity(intent);
            PermissionGuideAppSettingActivity.launchNotificationGuide(activity);
        } catch (Exception e) {
            openAppSettings(activity);
        }
        if (valueCallback != null) {
            valueCallback.onResult(true);
        }
    }

    public static boolean openAppSettings(Context context) {
        // The counter rises before the attempt, so a failed jump still counts toward the limit of
        // two checked in shouldOpenSettings.
        int permissionSettingFlag = MMKV.defaultMMKV().decodeInt("qlql_permission_setting_flag", 0);
        MMKV.defaultMMKV().encode("qlql_permission_setting_flag", permissionSettingFlag + 1);

        final boolean result = RuntimePermissionHelper.openAppSettings(context);
        if (result) {
            PermissionGuideAppSettingActivity.launchPermissionGuide(context);
        } else {
            ToastUtils.showToast(context, "跳转失败，请到设置界面开启存储和电话权限");
        }

        return result;
    }

    /**
     * Returns true when no missing permission would show a rationale, meaning both are granted or
     * the system will not explain again. Example: storage denied with rationale true is added to
     * the list and gives false. Storage denied with rationale false, plus phone state granted,
     * leaves the list empty and gives true.
     */
    public static boolean shouldSkipPermissionRequest(Activity activity) {
        final boolean storagePermission = RuntimePermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final boolean storagePermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final boolean phoneStatePermission = RuntimePermissionHelper.hasPermission(activity, Manifest.permission.READ_PHONE_STATE);
        final boolean phoneStatePermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE);

        StringBuilder builder = new StringBuilder();
        builder.append("storagePermission = ").append(storagePermission).append(", ")
                .append("storagePermissionRationale = ").append(storagePermissionRationale).append(", ")
                .append("phoneStatePermission = ").append(phoneStatePermission).append(", ")
                .append("phoneStatePermissionRationale = ").append(phoneStatePermissionRationale);

        final List permissions = new ArrayList();
        if (!storagePermission) {
            if (storagePermissionRationale) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (!phoneStatePermission) {
            if (phoneStatePermissionRationale) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        return permissions.isEmpty();
    }

    public static boolean showInterstitialAd(Activity activity) {
        // The config rate gate comes first. After it, an ad is shown only if scheduler.adShowing
        // is set and the finish manager has an ad loaded. adShowing is cleared before showAd, so
        // one set flag allows one ad.
        if (RandomUtils.checkRate(ConfigManager.getInstance().config.showFinishAdRate)) {

            final AdPopupScheduler scheduler = AdPopupScheduler.getInstance();
            boolean show = false;
            if (scheduler.adShowing) {
                if (InterstitialAdManager.getFinishInstance().adLoader.hasAd()) {
                    scheduler.adShowing = false;
                    InterstitialAdManager.getFinishInstance().showAd(activity, 1);
                    show = true;
                }
            }
            if (show) {
                SpaceAdStats.reportSpaceAd(2, true);
                return true;
            }
        }

        // Every path that shows no ad reports slot 2 as false, including a failed rate check.
        SpaceAdStats.reportSpaceAd(2, false);
        return false;
    }

    public static boolean requestPermissions(Activity activity, boolean hasAdPermission) {
        if (hasAdPermission) {
            // With hasAdPermission, fine location is added to the storage and phone-state request.
            // Both branches return true.
            RuntimePermissionHelper.requestPermissions(activity, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION
            });
        } else {
            RuntimePermissionHelper.requestPermissions(activity, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            });
        }
        return true;
    }

    public static void incrementMainItemCount() {
        // Adds one to qlql_main_item_time, starting from 0 when it is unset.
        int mainItemTime = MMKV.defaultMMKV().decodeInt("qlql_main_item_time", 0);
        MMKV.defaultMMKV().encode("qlql_main_item_time", mainItemTime + 1);
    }
}
