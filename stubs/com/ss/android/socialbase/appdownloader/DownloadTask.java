/* Stand-in for the ad SDK's download part, which is not rebuilt: what a download is started with. */
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import com.ss.android.downloadlib.core.clean.DiskSpaceHandler;
import com.ss.android.socialbase.downloader.callback.DownloadListener;
import com.ss.android.socialbase.downloader.downloader.ChunkCountCalculator;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import java.util.List;

public class DownloadTask {
    public final Context context;
    public final String url;
    public String name;
    public boolean showNotification;
    public String extra;
    public List<HttpHeader> headers;
    public boolean onlyWifi;
    public String extraData;
    public String iconUrl;
    public String savePath;
    public String md5;
    public long expectFileLength;
    public List<String> backUpUrls;
    public DownloadListener mainThreadListener;
    public boolean needIndependentProcess;
    public String fileName;
    public boolean autoInstallWithoutNotify;
    public String packageName;
    public int minProgressTimeMsInterval;
    public int maxProgressCount;
    public int settingId;
    public boolean autoResume;
    public boolean showNotificationForAutoResumed;
    public int retryCount;
    public int backUpUrlRetryCount;
    public boolean needHeadConnection;
    public boolean needHttpsToHttpRetry;
    public boolean needChunkDowngradeRetry;
    public boolean needRetryDelay;
    public String retryDelayTimeArray;
    public boolean needReuseRunnable;
    public ChunkCountCalculator chunkStrategy;
    public ChunkCountCalculator chunkAdjustCalculator;
    public int executorGroup;
    public String mimeType;
    public DiskSpaceHandler diskSpaceHandler;

    public DownloadTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }
}
