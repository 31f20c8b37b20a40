/* Stand-in for the downloader library's remote long to int resolver (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import android.os.Binder;
import android.os.RemoteException;

public interface IntResolver {
    int resolve(long value) throws RemoteException;

    /** The binder side, usable in one process. */
    abstract class Stub extends Binder implements IntResolver {
    }
}
