/*
 * Sends a POST whose body comes from ApiEncryption.encryptRequest, built from the context, session
 * id, app key and body parameters, and turns the reply into the caller's type through
 * ApiEncryption.parseResponse. Volley calls getHeaders and getBody while dispatching. A reply
 * reaches handleResponse through JsonSuccessListener, and a network error reaches handleError
 * through ErrorListenerWrapper. Either path ends in onSuccess or onFailure on the LoadCallback,
 * unless that callback is null.
 */
package com.jalrivio.power.clean.cache.network.request;

import android.content.Context;

import com.jalrivio.power.clean.cache.network.ApiEncryption;
import com.jalrivio.power.clean.cache.network.LoadCallback;
import com.jalrivio.power.clean.cache.network.model.StringDataResponse;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class JsonPostRequest extends com.android.volley.toolbox.StringRequest {
    private String appKey;
    private Context context;
    private String sessionId;
    private Map<String, String> headers;
    private Map<String, String> queryParams;
    private Map<String, String> bodyParams;

    public <T> JsonPostRequest(Context context, String appKey, String sessionId, Map<String, String> headers, Map<String, String> bodyParams, LoadCallback<T> loadCallback, Type type) {
        // The session id is passed where the listener expects a url, so that listener's url field
        // holds the session id. The setting clean.api.url points the request at another server.
        super(1, System.getProperty("clean.api.url", "http://api.service.example/v1/entry"), new JsonSuccessListener(sessionId, headers, bodyParams, type, loadCallback), new ErrorListenerWrapper(loadCallback));
        this.context = context;
        this.appKey = appKey;
        this.sessionId = sessionId;
        this.headers = headers;
        // queryParams is always null in this class, so getBody always starts from an empty query
        // map.
        this.queryParams = null;
        this.bodyParams = bodyParams;
        // Each attempt may wait up to 25000 ms before Volley retries with its default count and
        // backoff multiplier.
        setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Replies are never cached, so every call reaches the server.
        setShouldCache(false);
    }

    static final void handleResponse(Map headers, Map queryParams, Map bodyParams, Type type, LoadCallback loadCallback, String response) {
        StringBuilder sb = new StringBuilder("[EVolleyRequest]headers=");
        sb.append(headers == null ? "null" : headers.toString());
        sb = new StringBuilder("[EVolleyRequest]queryParams=");
        sb.append(queryParams == null ? "null" : queryParams.toString());
        sb = new StringBuilder("[EVolleyRequest]bodyParams=");
        sb.append(bodyParams == null ? "null" : bodyParams.toString());
        // A null parse result is reported as onFailure; any other object is handed to onSuccess
        // unchanged.
        Object parseResponse = ApiEncryption.parseResponse(response, type);
        if (parseResponse == null) {
            if (loadCallback != null) {
                loadCallback.onFailure();
            }
        } else if (loadCallback != null) {
            loadCallback.onSuccess(parseResponse);
        }
    }

    /**
     * Callers get no error detail, only the fact that the request failed; a null callback makes
     * the failure silent.
     */
    static final void handleError(LoadCallback loadCallback) {
        if (loadCallback != null) {
            loadCallback.onFailure();
        }
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Copies into a new map so Volley never holds the caller's map, and returns an empty map
        // rather than null when no headers were given.
        Map<String, String> map = new HashMap<>();
        if (this.headers != null) {
            map.putAll(this.headers);
        }
        return map;
    }

    @Override
    protected final Map<String, String> getParams() throws AuthFailureError {
        // getBody is overridden and builds its own body, so these params do not reach the request.
        return super.getParams();
    }

    @Override
    public final byte[] getBody() throws AuthFailureError {
        Context context = this.context;
        String sessionId = this.sessionId;
        String appKey = this.appKey;
        Map<String, String> map = this.queryParams;
        Map<String, String> queryMap = new HashMap<>();
        if (map != null) {
            queryMap.putAll(map);
        }
        StringBuilder stringBuilder = new StringBuilder("buildQueryParams : ");
        stringBuilder.append(queryMap);
        StringDataResponse request = ApiEncryption.encryptRequest(context, sessionId, appKey, queryMap, this.bodyParams);
        try {
            // The text is sent as UTF-8 bytes, matching the charset declared in
            // getBodyContentType.
            return new StringBuilder(request.toString()).toString().getBytes("UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(new StringBuilder("Encoding not supported: ").append("UTF-8").toString(), e);
        }
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
