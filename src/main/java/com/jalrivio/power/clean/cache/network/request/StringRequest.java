package com.jalrivio.power.clean.cache.network.request;

import android.text.TextUtils;

import com.jalrivio.power.clean.cache.network.LoadCallback;

import com.u18b5.u18ca.u1889;
import com.u18b5.u18ca.u18b5.u1902;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * GET request (method 0) with a 20000 ms timeout that hands back the raw response string.
 */
public final class StringRequest extends u1902 {
    public final Map<String, String> params;
    public final Map<String, String> bodyParams;
    public Map<String, String[]> multiParams;

    /**
     * The headers map doubles as params and is returned as-is for request headers.
     */
    public StringRequest(String url, Map<String, String> headers, LoadCallback<String> loadCallback) {
        super(0, url, new StringSuccessListener(url, headers, loadCallback), new StringErrorListener(url, loadCallback));
        this.params = headers;
        this.bodyParams = null;
        ᤂ = new com.u18b5.u18ca.u1a50(20000);
    }

    static final void handleSuccess(Map headers, Map queryParams, LoadCallback loadCallback, String response) {
        StringBuilder sb = new StringBuilder("headers=");
        sb.append(headers == null ? "null" : headers.toString());
        sb = new StringBuilder("params=");
        sb.append(queryParams == null ? "null" : queryParams.toString());
        if (loadCallback != null) {
            loadCallback.onSuccess(response);
        }
    }

    static final void handleError(LoadCallback loadCallback, u1889 error) {
        error.printStackTrace();
        if (loadCallback != null) {
            loadCallback.onFailure();
        }
    }

    @Override
    public final Map<String, String> ᩍ() throws com.u18b5.u18ca.u18b5_2 {
        // The stored map is returned directly when present, not a copy.
        return this.params == null ? super.ᩍ() : this.params;
    }

    @Override
    protected final Map<String, String> ᨺ() throws com.u18b5.u18ca.u18b5_2 {
        // For method 0 the params come only from bodyParams, which the constructor sets to null,
        // so this yields an empty map.
        if (this.ᢵ == 0) {
            Map<String, String> map = new HashMap<>();
            if (this.bodyParams != null) {
                map.putAll(this.bodyParams);
            }
            return map;
        }
        return super.ᨺ();
    }

    @Override
    public final byte[] _ᢆ() throws com.u18b5.u18ca.u18b5_2 {
        // Only methods 1, 2 and 3 get a form-encoded body; others defer to the base class.
        if (this.ᢵ == 3 || this.ᢵ == 1 || this.ᢵ == 2) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                if (this.bodyParams != null) {
                    for (Map.Entry<String, String> entry : this.bodyParams.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Entries with an empty key or a null value are skipped.
                        if (!(TextUtils.isEmpty(key) || value == null)) {
                            stringBuilder.append(URLEncoder.encode(key, "UTF-8"));
                            stringBuilder.append('=');
                            stringBuilder.append(URLEncoder.encode(value, "UTF-8"));
                            // Every pair ends with '&', so a non-empty body keeps a trailing
                            // ampersand, e.g. "a=1&b=2&".
                            stringBuilder.append('&');
                        }
                    }
                }
                if (this.multiParams != null) {
                    for (Map.Entry<String, String[]> entry2 : this.multiParams.entrySet()) {
                        String key = entry2.getKey();
                        String[] values = entry2.getValue();
                        // A key repeats once per non-null value: key k with ["x", null, "y"] gives
                        // "k=x&k=y&".
                        if (!(TextUtils.isEmpty(key) || values == null || values.length <= 0)) {
                            int length = values.length;
                            int i = 0;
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
                return stringBuilder.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                StringBuilder message = new StringBuilder("Encoding not supported: ");
                message.append("UTF-8");
                throw new RuntimeException(message.toString(), e);
            }
        }
        return super._ᢆ();
    }
}
