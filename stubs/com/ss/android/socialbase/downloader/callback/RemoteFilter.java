/* Stand-in for the downloader library's remote status filter (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import android.os.Binder;
import android.os.RemoteException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public interface RemoteFilter {
    boolean isPendingStatus(DownloadInfo downloadInfo) throws RemoteException;

    boolean isRunningStatus(DownloadInfo downloadInfo) throws RemoteException;

    boolean isFinishedStatus(DownloadInfo downloadInfo) throws RemoteException;

    /** The binder side, usable in one process. */
    abstract class Stub extends Binder implements RemoteFilter {
    }
}
