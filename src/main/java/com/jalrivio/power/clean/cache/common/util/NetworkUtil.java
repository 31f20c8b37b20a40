package com.jalrivio.power.clean.cache.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device is on: 0 none, 1 Wi-Fi, 2 mobile, 3 any other.
 */
public final class NetworkUtil {
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            default:
                // Every other connection type, such as Ethernet or VPN, counts as 3.
                return 3;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // Any connected network counts, whatever its type.
        return getNetworkType(context) != 0;
    }
}
