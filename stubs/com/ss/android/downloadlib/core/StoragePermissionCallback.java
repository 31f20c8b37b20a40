/* Stand-in for the ad SDK's download part, which is not rebuilt: the storage permission's answer, handed on to the download's start. */
package com.ss.android.downloadlib.core;

import com.ss.android.downloadsdk.api.callback.PermissionCallback;

public final class StoragePermissionCallback implements PermissionCallback {
    final DownloadFlowHelper flowHelper;
    final PermissionCallback start;

    public StoragePermissionCallback(DownloadFlowHelper flowHelper, PermissionCallback start) {
        this.flowHelper = flowHelper;
        this.start = start;
    }

    @Override
    public void onGranted() {
        start.onGranted();
    }

    @Override
    public void onDenied(String permission) {
        start.onDenied(permission);
    }
}
