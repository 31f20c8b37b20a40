/*
 * Turns a Volley network error into a plain failure callback for JsonPostRequest.
 */
package com.jalrivio.power.clean.cache.network.request;

import com.jalrivio.power.clean.cache.network.LoadCallback;

import com.android.volley.VolleyError;
import com.android.volley.Response;

final class ErrorListenerWrapper implements Response.ErrorListener {
    private final LoadCallback callback;

    ErrorListenerWrapper(LoadCallback loadCallback) {
        this.callback = loadCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The VolleyError is not passed on, so the callback learns only that the call failed.
        JsonPostRequest.handleError(this.callback);
    }
}
