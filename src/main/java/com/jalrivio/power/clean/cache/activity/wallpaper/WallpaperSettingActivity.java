/*
 * Opens the system live-wallpaper preview for this app's WallpaperAliveService as soon as the
 * activity is created, then closes itself when that screen returns or fails to open. Each
 * lifecycle callback is passed on to DotActivityLifeCycleManager after the superclass call, so
 * that manager sees every state change of this activity.
 */
package com.jalrivio.power.clean.cache.activity.wallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.common.util.ToastUtils;
import com.jalrivio.power.clean.cache.service.WallpaperAliveService;
import com.jalrivio.power.clean.cache.home.WallpaperHelper;
import com.tendcloud.dot.DotActivityLifeCycleManager;

public class WallpaperSettingActivity extends AppCompatActivity {
    private ClassTag logger = ClassTag.forClass(this.getClass());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this,savedInstanceState);
            // On success the activity stays open until onActivityResult closes it. If launching
            // throws, a toast is shown and the activity finishes at once. The toast call is
            // wrapped in its own try so that a toast failure still reaches finish().
            boolean start = startLiveWallpaper();
            if (!start) {
                try {
                    ToastUtils.showToast(this, "系统限制，开启失败");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // finish() runs after any result, including a user cancel or an unrelated request code, so
        // this activity never stays on screen after the chooser closes.
        if (requestCode == REQ_SET_LIVE_WALLPAPER) {
            WallpaperHelper.getInstance().isLiveWallpaperSet();
        }
        finish();
    }

    /**
     * Request code that onActivityResult matches to know the result came from the live-wallpaper
     * chooser.
     */
    private static final int REQ_SET_LIVE_WALLPAPER = 1000;
    private boolean startLiveWallpaper() {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // The extra names this app's own service component, so the chooser opens straight on its
        // preview. If no activity handles the action, startActivityForResult throws, and that is
        // reported as false.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(this, WallpaperAliveService.class));
        try {
            startActivityForResult(intent, REQ_SET_LIVE_WALLPAPER);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
    }
}
