package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.callback.TaskControl;
import com.ss.android.socialbase.downloader.exception.BaseException;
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
}
