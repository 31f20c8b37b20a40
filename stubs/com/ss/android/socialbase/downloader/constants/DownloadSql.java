/*
 * Stand-in for the downloader library's SQL text (the library cannot be had here): the two tables of
 * the download store and the statements that write them. Every value is a bound parameter.
 */
package com.ss.android.socialbase.downloader.constants;

public final class DownloadSql {
    public static final String DOWNLOADER_CREATE_SQL = "CREATE TABLE IF NOT EXISTS downloader ("
            + "_id INTEGER PRIMARY KEY, "
            + "url TEXT, "
            + "savePath TEXT, "
            + "tempPath TEXT, "
            + "name TEXT, "
            + "chunkCount INTEGER, "
            + "status INTEGER, "
            + "curBytes INTEGER, "
            + "totalBytes INTEGER, "
            + "eTag TEXT, "
            + "onlyWifi INTEGER, "
            + "force INTEGER, "
            + "retryCount INTEGER, "
            + "extra TEXT, "
            + "mimeType TEXT, "
            + "title TEXT, "
            + "notificationEnable INTEGER, "
            + "notificationVisibility INTEGER, "
            + "isFirstDownload INTEGER, "
            + "isFirstSuccess INTEGER, "
            + "needHttpsToHttpRetry INTEGER, "
            + "downloadTime INTEGER, "
            + "packageName TEXT, "
            + "md5 TEXT, "
            + "retryDelay INTEGER, "
            + "curRetryTime INTEGER, "
            + "retryDelayStatus INTEGER, "
            + "defaultHttpServiceBackUp INTEGER, "
            + "chunkRunnableReuse INTEGER, "
            + "retryDelayTimeArray TEXT, "
            + "chunkDowngradeRetry INTEGER, "
            + "backUpUrlsStr TEXT, "
            + "backUpUrlRetryCount INTEGER, "
            + "realDownloadTime INTEGER, "
            + "retryScheduleMinutes INTEGER, "
            + "independentProcess INTEGER, "
            + "auxiliaryJsonobjectString TEXT, "
            + "iconUrl TEXT, "
            + "appVersionCode INTEGER)";

    public static final String CHUNK_CREATE_SQL = "CREATE TABLE IF NOT EXISTS downloadChunk ("
            + "_id INTEGER, "
            + "chunkIndex INTEGER, "
            + "startOffset INTEGER, "
            + "curOffset INTEGER, "
            + "endOffset INTEGER, "
            + "chunkContentLen INTEGER, "
            + "hostChunkIndex INTEGER, PRIMARY KEY (_id, chunkIndex, hostChunkIndex))";

    /** Columns in the order DownloadInfo.bindToStatement binds them. */
    public static final String DOWNLOADER_INSERT_SQL = "INSERT INTO downloader ("
            + "_id, url, savePath, tempPath, name, chunkCount, status, curBytes, totalBytes, eTag, onlyWifi, force, retryCount, extra, mimeType, title, notificationEnable, notificationVisibility, isFirstDownload, isFirstSuccess, needHttpsToHttpRetry, downloadTime, packageName, md5, retryDelay, curRetryTime, retryDelayStatus, defaultHttpServiceBackUp, chunkRunnableReuse, retryDelayTimeArray, chunkDowngradeRetry, backUpUrlsStr, backUpUrlRetryCount, realDownloadTime, retryScheduleMinutes, independentProcess, auxiliaryJsonobjectString, iconUrl, appVersionCode) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /** The same columns, then the record's id. */
    public static final String DOWNLOADER_UPDATE_SQL = "UPDATE downloader SET "
            + "_id = ?, url = ?, savePath = ?, tempPath = ?, name = ?, chunkCount = ?, status = ?, curBytes = ?, totalBytes = ?, eTag = ?, onlyWifi = ?, force = ?, retryCount = ?, extra = ?, mimeType = ?, title = ?, notificationEnable = ?, notificationVisibility = ?, isFirstDownload = ?, isFirstSuccess = ?, needHttpsToHttpRetry = ?, downloadTime = ?, packageName = ?, md5 = ?, retryDelay = ?, curRetryTime = ?, retryDelayStatus = ?, defaultHttpServiceBackUp = ?, chunkRunnableReuse = ?, retryDelayTimeArray = ?, chunkDowngradeRetry = ?, backUpUrlsStr = ?, backUpUrlRetryCount = ?, realDownloadTime = ?, retryScheduleMinutes = ?, independentProcess = ?, auxiliaryJsonobjectString = ?, iconUrl = ?, appVersionCode = ? WHERE _id = ?";

    public static final String CHUNK_INSERT_SQL = "INSERT INTO downloadChunk ("
            + "_id, chunkIndex, startOffset, curOffset, endOffset, chunkContentLen, hostChunkIndex) VALUES (?, ?, ?, ?, ?, ?, ?)";

    public static final String CHUNK_UPDATE_SQL = "UPDATE downloadChunk SET curOffset = ? WHERE _id = ? AND chunkIndex = ? AND hostChunkIndex = ?";
}
