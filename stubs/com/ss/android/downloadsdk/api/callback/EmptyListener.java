/* Stand-in for the ad SDK's download part, which is not rebuilt: the placeholder listener that keeps a controller bound; it ignores every state. */
package com.ss.android.downloadsdk.api.callback;

import com.ss.android.downloadsdk.api.info.AdModel;
import com.ss.android.downloadsdk.api.model.AdConfig;
import com.ss.android.downloadsdk.api.model.AdInfo;
import com.ss.android.downloadsdk.api.model.AdListener;

public class EmptyListener implements AdListener {
    @Override
    public void onDownloadStart(AdInfo adInfo, AdConfig adConfig) {
    }

    @Override
    public void onDownloadActive(AdModel model, int percent) {
    }

    @Override
    public void onDownloadPaused(AdModel model, int percent) {
    }

    @Override
    public void onDownloadFailed(AdModel model) {
    }

    @Override
    public void onDownloadFinished(AdModel model) {
    }

    @Override
    public void onInstalled(AdModel model) {
    }

    @Override
    public void onCancel() {
    }
}
