/* Stand-in for the ad SDK's download part, which is not rebuilt: the answer to a permission request. */
package com.ss.android.downloadsdk.api.callback;

public interface PermissionCallback {
    void onGranted();

    void onDenied(String permission);
}
