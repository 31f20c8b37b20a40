/*
 * Exposes a remote BooleanSupplier as a local ReadyCheck, used by fromRemoteTask for a group's
 * progressTracker.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.callback.BooleanSupplier;
import com.ss.android.socialbase.downloader.callback.ReadyCheck;

final class BooleanSupplierAdapter implements ReadyCheck {

    final BooleanSupplier delegate;

    BooleanSupplierAdapter(BooleanSupplier checker) {
        delegate = checker;
    }

    @Override
    public final boolean isReady() {
        try {
            return delegate.getBoolean();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
