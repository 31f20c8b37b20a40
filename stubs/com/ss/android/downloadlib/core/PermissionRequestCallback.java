/* Stand-in for the ad SDK's download part, which is not rebuilt: the answer to a storage permission request, handed on. */
package com.ss.android.downloadlib.core;

import com.ss.android.downloadsdk.api.callback.PermissionCallback;

public final class PermissionRequestCallback implements PermissionCallback {
    final DownloadFlowHelper flowHelper;
    final PermissionCallback storage;

    public PermissionRequestCallback(DownloadFlowHelper flowHelper, PermissionCallback storage) {
        this.flowHelper = flowHelper;
        this.storage = storage;
    }

    @Override
    public void onGranted() {
        storage.onGranted();
    }

    @Override
    public void onDenied(String permission) {
        storage.onDenied(permission);
    }
}
