/*
 * Exposes a remote RangeFilter as a local RangeListener, installed as a group's chunkStore by
 * fromRemoteTask.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.callback.RangeFilter;
import com.ss.android.socialbase.downloader.callback.RangeListener;
import com.ss.android.socialbase.downloader.callback.LocalRunnable;

final class RangeFilterAdapter implements RangeListener {

    final RangeFilter delegate;

    RangeFilterAdapter(RangeFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean filter(long from, long to, LocalRunnable l) {
        try {
            // The runnable becomes a stub that the remote side can invoke back here; a binder
            // failure gives false.
            return delegate.filter(from, to, RemoteBridge.toRemoteRunnable(l));
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
