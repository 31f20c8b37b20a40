/* Stand-in for the ad SDK's download part, which is not rebuilt: quick-app jumps: an item opens its quick app only when it names one and no download of it is running. */
package com.ss.android.downloadlib.core;

import android.os.Handler;
import android.text.TextUtils;
import com.ss.android.downloadsdk.api.model.AdInfo;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public final class QuickAppHelper {
    private static final QuickAppHelper INSTANCE = new QuickAppHelper();
    /** A host's own timeout handler; none in this build. */
    public Handler handler;

    public static QuickAppHelper getInstance() {
        return INSTANCE;
    }

    public static long getJumpTimeout() {
        return GlobalInfo.getSettings().optLong("quick_app_jump_timeout", 4000L);
    }

    public static boolean hasQuickAppUrl(AdInfo adInfo) {
        return adInfo != null && adInfo.getQuickAppModel() != null && !TextUtils.isEmpty(adInfo.getQuickAppModel().url);
    }

    public static boolean canOpenQuickApp(DownloadInfo info) {
        return info == null || !StatusChecker.isActiveStatus(info.getStatus());
    }
}
