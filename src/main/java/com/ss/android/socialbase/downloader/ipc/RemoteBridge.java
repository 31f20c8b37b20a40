/*
 * Converts a download task's bundle of callbacks to and from binder objects, so that a task built
 * in one process can be driven from another. The toRemote* methods wrap a local object in an AIDL
 * Stub that calls straight through and lets exceptions leave the stub. The toLocal* methods and
 * the package adapters wrap a remote proxy, catch RemoteException, log it and return a fixed
 * fallback. toRemoteTask and fromRemoteTask are the two ends of one path: the first exposes each
 * field of a DownloadListenerGroup through a TaskBinder getter, and the second reads those getters
 * and rebuilds a group field by field. Callback arguments that travel inside a call, such as list
 * callbacks and runnables, are wrapped again in the opposite direction at each hop, and the only
 * shared state is a static Handler on the main looper used to deliver listener events.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.callback.ExtendedListener;
import com.ss.android.socialbase.downloader.callback.UriResolver;
import com.ss.android.socialbase.downloader.callback.UriCallback;
import com.ss.android.socialbase.downloader.callback.JsonCallbackBase;
import com.ss.android.socialbase.downloader.callback.JsonCallback;
import com.ss.android.socialbase.downloader.callback.ActionCallback;
import com.ss.android.socialbase.downloader.callback.ListCallback;
import com.ss.android.socialbase.downloader.callback.RunnableCallback;
import com.ss.android.socialbase.downloader.callback.IntPairCallback;
import com.ss.android.socialbase.downloader.callback.TaskControl;
import com.ss.android.socialbase.downloader.callback.RangeFilter;
import com.ss.android.socialbase.downloader.callback.Filter;
import com.ss.android.socialbase.downloader.callback.BooleanSupplier;
import com.ss.android.socialbase.downloader.callback.ActionHandler;
import com.ss.android.socialbase.downloader.callback.IntLongResolver;
import com.ss.android.socialbase.downloader.callback.Condition;
import com.ss.android.socialbase.downloader.callback.IntPairListener;
import com.ss.android.socialbase.downloader.callback.Listener;
import com.ss.android.socialbase.downloader.callback.ReadyCheck;
import com.ss.android.socialbase.downloader.callback.IntResolver;
import com.ss.android.socialbase.downloader.callback.RangeListener;
import com.ss.android.socialbase.downloader.callback.LocalListCallback;
import com.ss.android.socialbase.downloader.callback.LocalRunnable;
import com.ss.android.socialbase.downloader.callback.LocalTaskControl;
import com.ss.android.socialbase.downloader.callback.RemoteCondition;
import com.ss.android.socialbase.downloader.callback.DownloadCallback;
import com.ss.android.socialbase.downloader.callback.DownloadListener;
import com.ss.android.socialbase.downloader.callback.JsonProvider;
import com.ss.android.socialbase.downloader.callback.RemoteFilter;
import com.ss.android.socialbase.downloader.callback.ResultCallback;
import com.ss.android.socialbase.downloader.constant.ListenerType;
import com.ss.android.socialbase.downloader.downloader.IntPairLongResolver;
import com.ss.android.socialbase.downloader.downloader.LongIntResolver;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;
import com.ss.android.socialbase.downloader.listener.DownloadListenerGroup;
import com.ss.android.socialbase.downloader.listener.TaskBinder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges between local callbacks and their remote AIDL representations, in both directions.
 */
public final class RemoteBridge {

