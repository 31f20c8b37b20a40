/* Stand-in for the downloader library's remote list callback (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import android.os.Binder;
import android.os.RemoteException;
import java.util.List;

public interface ListCallback {
    void setList(List<String> list) throws RemoteException;

    boolean isReady() throws RemoteException;

    /** The binder side, usable in one process. */
    abstract class Stub extends Binder implements ListCallback {
    }
}
