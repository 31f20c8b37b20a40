package com.jalrivio.power.clean.cache.network.request;

import com.jalrivio.power.clean.cache.network.LoadCallback;

import com.u18b5.u18ca.u1889;
import com.u18b5.u18ca.u199f;

/**
 * Error listener for JsonPostRequest; the error object is dropped and only onFailure is called.
 */
final class ErrorListenerWrapper implements u199f.u18b5_2 {
    private final LoadCallback callback;

    ErrorListenerWrapper(LoadCallback loadCallback) {
        this.callback = loadCallback;
    }

    @Override
    public final void ᢵ(u1889 error) {
        JsonPostRequest.handleError(this.callback);
    }
}
