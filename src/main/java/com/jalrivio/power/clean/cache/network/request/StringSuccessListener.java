/*
 * Receives Volley's success reply for a StringRequest and forwards it, with the stored headers, to
 * StringRequest.handleSuccess, which passes the raw string to the callback.
 */
package com.jalrivio.power.clean.cache.network.request;

import com.jalrivio.power.clean.cache.network.LoadCallback;

import com.android.volley.Response;

import java.util.Map;

final class StringSuccessListener implements Response.Listener {
    private final String url;
    private final Map headers;
    private final Map queryParams;
    private final LoadCallback callback;

    StringSuccessListener(String url, Map headers, LoadCallback loadCallback) {
        this.url = url;
        this.headers = headers;
        // queryParams is always null, so handleSuccess gets null params.
        this.queryParams = null;
        this.callback = loadCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        StringRequest.handleSuccess(this.headers, this.queryParams, this.callback, (String) obj);
    }
}
