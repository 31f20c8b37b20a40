/* Stand-in for the downloader library's remote readiness check (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import android.os.RemoteException;

public interface BooleanSupplier {
    boolean getBoolean() throws RemoteException;
}
