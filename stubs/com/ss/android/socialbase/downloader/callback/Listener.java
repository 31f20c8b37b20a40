/* Stand-in for the downloader library's remote download listener: the status events of one download (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import android.os.Binder;
import android.os.RemoteException;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public interface Listener {
    /** The local listener's identity. */
    int getId() throws RemoteException;

    void onPrepare(DownloadInfo downloadInfo) throws RemoteException;

    void onStart(DownloadInfo downloadInfo) throws RemoteException;

    void onProgress(DownloadInfo downloadInfo) throws RemoteException;

    void onCompleted(DownloadInfo downloadInfo) throws RemoteException;

    void onRetry(DownloadInfo downloadInfo) throws RemoteException;

    void onPause(DownloadInfo downloadInfo) throws RemoteException;

    void onCanceled(DownloadInfo downloadInfo) throws RemoteException;

    void onSuccess(DownloadInfo downloadInfo) throws RemoteException;

    void onConnected(DownloadInfo downloadInfo) throws RemoteException;

    void onFailed(DownloadInfo downloadInfo, BaseException e) throws RemoteException;

    void onStartDetailed(DownloadInfo downloadInfo, BaseException e) throws RemoteException;

    void onProgressDetailed(DownloadInfo downloadInfo, BaseException e) throws RemoteException;

    /** The binder side, usable in one process. */
    abstract class Stub extends Binder implements Listener {
    }
}
