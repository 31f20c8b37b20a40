/*
 * Exposes a remote TaskControl as a local LocalTaskControl, installed as a group's connectionInfo
 * by fromRemoteTask.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.callback.LocalTaskControl;
import com.ss.android.socialbase.downloader.callback.TaskControl;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

final class TaskControlAdapter implements LocalTaskControl {

    final TaskControl delegate;

    TaskControlAdapter(TaskControl delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute(DownloadInfo info) throws BaseException {
        try {
            delegate.execute(info);
        } catch (RemoteException e) {
            // Unlike the other adapters, execute does not swallow a binder failure; it is rethrown
            // as a BaseException with code 1008, so the caller's BaseException handling sees it.
            throw new BaseException(1008, e);
        }
    }

    @Override
    public final boolean isTaskRunning(DownloadInfo info) {
        try {
            return delegate.isTaskRunning(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // isTaskRunning reports false after a binder failure.
        return false;
    }
}
