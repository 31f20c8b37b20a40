/*
 * A dialog confirm callback that opens the setup guide. On confirm, it passes the stored activity
 * and result callback to AppSetupHelper.showGuide with a fixed guide type.
 */
package com.jalrivio.power.clean.cache.home;

import android.app.Activity;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.dialog.BaseDialog;

/**
 * 通用 Activity 权限引导处理
 */
public final class ActivityPermissionCallback implements BaseDialog.DialogCallback {
    private final Activity activity;
    private final int type;
    private final ValueCallback callback;

    public ActivityPermissionCallback(Activity activity, ValueCallback callback) {
        this.activity = activity;
        // The guide type is always 12, because the constructor takes no type argument.
        this.type = 12;
        this.callback = callback;
    }

    @Override
    public final void onConfirm() {
        AppSetupHelper.showGuide(activity, type, callback);
    }
}
