/*
 * Runnable that posts a push token to the server. run builds a JSON POST to "/v1/token/create"
 * carrying the user id as device_id, the numeric push type and the token, adds a User-Agent header
 * when one is known, and queues the request on the ApiClient's request service. The response is
 * parsed as ExtraConfig and passed to a callback whose failure path is empty.
 */
package com.jalrivio.power.clean.cache.push;

import android.text.TextUtils;

import com.jalrivio.power.clean.cache.home.AppIdentity;
import com.jalrivio.power.clean.cache.model.ExtraConfig;
import com.jalrivio.power.clean.cache.network.ApiClient;
import com.jalrivio.power.clean.cache.network.LoadCallback;
import com.jalrivio.power.clean.cache.network.request.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

final class TokenUploadTask implements Runnable {
    private final BasePushManager owner;
    private final int type;
    private final String token;

    @Override
    public final void run() {
        int type = this.type;
        String token = this.token;

        ApiClient apiClient = ApiClient.getInstance();
        LoadCallback callback = new LoadCallback<ExtraConfig>() {
            @Override
            public void onSuccess(ExtraConfig result) {
                new StringBuilder("onSuccess, result = ").append(result);
            }

            @Override
            public void onFailure() {
            }
        };

        Map<String, String> map = new HashMap<>();
        map.put("device_id", AppIdentity.getInstance().getUserId());
        // type is sent as text, so the 2 passed by RegisterCallback arrives as "2".
        map.put("type", String.valueOf(type));
        map.put("device_token", token);

        Map<String, String> headers = new HashMap<>();
        String userAgent = AppIdentity.getInstance().getUserAgent();
        // An empty or null user agent leaves the headers map empty instead of sending a blank
        // header.
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }

        apiClient.apiService.add(new JsonPostRequest(apiClient.context, "POST", "/v1/token/create", headers, map, callback, ExtraConfig.class));
    }

    TokenUploadTask(BasePushManager owner, int type, String token) {
        this.owner = owner;
        this.type = type;
        this.token = token;
    }
}
