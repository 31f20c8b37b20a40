/*
 * Receives a successful reply string from Volley and forwards it to
 * JsonPostRequest.handleResponse, along with the request's headers, params and target type, for
 * parsing and callback delivery.
 */
package com.jalrivio.power.clean.cache.network.request;

import com.jalrivio.power.clean.cache.network.LoadCallback;

import com.android.volley.Response;

import java.lang.reflect.Type;
import java.util.Map;

final class JsonSuccessListener implements Response.Listener {
    private final String url;
    private final Map headers;
    private final Map queryParams;
    private final Map bodyParams;
    private final Type type;
    private final LoadCallback callback;

    JsonSuccessListener(String url, Map headers, Map bodyParams, Type type, LoadCallback loadCallback) {
        this.url = url;
        this.headers = headers;
        // queryParams is always null, matching the JsonPostRequest that builds this listener.
        this.queryParams = null;
        this.bodyParams = bodyParams;
        this.type = type;
        this.callback = loadCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast holds because the base StringRequest delivers String replies.
        JsonPostRequest.handleResponse(this.headers, this.queryParams, this.bodyParams, this.type, this.callback, (String) obj);
    }
}
