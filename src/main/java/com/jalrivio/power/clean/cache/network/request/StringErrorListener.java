/*
 * Forwards a Volley error for a StringRequest to StringRequest.handleError, which prints its stack
 * trace and signals onFailure.
 */
package com.jalrivio.power.clean.cache.network.request;

import com.jalrivio.power.clean.cache.network.LoadCallback;

import com.android.volley.VolleyError;
import com.android.volley.Response;

final class StringErrorListener implements Response.ErrorListener {
    private final String url;
    private final LoadCallback callback;

    StringErrorListener(String url, LoadCallback loadCallback) {
        this.url = url;
        this.callback = loadCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The error object is passed along, unlike in the JSON request's error path.
        StringRequest.handleError(this.callback, error);
    }
}
