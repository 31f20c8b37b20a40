/* Stand-in for the downloader library's remote retry condition (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import android.os.Binder;
import android.os.RemoteException;

public interface RemoteCondition {
    boolean check(ListCallback callback) throws RemoteException;

    /** The binder side, usable in one process. */
    abstract class Stub extends Binder implements RemoteCondition {
    }
}
