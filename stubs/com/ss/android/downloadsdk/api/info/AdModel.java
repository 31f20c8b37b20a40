/* Stand-in for the ad SDK's download part, which is not rebuilt: what a button listener is told of the download. */
package com.ss.android.downloadsdk.api.info;

import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public class AdModel {
    public int id;
    public int status;
    public long currentBytes;
    public long totalBytes;
    public String fileName;

    public void updateFromInfo(DownloadInfo info) {
        id = info.getId();
        status = info.getStatus();
        currentBytes = info.getCurBytes();
        totalBytes = info.totalBytes;
        fileName = info.name;
    }
}
