/*
 * Stand-in for the downloader library's task caches (the library cannot be had here): the running
 * tasks, records, chunk lists and process flags of one side (this process, or the download
 * process), kept in memory. The members this build calls do their work; the others are not used
 * here and throw.
 */
package com.ss.android.socialbase.downloader.impls;

import android.app.Notification;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.callback.DownloadListener;
import com.ss.android.socialbase.downloader.callback.Filter;
import com.ss.android.socialbase.downloader.callback.IntPairListener;
import com.ss.android.socialbase.downloader.callback.ResultCallback;
import com.ss.android.socialbase.downloader.callback.UriCallback;
import com.ss.android.socialbase.downloader.constant.ListenerStore;
import com.ss.android.socialbase.downloader.constant.ListenerType;
import com.ss.android.socialbase.downloader.downloader.IDownloadCache;
import com.ss.android.socialbase.downloader.listener.ChunkInfo;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;
import com.ss.android.socialbase.downloader.listener.DownloadListenerGroup;

import java.util.ArrayList;
import java.util.List;

final class TaskCache implements IDownloadCache {
    private final SparseArray<DownloadListenerGroup> tasks = new SparseArray<>();
    private final SparseArray<DownloadInfo> infos = new SparseArray<>();
    private final SparseArray<DownloadInfo> removed = new SparseArray<>();
    private final SparseArray<List<ChunkInfo>> segments = new SparseArray<>();
    private final SparseArray<Boolean> flags = new SparseArray<>();

    private DownloadListenerGroup task(int taskId) {
        synchronized (tasks) {
            return tasks.get(taskId);
        }
    }

    private static UnsupportedOperationException unused() {
        return new UnsupportedOperationException("not used by this build");
    }

    @Override
    public void addTask(DownloadListenerGroup task) {
        synchronized (tasks) {
            tasks.put(task.getTaskId(), task);
        }
    }

    @Override
    public void updateTask(DownloadListenerGroup task) {
        throw unused();
    }

    @Override
    public void addDownloadConfig(IntPairListener pairListener) {
        throw unused();
    }

    @Override
    public void removeCacheEntries(List<String> keyList) {
        synchronized (infos) {
            for (int i = infos.size() - 1; i >= 0; i--) {
                DownloadInfo info = infos.valueAt(i);
                if (keyList.contains(info.name)) {
                    removed.put(info.getId(), info);
                    infos.removeAt(i);
                }
            }
        }
    }

    @Override
    public void addSegment(ChunkInfo chunk) {
        throw unused();
    }

    @Override
    public boolean removeInfo(DownloadInfo item) {
        throw unused();
    }

    @Override
    public boolean hasPendingTasks() {
        synchronized (tasks) {
            return tasks.size() > 0;
        }
    }

    @Override
    public void updateInfo(DownloadInfo entry) {
        synchronized (infos) {
            infos.put(entry.getId(), entry);
        }
    }

    @Override
    public DownloadInfo findDownloadInfo(String key, String value) {
        throw unused();
    }

    @Override
    public List<DownloadInfo> getInfosByName(String contentName) {
        throw unused();
    }

    @Override
    public List<DownloadInfo> queryByName(String contentName) {
        throw unused();
    }

    @Override
    public void clearAll() {
        synchronized (infos) {
            infos.clear();
            removed.clear();
            segments.clear();
        }
    }

    @Override
    public boolean hasData() {
        throw unused();
    }

    @Override
    public void startTask(int downloadId) {
        throw unused();
    }

    @Override
    public void pauseTask(int taskId) {
        throw unused();
    }

    @Override
    public void cancelTask(int segId) {
        throw unused();
    }

    @Override
    public void deleteTask(int taskId) {
        throw unused();
    }

    @Override
    public void removeTask(int taskId) {
        synchronized (tasks) {
            tasks.remove(taskId);
        }
    }

    @Override
    public void restoreByNames(List<String> fileNames) {
        synchronized (infos) {
            for (int i = removed.size() - 1; i >= 0; i--) {
                DownloadInfo info = removed.valueAt(i);
                if (fileNames.contains(info.name)) {
                    infos.put(info.getId(), info);
                    removed.removeAt(i);
                }
            }
        }
    }

    @Override
    public void updateMainBindInfo(int taskId, int flagInfo, int bindInfoMain, int bindId) {
        throw unused();
    }

    @Override
    public void preStartDownload(int taskId, int binValue, int index, long timeValue) {
        throw unused();
    }

    @Override
    public void updateTotalBytes(int targetId, long bytesInfo) {
        throw unused();
    }

