/* Stand-in for the ad SDK's download part, which is not rebuilt: the states of an item's download button. */
package com.ss.android.downloadsdk.api.model;

import com.ss.android.downloadsdk.api.info.AdModel;

public interface AdListener {
    void onDownloadStart(AdInfo adInfo, AdConfig adConfig);

    void onDownloadActive(AdModel model, int percent);

    void onDownloadPaused(AdModel model, int percent);

    void onDownloadFailed(AdModel model);

    void onDownloadFinished(AdModel model);

    void onInstalled(AdModel model);

    /** No download, or it was cancelled: the button's first state. */
    void onCancel();
}
