/* Stand-in for the downloader library's remote task control (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import android.os.Binder;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public interface TaskControl {
    void execute(DownloadInfo info) throws RemoteException;

    boolean isTaskRunning(DownloadInfo info) throws RemoteException;

    /** The binder side, usable in one process. */
    abstract class Stub extends Binder implements TaskControl {
    }
}
