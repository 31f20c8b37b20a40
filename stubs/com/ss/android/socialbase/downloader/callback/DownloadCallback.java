/* Stand-in for the downloader library's remote result callback (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import android.os.Binder;
import android.os.RemoteException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public interface DownloadCallback {
    void onResult(int code, DownloadInfo info, String title, String desc) throws RemoteException;

    boolean confirm(boolean confirm) throws RemoteException;

    String getMessage() throws RemoteException;

    /** The binder side, usable in one process. */
    abstract class Stub extends Binder implements DownloadCallback {
    }
}
