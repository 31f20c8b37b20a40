/* Stand-in for the downloader library's remote action callback (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import android.os.Binder;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public interface ActionHandler {
    void onAction(DownloadInfo info, BaseException e, int actionType) throws RemoteException;

    /** The binder side, usable in one process. */
    abstract class Stub extends Binder implements ActionHandler {
    }
}
