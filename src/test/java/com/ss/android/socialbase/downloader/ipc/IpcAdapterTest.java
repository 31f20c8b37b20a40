package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.callback.DownloadListener;
import com.ss.android.socialbase.downloader.callback.TaskControl;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

import com.ss.android.socialbase.downloader.callback.LocalListCallback;
import com.ss.android.socialbase.downloader.callback.ResultCallback;
import com.ss.android.socialbase.downloader.constant.ListenerType;
import com.ss.android.socialbase.downloader.downloader.DownloadDispatcher;
import com.ss.android.socialbase.downloader.downloader.IDownloadCache;
import com.ss.android.socialbase.downloader.impls.DownloadCacheFactory;
import com.ss.android.socialbase.downloader.listener.ChunkInfo;
import com.ss.android.socialbase.downloader.listener.DownloadListenerGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class IpcAdapterTest {
    @Test
    public void taskControlPassesCallsThroughAndReportsARemoteFailure() throws Exception {
        List<DownloadInfo> executed = new ArrayList<>();
        DownloadInfo info = new DownloadInfo();
        new TaskControlAdapter(new TaskControl() {
            @Override
            public void execute(DownloadInfo downloadInfo) {
                executed.add(downloadInfo);
            }

            @Override
            public boolean isTaskRunning(DownloadInfo downloadInfo) {
                return true;
            }
        }).execute(info);
        assertSame(info, executed.get(0));

        TaskControlAdapter gone = new TaskControlAdapter(new TaskControl() {
            @Override
            public void execute(DownloadInfo downloadInfo) throws RemoteException {
                throw new RemoteException("process died");
            }

            @Override
            public boolean isTaskRunning(DownloadInfo downloadInfo) throws RemoteException {
                throw new RemoteException("process died");
            }
        });
        // A RemoteException from execute comes back as a BaseException with error code 1008.
        try {
            gone.execute(info);
            fail("a remote failure is reported");
        } catch (BaseException e) {
            assertEquals(1008, e.errorCode);
        }
        // From isTaskRunning the same failure reads as not running, and nothing is thrown.
        assertFalse(gone.isTaskRunning(info));
    }

    @Test
    public void everyListenerGetsTheStatusOnTheMainThreadWhenAskedFromAnother() throws Exception {
        List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
        android.util.SparseArray<DownloadListener> listeners = new android.util.SparseArray<>();
        for (int id = 1; id <= 2; id++) {
            String name = "listener" + id;
            listeners.put(id, (DownloadListener) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{DownloadListener.class}, (proxy, method, args) -> {
                        boolean onMain = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
                        calls.add(name + "." + method.getName() + (onMain ? "@main" : ""));
                        return null;
                    }));
        }
        // Called from a worker with the third argument true, so the calls reach the listeners on
        // the main looper once idleMainLooper runs it; status -4 maps to onStart.
        Thread worker = new Thread(() -> ListenerNotifier.dispatchToListeners(-4, listeners, true, new DownloadInfo(), null));
        worker.start();
        worker.join();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(java.util.Arrays.asList("listener1.onStart@main", "listener2.onStart@main"), calls);

        calls.clear();
        DownloadException failure = new DownloadException(1069, "terminated");
        // Called from the test thread, which is the main looper thread under Robolectric, so with
        // false the calls arrive at once; -1 maps to onFailed.
        ListenerNotifier.dispatchToListeners(-1, listeners, false, new DownloadInfo(), failure);
        assertEquals(java.util.Arrays.asList("listener1.onFailed@main", "listener2.onFailed@main"), calls);
    }

    /** A listener that writes "name.method" for each status it is given. */
    private static DownloadListener recorder(String name, List<String> calls) {
        return (DownloadListener) java.lang.reflect.Proxy.newProxyInstance(DownloadListener.class.getClassLoader(),
                new Class<?>[]{DownloadListener.class}, (proxy, method, args) -> {
                    // Proxies send hashCode, equals and toString through this handler too; a null
                    // for the first two would throw on unboxing, so they get identity answers and
                    // toString gets the name.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                                : method.getName().equals("equals") ? proxy == args[0] : name;
                    }
                    calls.add(name + "." + method.getName());
                    return null;
                });
    }

    @Test
    public void conditionAndRangeFilterPassCallsThroughAndFallBackOnARemoteFailure() {
        List<String> seen = new ArrayList<>();
        LocalListCallback names = new LocalListCallback() {
            @Override
            public void setList(List<String> list) {
                seen.addAll(list);
            }

            @Override
            public boolean isReady() {
                return true;
            }
        };
        ConditionAdapter condition = new ConditionAdapter(callback -> {
            callback.setList(java.util.Collections.singletonList("game.apk"));
            return callback.isReady();
        });
        // The condition filled the list through the callback and returned its isReady.
        assertTrue(condition.check(names));
        RangeFilterAdapter range = new RangeFilterAdapter((from, to, callback) -> {
            callback.onRun();
            return to > from;
        });
        // The filter ran the callback before returning, so "ran" follows "game.apk"; 99 > 0 gives
        // true.
        assertTrue(range.filter(0, 99, () -> seen.add("ran")));
        assertEquals(java.util.Arrays.asList("game.apk", "ran"), seen);

        // A RemoteException in either remote call turns into false instead of escaping.
        assertFalse(new ConditionAdapter(callback -> {
            throw new RemoteException("process died");
        }).check(names));
        assertFalse(new RangeFilterAdapter((from, to, callback) -> {
            throw new RemoteException("process died");
        }).filter(0, 99, () -> seen.add("ran")));
    }

    @Test
    public void dispatcherMovesATaskRecordToTheOtherSideWhenItsFlagChanges() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Act as the app's ":downloader" process; the finally block puts the name back for later
        // tests.
        ShadowApplication.setProcessName(app + ":downloader");
        try {
            DownloadInfo info = new DownloadInfo();
            info.id = 41;
            info.chunkCount = 2;
            IDownloadCache remote = DownloadCacheFactory.getCache(true);
            IDownloadCache local = DownloadCacheFactory.getCache(false);
            remote.updateInfo(info);
            remote.setSegments(41, java.util.Arrays.asList(new ChunkInfo(41, 0, 0, 99, -1), new ChunkInfo(41, 1, 100, 199, -1)));
            DownloadDispatcher dispatcher = DownloadDispatcher.getInstance();
            // With the flag set, syncTaskInfo moves the record and both segments from the remote
            // cache to the local one, returns the local cache and clears the flag to 0.
            dispatcher.setFlag(41, true);

            assertSame(local, dispatcher.syncTaskInfo(new DownloadListenerGroup(info)));
            assertSame(info, local.getDownloadInfo(41));
            assertEquals(100, local.getSegments(41).get(1).startOffset);
            assertEquals(0, dispatcher.getFlagValue(41));
        } finally {
            ShadowApplication.setProcessName(app);
        }
    }

    @Test
    public void aListenerGroupHandsAStatusToTheListenersOfItsTypeOnly() {
        List<String> calls = new ArrayList<>();
        DownloadInfo info = new DownloadInfo();
        info.id = 42;
        DownloadListenerGroup running = new DownloadListenerGroup(info);
        // A task with id 42 is already in the cache, so a second group for the same record
        // attaches to it.
        DownloadDispatcher.getInstance().getDownloadCache(42).addTask(running);
        DownloadListenerGroup again = new DownloadListenerGroup(info);
        again.setMainListener(1, recorder("main", calls));
        again.setSubListener(2, recorder("sub", calls));
        again.setNotificationListener(3, recorder("notification", calls));

        // Attaching carries over the main and sub listeners but not the notification one: MAIN
        // counts 1, NOTIFICATION 0.
        again.attachToRunningTask();
        assertEquals(1, running.getListenerCount(ListenerType.MAIN));
        assertEquals(0, running.getListenerCount(ListenerType.NOTIFICATION));
        ListenerNotifier.dispatchToListeners(-4, running.getListenerArray(ListenerType.SUB), false, info, null);
        assertEquals("[sub.onStart]", calls.toString());
    }

    @Test
    public void remoteBridgeRoundTripsALocalGroupAndCallsReachItsListeners() {
        List<String> calls = new ArrayList<>();
        DownloadInfo info = new DownloadInfo();
        DownloadListenerGroup group = new DownloadListenerGroup(info);
        group.setMainListener(8, recorder("main", calls));
        group.setSubListener(7, recorder("sub", calls));
        group.resultCallback = new ResultCallback() {
            @Override
            public void onResult(int code, DownloadInfo downloadInfo, String title, String desc) {
                calls.add("result." + code);
            }

            @Override
            public boolean confirm(boolean confirm) {
                return confirm;
            }

            @Override
            public String getMessage() {
                return "kept";
            }
        };

        // Round trip through the remote form; the copy keeps the same DownloadInfo object.
        DownloadListenerGroup copy = RemoteBridge.fromRemoteTask(RemoteBridge.toRemoteTask(group));
        assertSame(info, copy.downloadInfo);
        copy.getListenerAt(ListenerType.SUB, 0).onSuccess(info);
        copy.listenersByType.get(ListenerType.MAIN).onPause(info);
        assertEquals("sub runs at once; main waits for the main thread", "[sub.onSuccess]", calls.toString());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The result callback passes through unchanged: code 3 arrives and getMessage still gives
        // "kept".
        copy.resultCallback.onResult(3, info, null, null);
        assertEquals("[sub.onSuccess, main.onPause, result.3]", calls.toString());
        assertEquals("kept", copy.resultCallback.getMessage());
    }
}
