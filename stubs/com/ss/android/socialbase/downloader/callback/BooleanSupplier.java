/* Stand-in for the downloader library's remote readiness check (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import android.os.Binder;
import android.os.RemoteException;

public interface BooleanSupplier {
    boolean getBoolean() throws RemoteException;

    /** The binder side, usable in one process. */
    abstract class Stub extends Binder implements BooleanSupplier {
    }
}