    @Override
    public void setNotification(int notifyId, Notification customNotify) {
        throw unused();
    }

    @Override
    public void setConfig(int configId, ResultCallback callback) {
        throw unused();
    }

    @Override
    public void setSegments(int segId, List<ChunkInfo> segments) {
        synchronized (this.segments) {
            this.segments.put(segId, segments);
        }
    }

    @Override
    public void updateSegments(int segId, List<ChunkInfo> segments) {
        throw unused();
    }

    @Override
    public void setEnabled(int taskId, boolean pauseValue) {
        throw unused();
    }

    @Override
    public void setTaskFlag(int taskId, boolean value) {
        throw unused();
    }

    @Override
    public UriCallback getTaskStats(int uriId) {
        throw unused();
    }

    @Override
    public void updateSize(int segIndex, int size, long sizeInfo) {
        throw unused();
    }

    @Override
    public void saveSegment(int taskId, int segIndex, DownloadListener listener, ListenerStore cause, boolean canceled) {
        // The listener joins the running task under its kind.
        DownloadListenerGroup task = task(taskId);
        if (task != null && cause instanceof ListenerType) {
            task.putListener(segIndex, listener, (ListenerType) cause, canceled);
        }
    }

    @Override
    public void saveSegmentWithFlag(int taskId, int index, DownloadListener listener, ListenerStore state, boolean isActive, boolean updateFlag) {
        throw unused();
    }

    @Override
    public void replaceSegment(int index, int newIdx, DownloadListener newListener, ListenerStore reason, boolean isActive) {
        throw unused();
    }

    @Override
    public void updateStatus(int sourceId, int status) {
        DownloadInfo info = getDownloadInfo(sourceId);
        if (info != null) {
            info.setStatus(status);
        }
    }

    @Override
    public Filter getSegmentStatus(int taskId) {
        DownloadListenerGroup task = task(taskId);
        return task == null ? null : task.taskStatusHolder;
    }

    @Override
    public ResultCallback getConfig(int configId) {
        throw unused();
    }

    @Override
    public List<ChunkInfo> getSegments(int segId) {
        synchronized (segments) {
            return segments.get(segId);
        }
    }

    @Override
    public DownloadInfo getDownloadInfo(int infoId) {
        synchronized (infos) {
            return infos.get(infoId);
        }
    }

    @Override
    public int findDownloadId(String name, String extension) {
        throw unused();
    }

    @Override
    public int getStatus(int dataStatus) {
        throw unused();
    }

    @Override
    public boolean hasTask(int uniqueId) {
        throw unused();
    }

    @Override
    public boolean isEmpty() {
        throw unused();
    }

    @Override
    public int getProgressPercent(int segIndex) {
        // The flag that setTaskEnabled mirrored here: -1 none, 0 or 1.
        synchronized (flags) {
            Boolean flag = flags.get(segIndex);
            return flag == null ? -1 : flag ? 1 : 0;
        }
    }

    @Override
    public long getTotalBytes(int infoId) {
        throw unused();
    }

    @Override
    public List<DownloadInfo> findByName(String contentName) {
        throw unused();
    }

    @Override
    public boolean containsTask(DownloadInfo downloadInfo) {
        throw unused();
    }

    @Override
    public boolean isTaskActive(int uniqueId) {
        throw unused();
    }

    @Override
    public boolean isCompleted(int taskId) {
        throw unused();
    }

    @Override
    public void release() {
        throw unused();
    }

    @Override
    public boolean isDownloaded(int id) {
        throw unused();
    }

    @Override
    public void flush() {
        throw unused();
    }

    @Override
    public void resumeTask(int taskId) {
        throw unused();
    }

    @Override
    public List<DownloadInfo> getTasksByName(String name) {
        throw unused();
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByName(String name) {
        List<DownloadInfo> found = new ArrayList<>();
        synchronized (infos) {
            for (int i = 0; i < infos.size(); i++) {
                if (TextUtils.equals(name, infos.valueAt(i).name)) {
                    found.add(infos.valueAt(i));
                }
            }
        }
        return found;
    }

    @Override
    public boolean isReady() {
        throw unused();
    }

    @Override
    public void setEnabled(boolean value) {
        throw unused();
    }

    @Override
    public boolean isTaskRunning(int index) {
        synchronized (tasks) {
            return tasks.get(index) != null;
        }
    }

    @Override
    public void setTaskEnabled(int taskId, boolean pauseValue) {
        synchronized (flags) {
            flags.put(taskId, pauseValue);
        }
    }
}
