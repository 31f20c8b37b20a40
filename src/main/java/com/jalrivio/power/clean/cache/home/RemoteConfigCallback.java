/*
 * Receives the result of a remote config load. A parsed config replaces the manager's current one
 * and its raw text is stored in MMKV. Each outcome is logged as remote_config_result with 1 or 0.
 */
package com.jalrivio.power.clean.cache.home;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

final class RemoteConfigCallback implements ConfigManager.ConfigCallback {
    private final ConfigManager manager;
    private final Task callback;

    RemoteConfigCallback(ConfigManager manager) {
        this.manager = manager;
        this.callback = null;
    }

    @Override
    public final void onConfigLoaded(String rawConfig, AppConfig config) {
        ConfigManager mgr = this.manager;
        Task cb = this.callback;
        Map<String, String> params = new HashMap<>();
        if (config != null) {
            params.put("result", "1");
            MMKV.defaultMMKV().encode("qlql_remote_config_new", rawConfig);
            // Defaults are filled after the assignment, on the object the manager now holds. A
            // null config leaves the previous config in place and stores nothing.
            mgr.config = config;
            mgr.config.fillDefaults();
        } else {
            params.put("result", "0");
        }

        Analytics.trackEventWithParams(CleanApp.getInstance(), "remote_config_result", params);

        if (cb != null) {
            cb.execute();
        }
    }
}
