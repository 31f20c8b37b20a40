/*
 * Stand-in for the downloader library's download record (the library cannot be had here): the
 * columns of the "downloader" table that the SQLite store reads and writes, its cursor constructor
 * and statement binding, and the chunk and file bookkeeping the store calls; also what the ad
 * download button keeps on a download (resume notice, wifi reservation, extra data).
 */
package com.ss.android.socialbase.downloader.listener;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import java.io.File;

public class DownloadInfo {
    public int id;
    public String url;
    public String savePath;
    public String tempPath;
    public String name;
    public int chunkCount;
    private int status;
    private long curBytes;
    public long totalBytes;
    public String eTag;
    public boolean onlyWifi;
    public boolean force;
    public int retryCount;
    public String extra;
    public String mimeType;
    public String title;
    public boolean notificationEnable;
    public int notificationVisibility;
    public boolean isFirstDownload;
    public boolean isFirstSuccess;
    public boolean needHttpsToHttpRetry;
    public long downloadTime;
    public String packageName;
    public String md5;
    public boolean retryDelay;
    public int curRetryTime;
    /** Kept one above the stored value, as the store writes it back with "- 1". */
    public int retryDelayStatus = 1;
    public boolean defaultHttpServiceBackUp;
    public boolean chunkRunnableReuse;
    public String retryDelayTimeArray;
    public boolean chunkDowngradeRetry;
    private String backUpUrlsStr;
    public int backUpUrlRetryCount;
    public long realDownloadTime;
    public int retryScheduleMinutes;
    public boolean independentProcess;
    private String auxiliaryJsonobjectString;
    public String iconUrl;
    public int appVersionCode;
    /** Run this task in the main process rather than the download process. */
    public boolean preferMainProcess;
    /** The last statement position that bindToStatement filled. */
    public int bindIndex;
    /** Show the resume notice once when the download restarts. */
    public boolean needResumeNotify;
    public boolean autoResumed;
    public String extraData;
    private boolean pauseReserveOnWifi;
    private int downloadFlags;

    public DownloadInfo() {
    }

    /** One row of the "downloader" table. */
    public DownloadInfo(Cursor c) {
        id = c.getInt(c.getColumnIndexOrThrow("_id"));
        url = string(c, "url");
        savePath = string(c, "savePath");
        tempPath = string(c, "tempPath");
        name = string(c, "name");
        chunkCount = integer(c, "chunkCount");
        status = integer(c, "status");
        curBytes = number(c, "curBytes");
        totalBytes = number(c, "totalBytes");
        eTag = string(c, "eTag");
        onlyWifi = integer(c, "onlyWifi") != 0;
        force = integer(c, "force") != 0;
        retryCount = integer(c, "retryCount");
        extra = string(c, "extra");
        mimeType = string(c, "mimeType");
        title = string(c, "title");
        notificationEnable = integer(c, "notificationEnable") != 0;
        notificationVisibility = integer(c, "notificationVisibility");
        isFirstDownload = integer(c, "isFirstDownload") != 0;
        isFirstSuccess = integer(c, "isFirstSuccess") != 0;
        needHttpsToHttpRetry = integer(c, "needHttpsToHttpRetry") != 0;
        downloadTime = number(c, "downloadTime");
        packageName = string(c, "packageName");
        md5 = string(c, "md5");
        retryDelay = integer(c, "retryDelay") != 0;
        curRetryTime = integer(c, "curRetryTime");
        retryDelayStatus = integer(c, "retryDelayStatus") + 1;
        defaultHttpServiceBackUp = integer(c, "defaultHttpServiceBackUp") != 0;
        chunkRunnableReuse = integer(c, "chunkRunnableReuse") != 0;
        retryDelayTimeArray = string(c, "retryDelayTimeArray");
        chunkDowngradeRetry = integer(c, "chunkDowngradeRetry") != 0;
        backUpUrlsStr = string(c, "backUpUrlsStr");
        backUpUrlRetryCount = integer(c, "backUpUrlRetryCount");
        realDownloadTime = number(c, "realDownloadTime");
        retryScheduleMinutes = integer(c, "retryScheduleMinutes");
        independentProcess = integer(c, "independentProcess") != 0;
        auxiliaryJsonobjectString = string(c, "auxiliaryJsonobjectString");
        iconUrl = string(c, "iconUrl");
        appVersionCode = integer(c, "appVersionCode");
    }

