/* Stand-in for the downloader library's remote JSON tag holder (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import android.os.Binder;
import android.os.RemoteException;

public interface JsonCallback {
    void setJson(String json) throws RemoteException;

    String getJson() throws RemoteException;

    int[] getIds() throws RemoteException;

    /** The binder side, usable in one process. */
    abstract class Stub extends Binder implements JsonCallback {
    }
}
