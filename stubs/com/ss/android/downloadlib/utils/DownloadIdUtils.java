/* Stand-in for the ad SDK's download part, which is not rebuilt: the settings id of an item. */
package com.ss.android.downloadlib.utils;

import com.ss.android.downloadsdk.api.model.AdInfo;

public final class DownloadIdUtils {
    public static int getDownloadId(AdInfo adInfo) {
        return adInfo == null ? 0 : (int) adInfo.getId();
    }
}
