package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.callback.DownloadListener;
import com.ss.android.socialbase.downloader.callback.TaskControl;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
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
        try {
            gone.execute(info);
            fail("a remote failure is reported");
        } catch (BaseException e) {
            assertEquals(1008, e.errorCode);
        }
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
        Thread worker = new Thread(() -> ListenerNotifier.dispatchToListeners(-4, listeners, true, new DownloadInfo(), null));
        worker.start();
        worker.join();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(java.util.Arrays.asList("listener1.onStart@main", "listener2.onStart@main"), calls);

        calls.clear();
        DownloadException failure = new DownloadException(1069, "terminated");
        ListenerNotifier.dispatchToListeners(-1, listeners, false, new DownloadInfo(), failure);
        assertEquals(java.util.Arrays.asList("listener1.onFailed@main", "listener2.onFailed@main"), calls);
    }
}
