package com.jalrivio.power.clean.cache.network.request;

import com.jalrivio.power.clean.cache.network.LoadCallback;

import com.u18b5.u18ca.u1889;
import com.u18b5.u18ca.u199f;

/**
 * Error listener for StringRequest; prints the stack trace, then reports failure without the
 * error.
 */
final class StringErrorListener implements u199f.u18b5_2 {
    private final String url;
    private final LoadCallback callback;

    StringErrorListener(String url, LoadCallback loadCallback) {
        this.url = url;
        this.callback = loadCallback;
    }

    @Override
    public final void ᢵ(u1889 error) {
        StringRequest.handleError(this.callback, error);
    }
}
