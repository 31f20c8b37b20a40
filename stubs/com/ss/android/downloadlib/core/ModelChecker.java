/* Stand-in for the ad SDK's download part, which is not rebuilt: the kinds of items and settings. */
package com.ss.android.downloadlib.core;

import com.ss.android.downloadsdk.api.model.AdInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

public final class ModelChecker {
    /** Link mode 1 downloads even when the app is installed. */
    public static boolean isLinkModeEnabled(int linkMode) {
        return linkMode == 1;
    }

    /** Items of model type 3 are tracked by their file. */
    public static boolean isSpecialModel(AdInfo adInfo) {
        return adInfo != null && adInfo.getModelType() == 3;
    }

    public static boolean isToastDisabled(DownloadSettings settings) {
        return settings.optInt("disable_download_toast", 0) == 1;
    }
}
