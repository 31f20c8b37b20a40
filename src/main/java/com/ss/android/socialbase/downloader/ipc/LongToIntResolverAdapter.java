/*
 * Exposes a remote IntResolver as the local LongIntResolver, installed as a group's errorHandler
 * by fromRemoteTask.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.downloader.LongIntResolver;
import com.ss.android.socialbase.downloader.callback.IntResolver;

final class LongToIntResolverAdapter implements LongIntResolver {

    final IntResolver delegate;

    LongToIntResolverAdapter(IntResolver delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int resolve(long i) {
        try {
            return delegate.resolve(i);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only after a binder failure, which resolves to 0.
        return 0;
    }
}
