/*
 * Exposes a remote JsonCallback as a local JsonCallbackBase, carrying JSON as strings over the
 * binder; fromRemoteTask installs it as taskRef.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.callback.JsonCallbackBase;
import com.ss.android.socialbase.downloader.callback.JsonCallback;

import org.json.JSONObject;

final class JsonCallbackAdapter extends JsonCallbackBase {

    final JsonCallback delegate;

    JsonCallbackAdapter(JsonCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void setJson(JSONObject tag) {
        // A null object is not sent, so the remote side only receives serialized objects.
        if (tag == null) return;
        try {
            delegate.setJson(tag.toString());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getJson() {
        try {
            return delegate.getJson();
        } catch (RemoteException e) {
            e.printStackTrace();
            // On failure getJson gives an empty string, while getIds below gives null.
            return "";
        }
    }

    @Override
    public int[] getIds() {
        try {
            return delegate.getIds();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }
}
