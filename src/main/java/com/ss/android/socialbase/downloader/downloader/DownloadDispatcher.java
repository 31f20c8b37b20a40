/*
 * Routes download-task operations to one of two caches, the ones DownloadCacheFactory returns for
 * false and for true, and keeps them in step. A per-task flag decides the route: getDownloadCache
 * picks the true cache only when a task's state is 1 outside the main process, and getSegmentInfo,
 * isCached and saveSegment all follow that choice. syncTaskInfo is where a task's flag changes. It
 * works out the target cache, migrates info and segments when the stored state differs, and then
 * records the new flag through updateDownloadFlag. Static helpers apply bulk removals, restores,
 * clears and name lookups to both caches.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.callback.DownloadListener;
import com.ss.android.socialbase.downloader.callback.Filter;
import com.ss.android.socialbase.downloader.constant.ListenerStore;
import com.ss.android.socialbase.downloader.impls.DownloadCacheFactory;
import com.ss.android.socialbase.downloader.impls.DownloadHandleService;
import com.ss.android.socialbase.downloader.ipc.IpcUtils;
import com.ss.android.socialbase.downloader.listener.ChunkInfo;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;
import com.ss.android.socialbase.downloader.listener.DownloadListenerGroup;

import java.util.ArrayList;
import java.util.List;

public class DownloadDispatcher {

    private static volatile DownloadDispatcher sInstance;
    public Handler mainHandler;
    private volatile List<Object> pendingLock;
    /**
     * Per-task flag keyed by download id, touched only by the synchronized setFlag and
     * getFlagValue, so reads and writes share the instance monitor.
     */
    private volatile SparseArray<Boolean> downloadFlags;

    public DownloadDispatcher() {
        downloadFlags = new SparseArray<>();
        mainHandler = new Handler(Looper.getMainLooper());
        pendingLock = new ArrayList<>();
    }

    /**
     * The first test skips locking once the instance exists. The second test, inside the lock,
     * stops two racing threads from each constructing one; volatile makes the published instance
     * fully built.
     */
    public static DownloadDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (DownloadDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new DownloadDispatcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * Applies the removal to the false cache and then to the true cache, skipping either one if
     * the factory returns null; clearAllCache and restoreCacheEntries follow the same pattern.
     */
    public static void removeCacheEntries(List<String> list) {
        IDownloadCache mainCache = DownloadCacheFactory.getCache(false);
        if (mainCache != null) {
            mainCache.removeCacheEntries(list);
        }
        IDownloadCache subCache = DownloadCacheFactory.getCache(true);
        if (subCache != null) {
            subCache.removeCacheEntries(list);
        }
    }

    public void drainPending() {
        synchronized (pendingLock) {
            for (Object item : pendingLock) {
            }
        }
    }

    /**
     * Records the flag locally first. Outside the main process, it also mirrors the flag into the
     * true cache, but only while that cache reports pending tasks.
     */
    public void updateDownloadFlag(int taskId, boolean enabled) {
        setFlag(taskId, enabled);
        if (!IpcUtils.isMainProcess()) {
            boolean hasPending = DownloadCacheFactory.getCache(true).hasPendingTasks();
            if (hasPending) {
                DownloadCacheFactory.getCache(true).setTaskEnabled(taskId, enabled);
            }
        }
        // Only in a single-process setup, and only in a process that is neither main nor remote,
        // is DownloadHandleService notified with the task id; a failure to start it is printed and
        // swallowed.
        if (!DownloadRuntime.isMultiProcess() && !IpcUtils.isMainProcess() && !IpcUtils.isRemoteProcess()) {
            try {
                Intent intent = new Intent(DownloadRuntime.getContext(), DownloadHandleService.class);
                intent.setAction("com.ss.android.downloader.action.PROCESS_NOTIFY");
                intent.putExtra("extra_download_id", taskId);
                DownloadRuntime.getContext().startService(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void clearAllCache() {
        IDownloadCache mainCache = DownloadCacheFactory.getCache(false);
        if (mainCache != null) {
            mainCache.clearAll();
        }
        IDownloadCache subCache = DownloadCacheFactory.getCache(true);
        if (subCache != null) {
            subCache.clearAll();
        }
    }

    public synchronized void setFlag(int taskId, boolean enabled) {
        downloadFlags.put(taskId, enabled ? Boolean.TRUE : Boolean.FALSE);
    }

    /**
     * Outside the main process, while the true cache has pending tasks, the state comes from that
     * cache's getProgressPercent instead of the local map. Callers treat 1 as set and a negative
     * value as unknown.
     */
    public int getFlagState(int taskId) {
        if (!IpcUtils.isMainProcess() && DownloadCacheFactory.getCache(true).hasPendingTasks()) {
            return DownloadCacheFactory.getCache(true).getProgressPercent(taskId);
        }
        return getFlagValue(taskId);
    }

    /**
     * Returns -1 when no flag was ever set for the id, otherwise 1 for true and 0 for false.
     */
    public synchronized int getFlagValue(int taskId) {
        if (downloadFlags.get(taskId) == null) {
            return -1;
        }
        return downloadFlags.get(taskId) ? 1 : 0;
    }

    /**
     * Example: in a non-main process with state 1 this returns getCache(true); in the main process
     * the condition fails, so getCache(false) is returned whatever the flag says.
     */
    public IDownloadCache getDownloadCache(int taskId) {
        return DownloadCacheFactory.getCache(getFlagState(taskId) == 1 && !IpcUtils.isMainProcess());
    }

    public IDownloadCache syncTaskInfo(DownloadListenerGroup task) {
        if (task == null) {
            return null;
        }

        DownloadInfo downloadInfo = task.downloadInfo;
        if (downloadInfo == null) {
            return null;
        }

        boolean preferMain = downloadInfo.preferMainProcess;
        boolean target = preferMain;
        boolean isMain = IpcUtils.isMainProcess();
        // The main process, or any non-remote process, always targets false, overriding
        // preferMainProcess.
        if (isMain || !IpcUtils.isRemoteProcess()) {
            target = false;
        }
        // A negative state skips migration, as does a state already equal to the target as 1 or 0.
        // Example: stored 0 with target true reaches the else branch below.
        int stored = getFlagState(downloadInfo.getId());
        if (stored >= 0 && stored != (target ? 1 : 0)) {
            try {
                boolean isCross = IpcUtils.isRemoteProcess();
                // Leaving the true cache: only a remote process carries the task's info into the
                // false cache, plus a copied segment list when chunkCount exceeds 1; other
                // processes move nothing here.
                if (stored == 1) {
                    if (isCross) {
                        DownloadCacheFactory.getCache(true).removeTask(downloadInfo.getId());
                        DownloadInfo syncedInfo = DownloadCacheFactory.getCache(true).getDownloadInfo(downloadInfo.getId());
                        if (syncedInfo != null) {
                            DownloadCacheFactory.getCache(false).updateInfo(syncedInfo);
                        }
                        int segNum = syncedInfo != null ? syncedInfo.chunkCount : 0;
                        if (segNum > 1) {
                            List<ChunkInfo> segList = DownloadCacheFactory.getCache(true).getSegments(downloadInfo.getId());
                            if (segList != null) {
                                List<ChunkInfo> segListCopy = IpcUtils.copySegments(segList);
                                DownloadCacheFactory.getCache(false).setSegments(downloadInfo.getId(), segListCopy);
                            }
                        }
                    }
                } else {
                    // Any non-negative state other than 1 lands here. A remote process removes the
                    // task from the false cache and copies its segments into the true cache. Other
                    // processes mark the group's listener as added and update status in the true
                    // cache.
                    if (isCross) {
                        DownloadCacheFactory.getCache(false).removeTask(downloadInfo.getId());
                        List<ChunkInfo> segList = DownloadCacheFactory.getCache(false).getSegments(downloadInfo.getId());
                        if (segList != null) {
                            List<ChunkInfo> segListCopy = IpcUtils.copySegments(segList);
                            DownloadCacheFactory.getCache(true).setSegments(downloadInfo.getId(), segListCopy);
                        }
                    } else {
                        task.listenerAdded = true;
                        DownloadCacheFactory.getCache(true).updateStatus(1, downloadInfo.getId());
                    }
                }
            } catch (Throwable e) {
                // ignore
            }
        }
        // Runs even if the migration threw, because those errors are swallowed above, so the flag
        // is still recorded and the target cache returned.
        updateDownloadFlag(downloadInfo.getId(), target);
        return DownloadCacheFactory.getCache(target);
    }

    /**
     * Joins both caches' results, false cache first, without removing ids that appear in both.
     * Returns null only when both are null; a lone non-null list is returned as it is.
     */
    public static List<DownloadInfo> getDownloadInfosByName(String contentName) {
        List<DownloadInfo> mainList = DownloadCacheFactory.getCache(false).getDownloadInfosByName(contentName);
        List<DownloadInfo> subList = DownloadCacheFactory.getCache(true).getDownloadInfosByName(contentName);
        if (mainList == null && subList == null) {
            return null;
        } else if (mainList != null && subList != null) {
            List<DownloadInfo> merged = new ArrayList<DownloadInfo>(mainList);
            merged.addAll(subList);
            return merged;
        } else if (mainList != null) {
            return mainList;
        } else {
            return subList;
        }
    }

    public Filter getSegmentInfo(final int taskId) {
        IDownloadCache cache = getDownloadCache(taskId);
        if (cache == null) {
            return null;
        }
        return cache.getSegmentStatus(taskId);
    }

    /**
     * Keeps the first entry seen per id, including any already in the map, scanning mainList
     * before subList and skipping nulls. Values come out in ascending id order, since SparseArray
     * keeps its keys sorted. Example: with an empty map, mainList [5:A] and subList [5:B, 2:C]
     * give [C, A]. The caller's map is modified, and entries it held beforehand also appear in the
     * result.
     */
    static List<DownloadInfo> mergeDownloadInfos(List<DownloadInfo> mainList, List<DownloadInfo> subList, SparseArray<DownloadInfo> map) {
        List<DownloadInfo> result = new ArrayList<DownloadInfo>();

        if (mainList != null) {
            for (DownloadInfo parent : mainList) {
                if (parent == null) {
                    continue;
                }
                DownloadInfo existing = map.get(parent.getId());
                if (existing == null) {
                    map.put(parent.getId(), parent);
                }
            }
        }

        if (subList != null) {
            for (DownloadInfo parent : subList) {
                if (parent == null) {
                    continue;
                }
                DownloadInfo existing = map.get(parent.getId());
                if (existing == null) {
                    map.put(parent.getId(), parent);
                }
            }
        }

        for (int i = 0; i < map.size(); i++) {
            DownloadInfo info = map.get(map.keyAt(i));
            result.add(info);
        }
        return result;
    }

    public static void restoreCacheEntries(List<String> list) {
        IDownloadCache mainCache = DownloadCacheFactory.getCache(false);
        if (mainCache != null) {
            mainCache.restoreByNames(list);
        }
        IDownloadCache subCache = DownloadCacheFactory.getCache(true);
        if (subCache != null) {
            subCache.restoreByNames(list);
        }
    }

    public boolean isCached(final int taskId) {
        IDownloadCache cache = getDownloadCache(taskId);
        if (cache == null) {
            return false;
        }
        return cache.isTaskRunning(taskId);
    }

    /**
     * The listener's hashCode is passed as the cache's second argument, so l must be non-null; if
     * no cache is routed, the call does nothing.
     */
    public void saveSegment(int taskId, final DownloadListener l, final ListenerStore cause, final boolean s) {
        final IDownloadCache cache = getDownloadCache(taskId);
        if (cache == null) {
            return;
        }
        cache.saveSegment(taskId, l.hashCode(), l, cause, s);
    }
}
