/*
 * Helpers around the system wallpaper for the app's live wallpaper service. They check whether the
 * active live wallpaper comes from this package, read the static wallpaper bitmap, measure the
 * real screen size, and open a live wallpaper picker preselected to WallpaperAliveService. The
 * picker is first launched with a vendor-specific component. If that throws, it is relaunched with
 * only the generic action, and the return value tells the caller which path succeeded.
 */
package com.jalrivio.power.clean.cache.home;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.DeviceInfo;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.service.WallpaperAliveService;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper，设置 Wallpaper
 */
public class WallpaperHelper {

    private ClassTag logger = ClassTag.forClass(getClass());
    public Context context;
    public Bitmap wallpaperBitmap;
    public int wallpaperState = 0;

    private static volatile WallpaperHelper instance;

    private WallpaperHelper() {
        this.context = CleanApp.getInstance().getApplicationContext();
    }

    public static WallpaperHelper getInstance() {
        if (instance == null) {
            synchronized (WallpaperHelper.class) {
                if (instance == null) {
                    instance = new WallpaperHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 系统设置的 live wallpaper 是否为本应用实现的
     */
    public final boolean isLiveWallpaperSet() {
        WallpaperManager wm = WallpaperManager.getInstance(context);
        WallpaperInfo wi = wm.getWallpaperInfo();
        // getWallpaperInfo returns null when a static image wallpaper is set, so that case reads
        // as false.
        return wi != null && TextUtils.equals(wi.getPackageName(), context.getPackageName());
    }

    /**
     * 获取系统 wallpaper 图（桌面背景）
     */
    public final Bitmap getWallpaperBitmap() {
        Bitmap result = null;
        try {
            WallpaperManager wm = WallpaperManager.getInstance(context);
            Drawable wallpaperDrawable = wm.getDrawable();
            // Only bitmap-backed drawables are returned. Any other drawable type, or an exception,
            // gives null.
            if (wallpaperDrawable instanceof BitmapDrawable) {
                result = ((BitmapDrawable) wallpaperDrawable).getBitmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final int getScreenWidth() {
        int width = 0;
        try {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            // getRealSize includes the system bars, so this is the full display width. The method
            // returns 0 if the lookup throws.
            display.getRealSize(point);
            width = point.x;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }

    public final int getScreenHeight() {
        int height = 0;
        try {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            // Uses the same lookup as getScreenWidth but takes the y size, again returning 0 on
            // failure.
            height = point.y;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * 弹出页面让用户选择壁纸
     */
    public static int startLiveWallpaperPicker(Activity activity) {
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // Vivo and Meizu devices get their own picker component, and all other devices get the
            // stock livepicker component. Starting a component that is not installed throws
            // ActivityNotFoundException, which sends control to the catch and then to the
            // fallback.
            if (DeviceInfo.isVivo()) {//VIVO 使用自己的动态壁纸设置页
                intent.setClassName("com.bbk.theme", "com.bbk.theme.livewallpaper.LiveWallpaperChange");
            } else if (Build.BRAND == null ? false : Build.BRAND.toLowerCase().equals("meizu")) {//Meizu 使用自己的动态壁纸设置页
                intent.setClassName("com.meizu.systemwallpaper", "com.meizu.systemwallpaper.ui.LiveWallpaperChange");
            } else {//其它设备走这里
                intent.setClassName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperChange");
            }
            // The extra preselects this app's service in the picker. The outcome comes back to the
            // activity's onActivityResult under request code 11.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, WallpaperAliveService.class));
            activity.startActivityForResult(intent, 11);
            // Returns 1 when the vendor-specific picker opened. The fallback returns 2 on success
            // and 0 when both attempts fail.
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            //上报 user 异常统计
            Map<String, String> kvMap = new HashMap<>();
            kvMap.put("brand", AppUtils.getDeviceBrand());
            kvMap.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
            kvMap.put("e", e.getMessage());
            // A failure here is recorded as the user-level error event before the fallback is
            // tried, so a device that fails both paths logs two events.
            Analytics.trackEventWithParams(activity, "set_wallpaper_error_user", kvMap);
        }

        //处理异常情况并上报统计
        return startLiveWallpaperFallback(activity);
    }

    /**
     * 设置 Wallpaper 方式异常时的 fallback 处理
     */
    private static int startLiveWallpaperFallback(Activity activity) {
        try {
            // Without an explicit component, the system resolves the action to whatever picker
            // handles it.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, WallpaperAliveService.class));
            activity.startActivityForResult(intent, 11);
            return 2;
        } catch (Exception e) {
            e.printStackTrace();
            //上报 system 异常统计
            Map<String, String> kvMap = new HashMap<>();
            kvMap.put("brand", AppUtils.getDeviceBrand());
            kvMap.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
            kvMap.put("e", e.getMessage());
            // The system-level error event carries the same brand, SDK and message fields as the
            // first attempt's event.
            Analytics.trackEventWithParams(activity, "set_wallpaper_error_system", kvMap);
        }

        // 0 tells the caller that neither picker could be opened.
        return 0;
    }
}