    /**
     * Shared by every listener stub from toRemoteListener; events posted here run on the main
     * thread in the order they were posted, after the binder call that posted them has returned.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The TaskBinder's getters read the group's fields at call time, so later changes to the group
     * are seen by the remote side. Each getter builds a fresh stub on every call and returns null
     * where the field is null, since every toRemote* helper maps null to null; a null group gives
     * null.
     */
    public static TaskBinder toRemoteTask(final DownloadListenerGroup listenerGroup) {
        if (listenerGroup == null) return null;

        return new TaskBinder.Stub() {
            @Override
            public final DownloadInfo getDownloadInfo() throws RemoteException {
                return listenerGroup.downloadInfo;
            }

            @Override
            public final IntResolver getIntResolver() throws RemoteException {
                return toRemoteIntResolver(listenerGroup.errorHandler);
            }

            @Override
            public final Listener getListener(int id) throws RemoteException {
                // Listeners whose id is not SUB's ordinal are marked for the main thread: for
                // example, an id equal to ListenerType.MAIN.ordinal() gives mainThread true, so
                // their events are posted to mainHandler, while sub listeners run on the binder
                // thread.
                return toRemoteListener(listenerGroup.listenersByType.get(ListenerSlots.fromId(id)), id != ListenerType.SUB.ordinal());
            }

            @Override
            public final int getListenerCount(int id) throws RemoteException {
                // The count is read from the group on each call, so bindListeners on the far side
                // sees the group as it is at the moment of each call.
                return listenerGroup.getListenerCount(ListenerSlots.fromId(id));
            }

            @Override
            public final Listener getListenerAt(int id, int index) throws RemoteException {
                // Uses the same main-thread rule as getListener; the index goes straight to the
                // group, so its valid range is whatever getListenerCount reported for the same id.
                return toRemoteListener(listenerGroup.getListenerAt(ListenerSlots.fromId(id), index), id != ListenerType.SUB.ordinal());
            }

            @Override
            public final DownloadCallback getCallback() throws RemoteException {
                return toRemoteCallback(listenerGroup.resultCallback);
            }

            @Override
            public final RemoteFilter getStatusFilter() throws RemoteException {
                return toRemoteFilter(listenerGroup.taskStatusHolder);
            }

            @Override
            public final BooleanSupplier getBooleanSupplier() throws RemoteException {
                return toRemoteBooleanSupplier(listenerGroup.progressTracker);
            }

            @Override
            public final ActionHandler getActionHandler() throws RemoteException {
                return toRemoteAction(listenerGroup.storeHelper);
            }

            @Override
            public final JsonCallback getJsonCallback() throws RemoteException {
                return toRemoteJsonCallback(listenerGroup.taskRef);
            }

            @Override
            public final RemoteCondition getCondition() throws RemoteException {
                return toRemoteCondition(listenerGroup.retryPolicy);
            }

            @Override
            public final IntLongResolver getIntLongResolver() throws RemoteException {
                return toRemoteIntLongResolver(listenerGroup.networkHelper);
            }

            @Override
            public final RangeFilter getRangeFilter() throws RemoteException {
                return toRemoteRangeFilter(listenerGroup.chunkStore);
            }

            @Override
            public final UriResolver getUriResolver() throws RemoteException {
                return toRemoteUriCallback(listenerGroup.fileInfo);
            }

            @Override
            public final TaskControl getTaskControl() throws RemoteException {
                return toRemoteTaskControl(listenerGroup.connectionInfo);
            }
        };
    }

