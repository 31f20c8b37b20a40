/*
 * Exposes a remote IntLongResolver as the local IntPairLongResolver, installed as a group's
 * networkHelper by fromRemoteTask.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.downloader.IntPairLongResolver;
import com.ss.android.socialbase.downloader.callback.IntLongResolver;

final class LongResolverAdapter implements IntPairLongResolver {

    final IntLongResolver delegate;

    LongResolverAdapter(IntLongResolver delegate) {
        this.delegate = delegate;
    }

    @Override
    public long resolve(int i, int j) {
        try {
            return delegate.resolve(i, j);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only after a binder failure, which resolves to 0.
        return 0L;
    }
}
