/* Stand-in for the ad SDK's download part, which is not rebuilt: a download status as the button shows it. */
package com.ss.android.socialbase.appdownloader;

public final class DownloadStatusUtils {
    /** 1 running, 2 paused, 3 failed, cancelled or finished, 0 none. */
    public static int refineStatus(int status) {
        if (status > 0) {
            return 1;
        }
        if (status == -2) {
            return 2;
        }
        if (status == -1 || status == -3 || status == -4) {
            return 3;
        }
        return 0;
    }
}