    private static String string(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static int integer(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

    private static long number(Cursor c, String column) {
        return c.getLong(c.getColumnIndexOrThrow(column));
    }

    /** Binds every column in the order of DownloadSql's insert and update statements. */
    public void bindToStatement(SQLiteStatement s) {
        bindIndex = 0;
        s.clearBindings();
        s.bindLong(++bindIndex, id);
        text(s, url);
        text(s, savePath);
        text(s, tempPath);
        text(s, name);
        s.bindLong(++bindIndex, chunkCount);
        s.bindLong(++bindIndex, status);
        s.bindLong(++bindIndex, curBytes);
        s.bindLong(++bindIndex, totalBytes);
        text(s, eTag);
        s.bindLong(++bindIndex, onlyWifi ? 1 : 0);
        s.bindLong(++bindIndex, force ? 1 : 0);
        s.bindLong(++bindIndex, retryCount);
        text(s, extra);
        text(s, mimeType);
        text(s, title);
        s.bindLong(++bindIndex, notificationEnable ? 1 : 0);
        s.bindLong(++bindIndex, notificationVisibility);
        s.bindLong(++bindIndex, isFirstDownload ? 1 : 0);
        s.bindLong(++bindIndex, isFirstSuccess ? 1 : 0);
        s.bindLong(++bindIndex, needHttpsToHttpRetry ? 1 : 0);
        s.bindLong(++bindIndex, downloadTime);
        text(s, packageName);
        text(s, md5);
        s.bindLong(++bindIndex, retryDelay ? 1 : 0);
        s.bindLong(++bindIndex, curRetryTime);
        s.bindLong(++bindIndex, retryDelayStatus - 1);
        s.bindLong(++bindIndex, defaultHttpServiceBackUp ? 1 : 0);
        s.bindLong(++bindIndex, chunkRunnableReuse ? 1 : 0);
        text(s, retryDelayTimeArray);
        s.bindLong(++bindIndex, chunkDowngradeRetry ? 1 : 0);
        text(s, backUpUrlsStr);
        s.bindLong(++bindIndex, backUpUrlRetryCount);
        s.bindLong(++bindIndex, realDownloadTime);
        s.bindLong(++bindIndex, retryScheduleMinutes);
        s.bindLong(++bindIndex, independentProcess ? 1 : 0);
        text(s, auxiliaryJsonobjectString);
        text(s, iconUrl);
        s.bindLong(++bindIndex, appVersionCode);
    }

    private void text(SQLiteStatement s, String value) {
        if (value == null) {
            s.bindNull(++bindIndex);
        } else {
            s.bindString(++bindIndex, value);
        }
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCurBytes() {
        return curBytes;
    }

    public String getBackUpUrlsStr() {
        return backUpUrlsStr;
    }

    public String getAuxiliaryJsonobjectString() {
        return auxiliaryJsonobjectString;
    }

    /** Split into more than one chunk. */
    public boolean isChunked() {
        return chunkCount > 1;
    }

    /** A record that is not split yet is one chunk. */
    public void prepareChunks() {
        if (chunkCount <= 0) {
            chunkCount = 1;
        }
    }

    /** The target file is done, so the partial download file is no longer needed. */
    public void clearUnusedFile() {
        if (!TextUtils.isEmpty(tempPath) && !TextUtils.isEmpty(name)) {
            new File(tempPath, name).delete();
        }
    }

    /** An unfinished download whose files are on the storage. */
    public boolean needDelete() {
        return status != -3 && !TextUtils.isEmpty(savePath) && !TextUtils.isEmpty(name);
    }

    /** Nothing to download or nowhere to save it. */
    public boolean isInvalid() {
        return TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath) || TextUtils.isEmpty(name);
    }

    public String getTargetFilePath() {
        return new File(savePath, name).getPath();
    }

    /** Paused downloads that continue once wifi is on. */
    public boolean isPauseReserveOnWifi() {
        return pauseReserveOnWifi;
    }

    public void stopPauseReserveOnWifi() {
        pauseReserveOnWifi = false;
    }

    /** Bit 1: the download may use the mobile network. */
    public int getDownloadFlags() {
        return downloadFlags;
    }

    /** A record of a url with nothing else known yet. */
    public static final class Builder {
        private final String url;

        public Builder(String url) {
            this.url = url;
        }

        public DownloadInfo build() {
            DownloadInfo info = new DownloadInfo();
            info.url = url;
            return info;
        }
    }

    /** The figures of one download run. */
    public static final class Statistics {
    }
}
