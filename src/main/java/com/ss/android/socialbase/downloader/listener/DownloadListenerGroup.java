/*
 * Collects the listeners and callbacks of one download task: three id-keyed SparseArrays hold
 * MAIN, SUB and NOTIFICATION listeners, listenersByType keeps the latest listener per type, and
 * typeById records which type each task id was last registered as. The setters and putListener
 * fill these structures, getListenerCount and getListenerAt read them by position, and
 * replaceListeners, copyFrom and mergeFrom move contents between groups. Each SparseArray is
 * locked by synchronizing on the array itself, while listenersByType is a ConcurrentHashMap and
 * takes no extra lock. attachToRunningTask hands the MAIN and SUB listeners to the
 * DownloadDispatcher singleton and then reports error 1003 through EventNotifier. The task id
 * comes from downloadInfo.
 */
package com.ss.android.socialbase.downloader.listener;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.callback.ActionCallback;
import com.ss.android.socialbase.downloader.callback.Condition;
import com.ss.android.socialbase.downloader.callback.DownloadListener;
import com.ss.android.socialbase.downloader.callback.Filter;
import com.ss.android.socialbase.downloader.callback.JsonProvider;
import com.ss.android.socialbase.downloader.callback.LocalTaskControl;
import com.ss.android.socialbase.downloader.callback.RangeListener;
import com.ss.android.socialbase.downloader.callback.ReadyCheck;
import com.ss.android.socialbase.downloader.callback.ResultCallback;
import com.ss.android.socialbase.downloader.callback.UriCallback;
import com.ss.android.socialbase.downloader.constant.ListenerType;
import com.ss.android.socialbase.downloader.downloader.DownloadDispatcher;
import com.ss.android.socialbase.downloader.downloader.DownloadHandler;
import com.ss.android.socialbase.downloader.downloader.IntPairLongResolver;
import com.ss.android.socialbase.downloader.downloader.LongIntResolver;
import com.ss.android.socialbase.downloader.event.EventNotifier;
import com.ss.android.socialbase.downloader.exception.DownloadError;
import com.ss.android.socialbase.downloader.logging.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadListenerGroup {
    /**
     * MAIN listeners keyed by task id; this array and the two like it are final, so they can serve
     * as their own locks.
     */
    private final SparseArray<DownloadListener> mainListeners;
    private final SparseArray<DownloadListener> subListeners;

    /**
     * At most one listener per type: the last one passed to a setter or to putListener with force
     * set.
     */
    public final Map<ListenerType, DownloadListener> listenersByType;
    /**
     * Example: setMainListener(5, a) followed by setSubListener(5, b) leaves typeById holding SUB
     * for id 5.
     */
    public final SparseArray<ListenerType> typeById;

    /**
     * Starts false, and nothing in this class changes it.
     */
    public boolean listenerAdded;
    private final SparseArray<DownloadListener> notificationListeners;

    /**
     * Apart from taskRef, which attachToRunningTask passes to EventNotifier, these twelve fields
     * are only stored here; copyFrom copies all of them by reference, and mergeFrom copies none.
     */
    public LongIntResolver errorHandler;
    public DownloadHandler downloadHandler;
    public Filter taskStatusHolder;
    public ResultCallback resultCallback;
    public ReadyCheck progressTracker;
    public ActionCallback storeHelper;
    public JsonProvider taskRef;
    public IntPairLongResolver networkHelper;
    public Condition retryPolicy;
    public RangeListener chunkStore;
    public UriCallback fileInfo;
    public LocalTaskControl connectionInfo;

    /**
     * Created fresh for every group and never copied by copyFrom or mergeFrom.
     */
    public DownloadInfo.Statistics statistics;
    public DownloadInfo downloadInfo;

    /**
     * Delegates to the no-arg constructor first, so every collection exists before downloadInfo is
     * set.
     */
    public DownloadListenerGroup(DownloadInfo downloadInfo) {
        this();
        this.downloadInfo = downloadInfo;
    }

    public DownloadListenerGroup() {
        listenersByType = new ConcurrentHashMap<>();
        typeById = new SparseArray<>();
        listenerAdded = false;
        statistics = new DownloadInfo.Statistics();
        mainListeners = new SparseArray<>();
        subListeners = new SparseArray<>();
        notificationListeners = new SparseArray<>();
    }

    /**
     * A null listener is ignored. Otherwise three structures are updated, each under its own lock,
     * and the method returns this so calls can be chained.
     */
    public final DownloadListenerGroup setMainListener(int taskId, DownloadListener listener) {
        if (listener != null) {
            synchronized (mainListeners) {
                mainListeners.put(taskId, listener);
            }
            listenersByType.put(ListenerType.MAIN, listener);
            synchronized (typeById) {
                typeById.put(taskId, ListenerType.MAIN);
            }
        }
        return this;
    }

    /**
     * A later call with the same taskId replaces the earlier SUB listener stored under that id.
     */
    public final DownloadListenerGroup setSubListener(int taskId, DownloadListener listener) {
        if (listener != null) {
            synchronized (subListeners) {
                subListeners.put(taskId, listener);
            }
            listenersByType.put(ListenerType.SUB, listener);
            synchronized (typeById) {
                typeById.put(taskId, ListenerType.SUB);
            }
        }
        return this;
    }

    public final DownloadListenerGroup setNotificationListener(int taskId, DownloadListener listener) {
        if (listener != null) {
            synchronized (notificationListeners) {
                notificationListeners.put(taskId, listener);
            }
            listenersByType.put(ListenerType.NOTIFICATION, listener);
            synchronized (typeById) {
                typeById.put(taskId, ListenerType.NOTIFICATION);
            }
        }
        return this;
    }

    /**
     * Without a DownloadInfo, as with the no-arg constructor, this returns 0, and notifyListeners
     * then registers listeners under id 0.
     */
    public final int getTaskId() {
        if (downloadInfo == null) return 0;
        return downloadInfo.getId();
    }

    /**
     * Notification listeners are not handed over. Listeners go to the dispatcher before the 1003
     * error is sent, and both steps use the same taskRef and downloadInfo held by this group.
     */
    public final void attachToRunningTask() {
        Logger.log("DownloadTask", "same task just tryDownloading, so add listener in last task instead of tryDownload");
        notifyListeners(ListenerType.MAIN);
        notifyListeners(ListenerType.SUB);
        EventNotifier.notifyError(taskRef, downloadInfo, new DownloadError(1003, "has another same task, add Listener to old task"), 0);
    }

    // Hands every listener of the given type over to the dispatcher for this task.
    private void notifyListeners(ListenerType type) {
        SparseArray<DownloadListener> listeners = getListenerArray(type);
        synchronized (listeners) {
            // The whole loop holds the array's lock, so puts made from this class cannot shift
            // indices partway through.
            for (int i = 0; i < listeners.size(); i++) {
                DownloadListener l = listeners.get(listeners.keyAt(i));
                if (l != null) {
                    DownloadDispatcher.getInstance().saveSegment(getTaskId(), l, type, false);
                }
            }
        }
    }

    /**
     * Returns the live array, not a copy, and null for any other type; the methods here lock on
     * the returned array while they touch it.
     */
    public final SparseArray<DownloadListener> getListenerArray(ListenerType type) {
        if (type == ListenerType.MAIN) return mainListeners;
        if (type == ListenerType.SUB) return subListeners;
        if (type == ListenerType.NOTIFICATION) return notificationListeners;
        return null;
    }

    public final int getListenerCount(ListenerType type) {
        SparseArray<DownloadListener> listeners = getListenerArray(type);
        if (listeners == null) return 0;
        synchronized (listeners) {
            return listeners.size();
        }
    }

    /**
     * The index is a position, not a task id. SparseArray keeps its keys sorted, so with listeners
     * stored under ids 7 and 3, index 0 returns the one for id 3. A negative or too-large index
     * gives null.
     */
    public final DownloadListener getListenerAt(ListenerType type, int index) {
        SparseArray<DownloadListener> listeners = getListenerArray(type);
        if (listeners == null || index < 0) return null;
        synchronized (listeners) {
            if (index < listeners.size()) {
                return listeners.get(listeners.keyAt(index));
            }
        }
        return null;
    }

    /**
     * The array is always updated, but listenersByType and typeById change only when force is
     * true. With force set and a type that has no array, the map and typeById are still updated
     * even though no array stores the listener.
     */
    public final void putListener(int taskId, DownloadListener listener, ListenerType type, boolean force) {
        if (listener == null) return;
        if (force && listenersByType != null) {
            listenersByType.put(type, listener);
            synchronized (typeById) {
                typeById.put(taskId, type);
            }
        }
        SparseArray<DownloadListener> listeners = getListenerArray(type);
        if (listeners == null) return;
        synchronized (listeners) {
            listeners.put(taskId, listener);
        }
    }

    /**
     * Clears dest and then copies only src's non-null entries, keeping their ids. The caller holds
     * dest's lock.
     */
    private static void copyListeners(SparseArray<DownloadListener> dest, SparseArray<DownloadListener> src) {
        dest.clear();
        for (int idx = 0; idx < src.size(); idx++) {
            int key = src.keyAt(idx);
            DownloadListener l = src.get(key);
            if (l != null) {
                dest.put(key, l);
            }
        }
    }

    /**
     * Only the array for the given type changes; listenersByType and typeById are left as they
     * were. Any Throwable is printed and swallowed. For example, a null newListeners fails after
     * dest.clear(), which leaves that array empty.
     */
    public final void replaceListeners(SparseArray<DownloadListener> newListeners, ListenerType type) {
        try {
            if (type == ListenerType.MAIN) {
                synchronized (mainListeners) {
                    copyListeners(mainListeners, newListeners);
                }
            } else if (type == ListenerType.SUB) {
                synchronized (subListeners) {
                    copyListeners(subListeners, newListeners);
                }
            } else if (type == ListenerType.NOTIFICATION) {
                synchronized (notificationListeners) {
                    copyListeners(notificationListeners, newListeners);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return;
    }

    /**
     * The listeners end up in this group's own arrays, so later changes to the other group's
     * arrays do not show here. downloadInfo, statistics, typeById and listenerAdded are not
     * copied.
     */
    public final void copyFrom(DownloadListenerGroup other) {
        downloadHandler = other.downloadHandler;
        errorHandler = other.errorHandler;
        // Types that this group had but the other group lacks are dropped.
        listenersByType.clear();
        listenersByType.putAll(other.listenersByType);
        synchronized (mainListeners) {
            mainListeners.clear();
            copyAllEntries(other.mainListeners, mainListeners);
        }
        synchronized (subListeners) {
            subListeners.clear();
            copyAllEntries(other.subListeners, subListeners);
        }
        synchronized (notificationListeners) {
            notificationListeners.clear();
            copyAllEntries(other.notificationListeners, notificationListeners);
        }
        resultCallback = other.resultCallback;
        progressTracker = other.progressTracker;
        storeHelper = other.storeHelper;
        taskRef = other.taskRef;
        retryPolicy = other.retryPolicy;
        chunkStore = other.chunkStore;
        networkHelper = other.networkHelper;
        taskStatusHolder = other.taskStatusHolder;
        fileInfo = other.fileInfo;
        connectionInfo = other.connectionInfo;
    }

    // Adds only the types not yet present; listeners of the other group replace ones with the same id.
    public final void mergeFrom(DownloadListenerGroup other) {
        // Example: if both groups have MAIN and only the other has SUB, this group keeps its own
        // MAIN and gains the other's SUB.
        for (java.util.Map.Entry<ListenerType, DownloadListener> e : other.listenersByType.entrySet()) {
            if (e != null && !listenersByType.containsKey(e.getKey())) {
                listenersByType.put(e.getKey(), e.getValue());
            }
        }
        try {
            // Arrays for which the other group holds nothing are left untouched. Example: this
            // {1:a, 2:b} merged with other {2:c, 3:d} gives {1:a, 2:c, 3:d}.
            if (other.mainListeners.size() != 0) {
                synchronized (mainListeners) {
                    removeEntries(mainListeners, other.mainListeners);
                    copyAllEntries(other.mainListeners, mainListeners);
                }
            }
            if (other.subListeners.size() != 0) {
                synchronized (subListeners) {
                    removeEntries(subListeners, other.subListeners);
                    copyAllEntries(other.subListeners, subListeners);
                }
            }
            if (other.notificationListeners.size() != 0) {
                synchronized (notificationListeners) {
                    removeEntries(notificationListeners, other.notificationListeners);
                    copyAllEntries(other.notificationListeners, notificationListeners);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Puts every key of src into dest, overwriting the same keys, without clearing dest and,
     * unlike copyListeners, without skipping null values; a null src or dest does nothing.
     */
    private static void copyAllEntries(SparseArray src, SparseArray dest) {
        if (src == null || dest == null) return;
        int n = src.size();
        for (int i = 0; i < n; i++) {
            int k = src.keyAt(i);
            dest.put(k, src.get(k));
        }
    }

    /**
     * Only keys are used: each key of toRemove is removed from backup whatever its value, and keys
     * that backup lacks are ignored.
     */
    private static void removeEntries(SparseArray backup, SparseArray toRemove) {
        if (backup == null || toRemove == null) return;
        int n = toRemove.size();
        for (int i = 0; i < n; i++) {
            backup.remove(toRemove.keyAt(i));
        }
    }
}
