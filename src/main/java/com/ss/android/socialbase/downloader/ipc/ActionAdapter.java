/*
 * Exposes a remote ActionHandler through the local ActionCallback interface;
 * RemoteBridge.fromRemoteTask installs it as a group's storeHelper.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.callback.ActionCallback;
import com.ss.android.socialbase.downloader.callback.ActionHandler;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

final class ActionAdapter implements ActionCallback {

    final ActionHandler delegate;

    ActionAdapter(ActionHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAction(DownloadInfo info, BaseException e, int actionType) {
        // A null info is dropped here, so the remote handler never receives one; a binder failure
        // is only logged.
        if (info == null) return;
        try {
            delegate.onAction(info, e, actionType);
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
    }
}
