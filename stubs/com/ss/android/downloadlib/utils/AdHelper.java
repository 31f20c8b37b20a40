/* Stand-in for the ad SDK's download part, which is not rebuilt: checks on an item's app and files. */
package com.ss.android.downloadlib.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import com.ss.android.downloadlib.core.GlobalInfo;
import com.ss.android.downloadlib.core.model.ApkVersionInfo;
import com.ss.android.downloadsdk.api.model.AdInfo;
import java.io.File;

public final class AdHelper {
    /** Marks a path the flow should not take. */
    public static void assertNotReached() {
        Log.w("AdDownload", "unexpected path", new IllegalStateException());
    }

    public static boolean isInstalledApp(AdInfo adInfo) {
        return adInfo != null && installed(adInfo.getPackageName()) != null;
    }

    /** The installed version of the package, 0 when it is not installed. */
    public static ApkVersionInfo checkApkVersion(String packageName, int versionCode, String versionName) {
        PackageInfo info = installed(packageName);
        return new ApkVersionInfo(info == null ? 0 : info.versionCode, info != null);
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    private static PackageInfo installed(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return GlobalInfo.getContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
