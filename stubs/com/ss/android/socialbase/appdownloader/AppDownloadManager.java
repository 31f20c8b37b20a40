/* Stand-in for the ad SDK's download part, which is not rebuilt: starts, pauses and resumes app downloads. There is no network to fetch from here: a started download is a record in the download store whose status changes reach its listeners. */
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.text.TextUtils;
import com.ss.android.socialbase.appdownloader.depend.DownloadReleaseCallback;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.DownloadUtils;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public final class AppDownloadManager {
    private static final AppDownloadManager INSTANCE = new AppDownloadManager();
    /** Told when a download's data is released; none in this build. */
    public DownloadReleaseCallback releaseCallback;

    public static AppDownloadManager getInstance() {
        return INSTANCE;
    }

    /** Starts the task's download; returns its id. */
    public int addDownloadTask(DownloadTask task) {
        DownloadUtils downloads = DownloadUtils.getInstance(task.context);
        int id = DownloadComponentManager.generateId(task.url, task.savePath);
        DownloadInfo info = downloads.getDownloadInfoById(id);
        if (info == null) {
            info = new DownloadInfo();
            info.id = id;
        }
        info.url = task.url;
        info.savePath = task.savePath;
        info.name = !TextUtils.isEmpty(task.fileName) ? task.fileName : task.name;
        info.title = task.name;
        info.mimeType = task.mimeType;
        info.packageName = task.packageName;
        info.md5 = task.md5;
        info.extra = task.extra;
        info.extraData = task.extraData;
        info.iconUrl = task.iconUrl;
        info.onlyWifi = task.onlyWifi;
        info.retryCount = task.retryCount;
        info.totalBytes = Math.max(info.totalBytes, task.expectFileLength);
        if (task.mainThreadListener != null) {
            downloads.setMainThreadListener(id, task.mainThreadListener);
        }
        // Written to the store once, when started: a second write of a new record would insert it again.
        info.setStatus(1);
        downloads.hold(info);
        downloads.notify(id, -6);
        info.setStatus(2);
        downloads.save(info);
        downloads.notify(id, -4);
        return id;
    }

    /** A click on an existing download: a running one pauses, a stopped one resumes. */
    public void handleStatusClick(Context context, int downloadId, int status) {
        DownloadUtils downloads = DownloadUtils.getInstance(context);
        DownloadInfo info = downloads.getDownloadInfoById(downloadId);
        if (info == null) {
            return;
        }
        if (status > 0) {
            info.setStatus(-2);
            downloads.save(info);
            downloads.notify(downloadId, 6);
        } else if (status == -2 || status == -1 || status == -4) {
            info.setStatus(2);
            downloads.save(info);
            downloads.notify(downloadId, -4);
        }
    }

    public DownloadInfo getDownloadInfo(Context context, String url) {
        return DownloadUtils.getInstance(context).getDownloadInfoByUrl(url);
    }
}
