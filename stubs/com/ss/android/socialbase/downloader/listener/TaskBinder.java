/* Stand-in for the downloader library's remote task (the library cannot be had here): a listener group's record, listeners and callbacks in their remote forms. */
package com.ss.android.socialbase.downloader.listener;

import android.os.Binder;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.callback.ActionHandler;
import com.ss.android.socialbase.downloader.callback.BooleanSupplier;
import com.ss.android.socialbase.downloader.callback.DownloadCallback;
import com.ss.android.socialbase.downloader.callback.IntLongResolver;
import com.ss.android.socialbase.downloader.callback.IntResolver;
import com.ss.android.socialbase.downloader.callback.JsonCallback;
import com.ss.android.socialbase.downloader.callback.Listener;
import com.ss.android.socialbase.downloader.callback.RangeFilter;
import com.ss.android.socialbase.downloader.callback.RemoteCondition;
import com.ss.android.socialbase.downloader.callback.RemoteFilter;
import com.ss.android.socialbase.downloader.callback.TaskControl;
import com.ss.android.socialbase.downloader.callback.UriResolver;

public interface TaskBinder {
    DownloadInfo getDownloadInfo() throws RemoteException;

    IntResolver getIntResolver() throws RemoteException;

    /** The last listener set of the type whose ordinal is given. */
    Listener getListener(int type) throws RemoteException;

    int getListenerCount(int type) throws RemoteException;

    Listener getListenerAt(int type, int index) throws RemoteException;

    DownloadCallback getCallback() throws RemoteException;

    RemoteFilter getStatusFilter() throws RemoteException;

    BooleanSupplier getBooleanSupplier() throws RemoteException;

    ActionHandler getActionHandler() throws RemoteException;

    JsonCallback getJsonCallback() throws RemoteException;

    RemoteCondition getCondition() throws RemoteException;

    IntLongResolver getIntLongResolver() throws RemoteException;

    RangeFilter getRangeFilter() throws RemoteException;

    UriResolver getUriResolver() throws RemoteException;

    TaskControl getTaskControl() throws RemoteException;

    /** The binder side, usable in one process. */
    abstract class Stub extends Binder implements TaskBinder {
    }
}
