/* Stand-in for the downloader library's remote file Uri resolver (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import android.net.Uri;
import android.os.Binder;
import android.os.RemoteException;

public interface UriResolver {
    Uri resolve(String name, String type) throws RemoteException;

    /** The binder side, usable in one process. */
    abstract class Stub extends Binder implements UriResolver {
    }
}
