/*
 * Declares the store of download records that DownloadDispatcher works through.
 * DownloadCacheFactory hands out two instances selected by a boolean, and the dispatcher keeps
 * task info, segment lists and listener registrations in step across them. Most operations are
 * keyed by an int id; a few look records up by name or by a key and value pair.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;

import com.ss.android.socialbase.downloader.callback.DownloadListener;
import com.ss.android.socialbase.downloader.callback.Filter;
import com.ss.android.socialbase.downloader.callback.IntPairListener;
import com.ss.android.socialbase.downloader.callback.ResultCallback;
import com.ss.android.socialbase.downloader.callback.UriCallback;
import com.ss.android.socialbase.downloader.constant.ListenerStore;
import com.ss.android.socialbase.downloader.listener.ChunkInfo;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;
import com.ss.android.socialbase.downloader.listener.DownloadListenerGroup;

import java.util.List;

/** Cache interface definition */
public interface IDownloadCache {

    public void addTask(DownloadListenerGroup task);

    public void updateTask(DownloadListenerGroup task);

    public void addDownloadConfig(IntPairListener pairListener);

    public void removeCacheEntries(List<String> keyList);

    public void addSegment(ChunkInfo chunk);

    public boolean removeInfo(DownloadInfo item);

    /**
     * DownloadDispatcher checks this before reading or mirroring a task's flag through the true
     * cache outside the main process.
     */
    boolean hasPendingTasks();

    void updateInfo(DownloadInfo entry);

    DownloadInfo findDownloadInfo(String key, String value);

    List<DownloadInfo> getInfosByName(String contentName);

    List<DownloadInfo> queryByName(String contentName);

    void clearAll();

    boolean hasData();

    void startTask(int downloadId);

    void pauseTask(int taskId);

    void cancelTask(int segId);

    void deleteTask(int taskId);

    /**
     * syncTaskInfo calls this on the cache a task is leaving before it copies the task's data into
     * the other cache.
     */
    void removeTask(int taskId);

    void restoreByNames(List<String> fileNames);

    void updateMainBindInfo(int taskId, int flagInfo, int bindInfoMain, int bindId);

    void preStartDownload(int taskId, int binValue, int index, long timeValue);

    void updateTotalBytes(int targetId, long bytesInfo);

    void setNotification(int notifyId, Notification customNotify);

    void setConfig(int configId, ResultCallback callback);

    /**
     * Receives a segment list produced by IpcUtils.copySegments when syncTaskInfo moves a task
     * between caches.
     */
    void setSegments(int segId, List<ChunkInfo> segments);

    void updateSegments(int segId, List<ChunkInfo> segments);

    void setEnabled(int taskId, boolean pauseValue);

    void setTaskFlag(int taskId, boolean value);

    UriCallback getTaskStats(int uriId);

    void updateSize(int segIndex, int size, long sizeInfo);

    /**
     * DownloadDispatcher.saveSegment passes the listener's hashCode as segIndex.
     */
    void saveSegment(int taskId, int segIndex, DownloadListener listener,
                     ListenerStore cause, boolean canceled);

    void saveSegmentWithFlag(int taskId, int index, DownloadListener listener, ListenerStore state, boolean isActive, boolean updateFlag);

    void replaceSegment(int index, int newIdx, DownloadListener newListener,
                        ListenerStore reason, boolean isActive);

    void updateStatus(int sourceId, int status);

    Filter getSegmentStatus(int taskId);

    ResultCallback getConfig(int configId);

    List<ChunkInfo> getSegments(int segId);

    DownloadInfo getDownloadInfo(int infoId);

    int findDownloadId(String name, String extension);

    int getStatus(int dataStatus);

    boolean hasTask(int uniqueId);

    boolean isEmpty();

    /**
     * DownloadDispatcher uses the result as a task's flag state: 1 routes the task to the true
     * cache, and a negative value skips migration in syncTaskInfo.
     */
    int getProgressPercent(int segIndex);

    long getTotalBytes(int infoId);

    List<DownloadInfo> findByName(String contentName);

    boolean containsTask(DownloadInfo downloadInfo);

    boolean isTaskActive(int uniqueId);

    boolean isCompleted(int taskId);

    void release();

    boolean isDownloaded(int id);

    void flush();

    void resumeTask(int taskId);

    List<DownloadInfo> getTasksByName(String name);

    List<DownloadInfo> getDownloadInfosByName(String name);

    boolean isReady();

    void setEnabled(boolean value);

    /**
     * Backs DownloadDispatcher.isCached for the cache a task is routed to.
     */
    boolean isTaskRunning(int index);

    void setTaskEnabled(int taskId, boolean pauseValue);

}
