/*
 * Exposes a remote RemoteCondition as a local Condition, installed as a group's retryPolicy by
 * fromRemoteTask.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.callback.Condition;
import com.ss.android.socialbase.downloader.callback.LocalListCallback;
import com.ss.android.socialbase.downloader.callback.RemoteCondition;

final class ConditionAdapter implements Condition {

    final RemoteCondition delegate;

    ConditionAdapter(RemoteCondition delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean check(LocalListCallback callback) {
        try {
            // The list callback is wrapped as a stub so the remote side can call back into this
            // process; a binder failure gives false.
            return delegate.check(RemoteBridge.toRemoteListCallback(callback));
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
