/* Stand-in for the downloader library's store interface (the library cannot be had here): what a store of download records and chunks offers; SqliteDownloadCache is the one this build has. */
package com.ss.android.socialbase.downloader.downloader;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.database.DownloadInfoListener;
import com.ss.android.socialbase.downloader.database.TransactionHelper;
import com.ss.android.socialbase.downloader.listener.ChunkInfo;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

import java.util.List;

public interface DownloadCache {
    boolean needRestore();

    void loadAll();

    void syncToDatabase(SparseArray<DownloadInfo> infoArray, SparseArray<List<ChunkInfo>> chunkArray,
                        TransactionHelper transactionHelper);

    boolean contains(int id);

    DownloadInfo getDownloadInfoById(int id);

    DownloadInfo getDownloadInfo(int id);

    List<DownloadInfo> getDownloadInfoListByUrl(String url);

    List<DownloadInfo> getDownloadInfoListByUrlPrefix(String urlPrefix);

    List<DownloadInfo> getDownloadInfoListByName(String name);

    List<DownloadInfo> getDownloadInfoListBySavePath(String savePath);

    List<ChunkInfo> getChunks(int id);

    void deleteChunks(int id);

    void insertChunks(int id, List<ChunkInfo> chunks);

    void insertChunk(ChunkInfo chunkInfo);

    void saveChunk(ChunkInfo chunkInfo);

    void updateChunkOffset(int downloadId, int chunkIndex, long curOffset);

    void updateChunkOffsetByHost(int downloadId, int chunkIndex, int hostChunkIndex, long curOffset);

    void updateChunkIndex(int downloadId, int chunkIndex, int hostChunkIndex, int newChunkIndex);

    DownloadInfo updateChunkCount(int id, int newChunkCount);

    void saveInfo(DownloadInfo info);

    boolean addDownloadInfo(DownloadInfo info);

    boolean removeDownloadInfo(int id);

    boolean deleteDownloadInfo(int id);

    void clearAll();

    DownloadInfo updateDownloadStarted(int downloadId, long totalBytes, String newEtag, String newName);

    DownloadInfo updateDownloading(int downloadId, long curBytes);

    DownloadInfo updateRetrying(int downloadId, long curBytes);

    DownloadInfo updateSuccess(int downloadId);

    DownloadInfo updateCanceled(int downloadId, long curBytes);

    DownloadInfo updateWaitingWifi(int downloadId, long curBytes);

    DownloadInfo updatePaused(int downloadId, long curBytes);

    DownloadInfo updateReady(int downloadId);

    DownloadInfo updateFailedRetry(int downloadId);

    boolean isClosed();

    void replaceChunks(int downloadId, List<ChunkInfo> newChunks);

    void setListener(DownloadInfoListener listener);
}