    /**
     * Wraps one local listener as a Listener stub. With mainThread true, each event is posted to
     * mainHandler and the binder method returns at once; otherwise the listener runs on the binder
     * thread and any exception it throws propagates out of the stub method. A null listener gives
     * null.
     */
    public static Listener toRemoteListener(final DownloadListener listener, final boolean mainThread) {
        if (listener == null) return null;
        return new Listener.Stub() {
            @Override
            public final int getId() throws RemoteException {
                // The local listener's hash code is the identity the remote side sees;
                // bindListeners uses it as the SparseArray key, so two listeners with equal hash
                // codes share one slot and the later one wins.
                return listener.hashCode();
            }

            @Override
            public final void onPrepare(final DownloadInfo downloadInfo) throws RemoteException {
                // Every event method below follows this pattern: the arguments are captured in a
                // Runnable that runs on the main thread, so the listener sees them only after this
                // method has returned.
                if (mainThread) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPrepare(downloadInfo);
                        }
                    });
                } else {
                    listener.onPrepare(downloadInfo);
                }
            }

            @Override
            public final void onStart(final DownloadInfo downloadInfo) throws RemoteException {
                if (mainThread) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart(downloadInfo);
                        }
                    });
                } else {
                    listener.onStart(downloadInfo);
                }
            }

            @Override
            public final void onProgress(final DownloadInfo downloadInfo) throws RemoteException {
                if (mainThread) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(downloadInfo);
                        }
                    });
                } else {
                    listener.onProgress(downloadInfo);
                }
            }

            @Override
            public final void onCompleted(final DownloadInfo downloadInfo) throws RemoteException {
                if (mainThread) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCompleted(downloadInfo);
                        }
                    });
                } else {
                    listener.onCompleted(downloadInfo);
                }
            }

            @Override
            public final void onRetry(final DownloadInfo downloadInfo) throws RemoteException {
                if (mainThread) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRetry(downloadInfo);
                        }
                    });
                } else {
                    listener.onRetry(downloadInfo);
                }
            }

            @Override
            public final void onFailed(final DownloadInfo downloadInfo, final BaseException e) throws RemoteException {
                if (mainThread) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(downloadInfo, e);
                        }
                    });
                } else {
                    listener.onFailed(downloadInfo, e);
                }
            }

            @Override
            public final void onPause(final DownloadInfo downloadInfo) throws RemoteException {
                if (mainThread) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPause(downloadInfo);
                        }
                    });
                } else {
                    listener.onPause(downloadInfo);
                }
            }

            @Override
            public final void onCanceled(final DownloadInfo downloadInfo) throws RemoteException {
                if (mainThread) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCanceled(downloadInfo);
                        }
                    });
                } else {
                    listener.onCanceled(downloadInfo);
                }
            }

            @Override
            public final void onSuccess(final DownloadInfo downloadInfo) throws RemoteException {
                if (mainThread) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(downloadInfo);
                        }
                    });
                } else {
                    listener.onSuccess(downloadInfo);
                }
            }

            @Override
            public final void onStartDetailed(final DownloadInfo downloadInfo, final BaseException e) throws RemoteException {
                if (mainThread) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStartDetailed(downloadInfo, e);
                        }
                    });
                } else {
                    listener.onStartDetailed(downloadInfo, e);
                }
            }

            @Override
            public final void onProgressDetailed(final DownloadInfo downloadInfo, final BaseException e) throws RemoteException {
                if (mainThread) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgressDetailed(downloadInfo, e);
                        }
                    });
                } else {
                    listener.onProgressDetailed(downloadInfo, e);
                }
            }

            @Override
            public final void onConnected(final DownloadInfo downloadInfo) throws RemoteException {
                // onConnected exists only on ExtendedListener; for any other listener the event is
                // dropped without notice, on either thread.
                if (listener instanceof ExtendedListener) {
                    if (mainThread) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((ExtendedListener) listener).onConnected(downloadInfo);
                            }
                        });
                    } else {
                        ((ExtendedListener) listener).onConnected(downloadInfo);
                    }
                }
            }
        };
    }

    /**
     * Forwards each ResultCallback method through a DownloadCallback stub unchanged and on the
     * binder thread, with no post to mainHandler; exceptions from the callback are not caught
     * here.
     */
    public static DownloadCallback toRemoteCallback(final ResultCallback callback) {
        if (callback == null) return null;
        return new DownloadCallback.Stub() {
            @Override
            public final void onResult(int code, DownloadInfo info, String msg, String msg2) throws RemoteException {
               callback.onResult(code, info, msg, msg2);
            }

            @Override
            public final boolean confirm(boolean confirm) throws RemoteException {
                return callback.confirm(confirm);
            }

            @Override
            public final String getMessage() throws RemoteException {
                return callback.getMessage();
            }
        };
    }

    /**
     * Exposes the three status checks of a local Filter; fromRemoteTask reverses this with
     * toLocalFilter.
     */
    public static RemoteFilter toRemoteFilter(final Filter filter) {
        if (filter == null) return null;
        return new RemoteFilter.Stub() {
            @Override
            public final boolean isPendingStatus(DownloadInfo downloadInfo) throws RemoteException {
                return filter.isPendingStatus(downloadInfo);
            }

            @Override
            public final boolean isRunningStatus(DownloadInfo downloadInfo) throws RemoteException {
                return filter.isRunningStatus(downloadInfo);
            }

            @Override
            public final boolean isFinishedStatus(DownloadInfo downloadInfo) throws RemoteException {
                return filter.isFinishedStatus(downloadInfo);
            }
        };
    }

    /**
     * Passes both ints straight through; it serves the group's networkHelper, whose reverse is
     * LongResolverAdapter.
     */
    public static IntLongResolver toRemoteIntLongResolver(final IntPairLongResolver networkHelper) {
        if (networkHelper == null) return null;
        return new IntLongResolver.Stub() {
            @Override
            public final long resolve(int i, int j) throws RemoteException {
                return networkHelper.resolve(i, j);
            }
        };
    }

    public static RemoteCondition toRemoteCondition(final Condition condition) {
        if (condition == null) return null;
        return new RemoteCondition.Stub() {
            @Override
            public final boolean check(ListCallback callback) throws RemoteException {
                // The ListCallback argument arrives as a remote proxy, so it is wrapped as a
                // LocalListCallback before the local condition sees it; ConditionAdapter does the
                // opposite hop, so a callback that crosses twice is wrapped twice.
                return condition.check(toLocalListCallbackRemote(callback));
            }
        };
    }

    /**
     * Resolves a Uri from two strings via the local callback; it serves the group's fileInfo, and
     * toLocalUriCallback is the reverse.
     */
    public static UriResolver toRemoteUriCallback(final UriCallback callback) {
        if (callback == null) return null;
        return new UriResolver.Stub() {
            @Override
            public final Uri resolve(String name, String type) throws RemoteException {
                return callback.resolve(name, type);
            }
        };
    }

    /**
     * Turns a remote ListCallback proxy into a local one; after a binder failure, which is logged,
     * setList loses the list and isReady reports false.
     */
    public static LocalListCallback toLocalListCallbackRemote(final ListCallback callback) {
        if (callback == null) return null;
        return new LocalListCallback() {
            @Override
            public final void setList(List<String> list) {
                try {
                    callback.setList(list);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final boolean isReady() {
                try {
                    return callback.isReady();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    public static RangeFilter toRemoteRangeFilter(final RangeListener range) {
        if (range == null) return null;
        return new RangeFilter.Stub() {
            @Override
            public final boolean filter(long l1, long l2, RunnableCallback callback) throws RemoteException {
                // As in toRemoteCondition, the runnable argument is a remote proxy, wrapped by
                // toLocalRunnable so the local range listener can call back across the binder;
                // RangeFilterAdapter is the matching reverse.
                return range.filter(l1, l2, toLocalRunnable(callback));
            }
        };
    }

    /**
     * A failed remote run is logged and not reported, so the local caller cannot tell whether the
     * runnable ran.
     */
    public static LocalRunnable toLocalRunnable(final RunnableCallback runnable) {
        if (runnable == null) return null;
        return new LocalRunnable() {
            @Override
            public final void onRun() {
                try {
                    runnable.onRun();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * This stub does not filter a null info; that check lives only in ActionAdapter on the other
     * side, so whatever the remote caller sends reaches storeHelper.
     */
    public static ActionHandler toRemoteAction(final ActionCallback storeHelper) {
        if (storeHelper == null) return null;
        return new ActionHandler.Stub() {
            @Override
            public final void onAction(DownloadInfo info, BaseException e, int actionType) throws RemoteException {
                storeHelper.onAction(info, e, actionType);
            }
        };
    }

    /**
     * JSON crosses the binder as a string: setJson parses it back into a JSONObject before handing
     * it to the local provider, and getJson returns the provider's string as is.
     */
    public static JsonCallback toRemoteJsonCallback(final JsonProvider tag) {
        if (tag == null) return null;
        return new JsonCallback.Stub() {
            @Override
            public final void setJson(String json) throws RemoteException {
                // An empty or null string is ignored rather than parsed, and malformed JSON is
                // logged and dropped, so the provider only ever receives a parsed object.
                if (TextUtils.isEmpty(json)) return;
                try {
                    JSONObject object = new JSONObject(json);
                    tag.setJson(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final String getJson() throws RemoteException {
                return tag.getJson();
            }

            @Override
            public final int[] getIds() throws RemoteException {
                // Ids are read only when the provider is a JsonCallbackBase, such as a
                // JsonCallbackAdapter from an earlier hop; any other provider yields null.
                if (tag instanceof JsonCallbackBase){
                    return ((JsonCallbackBase) tag).getIds();
                }else {
                    return null;
                }
            }
        };
    }

    /**
     * Exposes the group's errorHandler, which maps a long to an int; LongToIntResolverAdapter is
     * its reverse.
     */
    public static IntResolver toRemoteIntResolver(final LongIntResolver errorHandler) {
        if (errorHandler == null) return null;
        return new IntResolver.Stub() {
            @Override
            public final int resolve(long l) throws RemoteException {
                return errorHandler.resolve(l);
            }
        };
    }

    /**
     * Exposes the group's progressTracker readiness check as a plain boolean getter;
     * BooleanSupplierAdapter is its reverse.
     */
    public static BooleanSupplier toRemoteBooleanSupplier(final ReadyCheck progressTracker) {
        if (progressTracker == null) return null;
        return new BooleanSupplier.Stub() {
            @Override
            public final boolean getBoolean() throws RemoteException {
                return progressTracker.isReady();
            }
        };
    }

    /**
     * Every getter is a binder call, and null remote objects become null fields. The first
     * RemoteException abandons the partly built group and returns null, so the caller gets either
     * a group whose every field was read or nothing.
     */
    public static DownloadListenerGroup fromRemoteTask(TaskBinder task) {
        if (task == null) return null;

        try {
            // The DownloadInfo is fetched first because the group is constructed around it; every
            // other field is assigned afterwards.
            DownloadListenerGroup listenerGroup = new DownloadListenerGroup(task.getDownloadInfo());
            IntResolver errorHandler = task.getIntResolver();
            // Each ternary keeps a null remote object as a null field instead of wrapping it,
            // matching the null-to-null rule of the toLocal* helpers used on the other lines.
            listenerGroup.errorHandler = errorHandler == null ? null : new LongToIntResolverAdapter(errorHandler);
            listenerGroup.resultCallback = toLocalCallback(task.getCallback());
            BooleanSupplier progressTracker = task.getBooleanSupplier();
            listenerGroup.progressTracker = progressTracker == null ? null : new BooleanSupplierAdapter(progressTracker);
            ActionHandler storeHelper = task.getActionHandler();
            listenerGroup.storeHelper = storeHelper == null ? null : new ActionAdapter(storeHelper);
            JsonCallback taskRef = task.getJsonCallback();
            listenerGroup.taskRef = taskRef == null ? null : new JsonCallbackAdapter(taskRef);
            RemoteCondition retryPolicy = task.getCondition();
            listenerGroup.retryPolicy = retryPolicy == null ? null : new ConditionAdapter(retryPolicy);
            RangeFilter chunkStore = task.getRangeFilter();
            listenerGroup.chunkStore = chunkStore == null ? null : new RangeFilterAdapter(chunkStore);
            listenerGroup.fileInfo = toLocalUriCallback(task.getUriResolver());
            listenerGroup.taskStatusHolder = toLocalFilter(task.getStatusFilter());
            IntLongResolver networkHelper = task.getIntLongResolver();
            listenerGroup.networkHelper = networkHelper == null ? null : new LongResolverAdapter(networkHelper);
            TaskControl connectionInfo = task.getTaskControl();
            listenerGroup.connectionInfo = connectionInfo == null ? null : new TaskControlAdapter(connectionInfo);

            // The single main, sub and notification listeners are keyed by the binder proxy's hash code
            Listener mainListener = task.getListener(ListenerType.MAIN.ordinal());
            if (mainListener != null) listenerGroup.setMainListener(mainListener.hashCode(), toLocalListener(mainListener));
            Listener subListener = task.getListener(ListenerType.SUB.ordinal());
            if (subListener != null) listenerGroup.setSubListener(subListener.hashCode(), toLocalListener(subListener));
            Listener notificationListener = task.getListener(ListenerType.NOTIFICATION.ordinal());
            if (notificationListener != null) {
                listenerGroup.setNotificationListener(notificationListener.hashCode(), toLocalListener(notificationListener));
            }

            // The indexed listeners of each type are loaded apart from the single ones above;
            // bindListeners keys them by the id the remote stub reports, which is its own
            // listener's hash code, not by the proxy's hash code.
            bindListeners(listenerGroup, task, ListenerType.MAIN);
            bindListeners(listenerGroup, task, ListenerType.SUB);
            bindListeners(listenerGroup, task, ListenerType.NOTIFICATION);

            return listenerGroup;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies every listener of one type from the remote task into a SparseArray and hands it to
     * the group in one replaceListeners call, even when the count is 0 and the map is empty.
     */
    private static void bindListeners(DownloadListenerGroup listenerGroup, TaskBinder task, ListenerType type) throws RemoteException {
        SparseArray<DownloadListener> map = new SparseArray<>();
        // The loop condition makes a fresh getListenerCount binder call on each pass; with a
        // steady count of 3, this makes four count calls and three getListenerAt calls.
        for (int i = 0; i < task.getListenerCount(type.ordinal()); i++) {
            Listener listener = task.getListenerAt(type.ordinal(), i);
            // A null entry is skipped, so the map may hold fewer entries than the count; equal ids
            // overwrite each other, keeping the later listener.
            if (listener != null) {
                map.put(listener.getId(), toLocalListener(listener));
            }
        }
        listenerGroup.replaceListeners(map, type);
    }

    /**
     * Wraps a remote DownloadCallback for local use; after a binder failure onResult does nothing,
     * confirm answers false and getMessage gives null.
     */
    public static ResultCallback toLocalCallback(final DownloadCallback callback) {
        if (callback == null) return null;

        return new ResultCallback() {
            @Override
            public final void onResult(int code, DownloadInfo info, String title, String desc) {
                try {
                    callback.onResult(code, info, title, desc);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final boolean confirm(boolean confirm) {
                try {
                    return callback.confirm(confirm);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public final String getMessage() {
                try {
                    return callback.getMessage();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
    }

    /**
     * Exposes a local LocalTaskControl as a binder stub, serving the group's connectionInfo;
     * TaskControlAdapter is its reverse and maps binder failures back into BaseException.
     */
    public static TaskControl toRemoteTaskControl(final LocalTaskControl localControl) {
        if (localControl == null) return null;
        return new TaskControl.Stub() {
            @Override
            public final void execute(DownloadInfo info) throws RemoteException {
                try {
                    localControl.execute(info);
                } catch (BaseException e) {
                    // The stub method may only throw RemoteException, so the checked BaseException
                    // is rethrown unchecked as IllegalArgumentException, with the original as its
                    // cause.
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            public final boolean isTaskRunning(DownloadInfo info) throws RemoteException {
                return localControl.isTaskRunning(info);
            }
        };
    }

    /**
     * Wraps a remote RemoteFilter; a binder failure makes all three checks answer false, so an
     * unreachable task reads as neither pending, running nor finished.
     */
    public static Filter toLocalFilter(final RemoteFilter statusHolder) {
        if (statusHolder == null) return null;
        return new Filter() {
            @Override
            public final boolean isPendingStatus(DownloadInfo downloadInfo) {
                try {
                    return statusHolder.isPendingStatus(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public final boolean isRunningStatus(DownloadInfo downloadInfo) {
                try {
                    return statusHolder.isRunningStatus(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public final boolean isFinishedStatus(DownloadInfo downloadInfo) {
                try {
                    return statusHolder.isFinishedStatus(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    /**
     * Exposes a LocalListCallback as a binder stub; ConditionAdapter uses it to pass a local list
     * callback into a remote condition check.
     */
    public static ListCallback toRemoteListCallback(final LocalListCallback listCallback) {
        if (listCallback == null) return null;
        return new ListCallback.Stub() {
            @Override
            public final void setList(List<String> list) {
                listCallback.setList(list);
            }

            @Override
            public final boolean isReady() {
                return listCallback.isReady();
            }
        };
    }

    /**
     * Exposes an IntPairListener as a binder stub; toLocalIntPairListener below is its reverse and
     * logs binder failures instead of throwing them.
     */
    public static IntPairCallback toRemoteIntPairListener(final IntPairListener pairListener) {
        if (pairListener == null) return null;
        return new IntPairCallback.Stub() {
            @Override
            public final void onIntPair(int i, int j) {
                pairListener.onIntPair(i, j);
            }
        };
    }

    public static IntPairListener toLocalIntPairListener(final IntPairCallback pairCallback) {
        if (pairCallback == null) return null;
        return new IntPairListener() {
            @Override
            public final void onIntPair(int i, int j) {
                try {
                    pairCallback.onIntPair(i, j);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        };
    }

    /**
     * Exposes a LocalRunnable as a binder stub; RangeFilterAdapter uses it to pass a runnable into
     * a remote range filter, where toLocalRunnable wraps it again.
     */
    public static RunnableCallback toRemoteRunnable(final LocalRunnable localRunnable) {
        if (localRunnable == null) return null;
        return new RunnableCallback.Stub() {
            @Override
            public final void onRun() throws RemoteException {
                localRunnable.onRun();
            }
        };
    }

    /**
     * Wraps a remote UriResolver for the group's fileInfo; a binder failure yields a null Uri.
     */
    public static UriCallback toLocalUriCallback(final UriResolver callback) {
        if (callback == null) return null;
        return new UriCallback() {
            @Override
            public final Uri resolve(String host, String path) {
                try {
                    return callback.resolve(host, path);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
    }

    /**
     * Each event is a binder call made on the calling thread, and any move to the main thread is
     * left to the toRemoteListener stub on the far side; binder failures are logged and that event
     * is lost.
     */
    public static DownloadListener toLocalListener(final Listener listener) {
        if (listener == null) return null;

        // Returning an ExtendedListener lets a listener that crosses twice keep onConnected, since
        // toRemoteListener forwards that event only to ExtendedListener instances.
        return new ExtendedListener() {
            @Override
            public void onConnected(DownloadInfo downloadInfo) {
                try {
                    listener.onConnected(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPrepare(DownloadInfo downloadInfo) {
                try {
                    listener.onPrepare(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(DownloadInfo downloadInfo) {
                try {
                    listener.onStart(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                try {
                    listener.onProgress(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted(DownloadInfo downloadInfo) {
                try {
                    listener.onCompleted(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRetry(DownloadInfo downloadInfo) {
                try {
                    listener.onRetry(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(DownloadInfo downloadInfo, BaseException e) {
                try {
                    listener.onFailed(downloadInfo, e);
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onPause(DownloadInfo downloadInfo) {
                try {
                    listener.onPause(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(DownloadInfo downloadInfo) {
                try {
                    listener.onSuccess(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCanceled(DownloadInfo downloadInfo) {
                try {
                    listener.onCanceled(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartDetailed(DownloadInfo downloadInfo, BaseException e) {
                try {
                    listener.onStartDetailed(downloadInfo, e);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onProgressDetailed(DownloadInfo downloadInfo, BaseException e) {
                try {
                    listener.onProgressDetailed(downloadInfo, e);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
            }
        };
    }
}
