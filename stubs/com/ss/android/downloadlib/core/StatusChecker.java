/* Stand-in for the ad SDK's download part, which is not rebuilt: which download statuses are running, and the download waiting for wifi. */
package com.ss.android.downloadlib.core;

public final class StatusChecker {
    /** Run when wifi comes back for a download reserved to continue on wifi. */
    public static Runnable pendingWifiCallback;

    /** Positive statuses are downloads in progress; the others are paused, failed, cancelled or done. */
    public static boolean isActiveStatus(int status) {
        return status > 0;
    }
}
