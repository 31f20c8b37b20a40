/*
 * Issues a GET to the given url with optional headers and delivers the raw reply string to a
 * LoadCallback, unparsed. StringSuccessListener and StringErrorListener route Volley's outcome to
 * handleSuccess or handleError. getParams and getBody also cover other methods, form-encoding
 * bodyParams and multiParams for POST, PUT and DELETE, but the constructor always uses method 0
 * and leaves bodyParams null.
 */
package com.jalrivio.power.clean.cache.network.request;

import android.text.TextUtils;

import com.jalrivio.power.clean.cache.network.LoadCallback;

import com.android.volley.VolleyError;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class StringRequest extends com.android.volley.toolbox.StringRequest {
    /**
     * Holds the constructor's headers map; getHeaders hands it to Volley as is whenever it is
     * non-null.
     */
    public final Map<String, String> params;
    public final Map<String, String> bodyParams;
    /**
     * Form fields with repeated keys; each non-null value in a key's array adds its own key=value
     * pair.
     */
    public Map<String, String[]> multiParams;

    public StringRequest(String url, Map<String, String> headers, LoadCallback<String> loadCallback) {
        // Method 0 is Volley's GET.
        super(0, url, new StringSuccessListener(url, headers, loadCallback), new StringErrorListener(url, loadCallback));
        this.params = headers;
        this.bodyParams = null;
        // Each attempt may wait up to 20000 ms, with Volley's default retry count and backoff
        // multiplier.
        setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    static final void handleSuccess(Map headers, Map queryParams, LoadCallback loadCallback, String response) {
        StringBuilder sb = new StringBuilder("headers=");
        sb.append(headers == null ? "null" : headers.toString());
        sb = new StringBuilder("params=");
        sb.append(queryParams == null ? "null" : queryParams.toString());
        // The reply is passed on untouched; with a null callback it is dropped.
        if (loadCallback != null) {
            loadCallback.onSuccess(response);
        }
    }

    static final void handleError(LoadCallback loadCallback, VolleyError error) {
        // error is dereferenced first, so a null error throws before the callback is told of the
        // failure.
        error.printStackTrace();
        if (loadCallback != null) {
            loadCallback.onFailure();
        }
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the caller's map itself, not a copy, so later changes to it show up; without
        // headers Volley's default applies.
        return this.params == null ? super.getHeaders() : this.params;
    }

    @Override
    protected final Map<String, String> getParams() throws AuthFailureError {
        // For GET this returns a copy of bodyParams, empty whenever bodyParams is null; other
        // methods use Volley's default.
        if (getMethod() == 0) {
            Map<String, String> map = new HashMap<>();
            if (this.bodyParams != null) {
                map.putAll(this.bodyParams);
            }
            return map;
        }
        return super.getParams();
    }

    @Override
    public final byte[] getBody() throws AuthFailureError {
        // Volley's DELETE (3), POST (1) and PUT (2) get a form-encoded body built here; any other
        // method falls back to Volley's default body.
        if (getMethod() == 3 || getMethod() == 1 || getMethod() == 2) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                if (this.bodyParams != null) {
                    for (Map.Entry<String, String> entry : this.bodyParams.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Entries with an empty key or a null value are skipped: {a=1, b=null}
                        // yields "a=1&".
                        if (!(TextUtils.isEmpty(key) || value == null)) {
                            stringBuilder.append(URLEncoder.encode(key, "UTF-8"));
                            stringBuilder.append('=');
                            stringBuilder.append(URLEncoder.encode(value, "UTF-8"));
                            stringBuilder.append('&');
                        }
                    }
                }
                if (this.multiParams != null) {
                    for (Map.Entry<String, String[]> entry2 : this.multiParams.entrySet()) {
                        String key = entry2.getKey();
                        String[] values = entry2.getValue();
                        if (!(TextUtils.isEmpty(key) || values == null || values.length <= 0)) {
                            int length = values.length;
                            int i = 0;
                            // Each non-null item repeats the key: {t=[x, null, y]} appends
                            // "t=x&t=y&".
                            while (i < length) {
                                String item = values[i];
                                if (item != null) {
                                    stringBuilder.append(URLEncoder.encode(key, "UTF-8"));
                                    stringBuilder.append('=');
                                    stringBuilder.append(URLEncoder.encode(item, "UTF-8"));
                                    stringBuilder.append('&');
                                }
                                i++;
                            }
                        }
                    }
                }
                // The trailing '&' is kept, and if nothing was appended the body is zero bytes.
                return stringBuilder.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                StringBuilder message = new StringBuilder("Encoding not supported: ");
                message.append("UTF-8");
                throw new RuntimeException(message.toString(), e);
            }
        }
        return super.getBody();
    }
}
