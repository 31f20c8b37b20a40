/* Stand-in for the downloader library (the library cannot be had here): record updates and the network kind. */
package com.ss.android.socialbase.downloader.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.ss.android.socialbase.downloader.downloader.DownloadRuntime;
import com.ss.android.socialbase.downloader.downloader.DownloadUtils;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public final class DownloadHelper {
    public static void updateDownloadInfo(DownloadInfo info) {
        DownloadUtils.getInstance(DownloadRuntime.getContext()).save(info);
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
