/* Stand-in for the ad SDK's download part, which is not rebuilt: the installed version of an item's app. */
package com.ss.android.downloadlib.core.model;

public class ApkVersionInfo {
    public final int versionCode;
    private final boolean installed;

    public ApkVersionInfo(int versionCode, boolean installed) {
        this.versionCode = versionCode;
        this.installed = installed;
    }

    public boolean isInstalled() {
        return installed;
    }
}
