/* Stand-in for the ByteDance (Pangle) ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. Init starts its downloader, as the SDK does. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        com.ss.android.socialbase.downloader.downloader.DownloadRuntime.init(context);
    }

    public static TTAdConfig getConfig() {
        return config;
    }

    public static TTAdManager getAdManager() {
        return context -> new TTAdNative(context);
    }
}
