/* Stand-in for the ad SDK's download part, which is not rebuilt: its permission checks. With no screen of its own to ask from, a request is answered with what is granted now. */
package com.ss.android.downloadlib.utils;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import com.ss.android.downloadlib.core.GlobalInfo;
import com.ss.android.downloadsdk.api.callback.PermissionCallback;

public final class PermissionUtils {
    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(GlobalInfo.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(String[] permissions, PermissionCallback callback) {
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                callback.onDenied(permission);
                return;
            }
        }
        callback.onGranted();
    }
}
