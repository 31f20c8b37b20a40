package com.jalrivio.power.clean.cache.home;

import android.text.TextUtils;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.FileIo;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.network.ApiEncryption;
import com.jalrivio.power.clean.cache.network.LoadCallback;
import com.jalrivio.power.clean.cache.network.NetworkClient;
import com.jalrivio.power.clean.cache.network.request.StringRequest;
import com.jalrivio.power.clean.cache.network.model.ApiResponse;
import com.jalrivio.power.clean.cache.network.model.CodeResponse;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private static volatile ConfigManager instance;
    private final ClassTag logger = ClassTag.forClass(getClass());
    public long lastUpdateTime;
    public AppConfig config;

    interface ConfigCallback {
        void onConfigLoaded(String rawJson, AppConfig config);
    }

    private ConfigManager() {
        String sConfig = MMKV.defaultMMKV().decodeString(KEY_CONFIG, null);
        if (TextUtils.isEmpty(sConfig)) {
            sConfig = FileIo.readAsset(CleanApp.getInstance(), DEFAULT_CONFIG);
        }
        config = parseConfig(sConfig);
        if (config == null) {
            config = new AppConfig();
        }
        config.fillDefaults();
        lastUpdateTime = MMKV.defaultMMKV().decodeLong(KEY_CONFIG_UPDATE_TIME, 0);
        config.toString();
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    private final static String KEY_CONFIG = "qlql_remote_config_new";
    private final static String KEY_CONFIG_UPDATE_TIME = "qlql_config_update_time";
    private final static String DEFAULT_CONFIG = "config.json";

    private final static long REVIEW_TIME_HUAWEI = 1605542400;
    private final static long REVIEW_TIME_OPPO = 1604937600;
    private final static long REVIEW_TIME_VIVO = 1605196800;

    private final static String CONFIG_URL = "http://static.config-host.example/config/qlql/xiaomi/config-1.json";

    public final boolean isConfigExpired() {
        if (!"com.jalrivio.power.clean.cache".equals(CleanApp.getInstance().getPackageName())) {
            return false;
        }
        long now = System.currentTimeMillis() / 1000;
        long reviewTime;
        switch (AppUtils.getInstallChannel(CleanApp.getInstance())) {
            case "huawei":
            case "xiaomi":
                reviewTime = REVIEW_TIME_HUAWEI;
                break;
            case "oppo":
                reviewTime = REVIEW_TIME_OPPO;
                break;
            case "vivo":
                reviewTime = REVIEW_TIME_VIVO;
                break;
            default:
                reviewTime = 0;
                break;
        }
        if (now < reviewTime) {
            return true;
        }
        return config.isRetinaScreen;
    }

    public final void requestUpdate() {
        lastUpdateTime = System.currentTimeMillis();
        MMKV.defaultMMKV().encode(KEY_CONFIG_UPDATE_TIME, lastUpdateTime);

        final ConfigManager.ConfigCallback cb = new RemoteConfigCallback(this);
        NetworkClient client = NetworkClient.getInstance();
        // The setting clean.config.url points the request at another server; CONFIG_URL is the default.
        String url = System.getProperty("clean.config.url", CONFIG_URL);
        LoadCallback<String> loadCallback = new LoadCallback<String>() {
            @Override
            public void onSuccess(String rawJson) {
                AppConfig appConfig = parseConfig(rawJson);
                if (cb != null) {
                    cb.onConfigLoaded(rawJson, appConfig);
                }
            }

            @Override
            public void onFailure() {
                if (cb != null) {
                    cb.onConfigLoaded(null, null);
                }
            }
        };
        String query = "";
        if (!TextUtils.isEmpty(query)) {
            url = url.indexOf("?") > 0 ? url + '&' + query : url + '?' + query;
        }
        Map<String, String> headers = new HashMap<>();
        String userAgent = AppIdentity.getInstance().getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        client.apiService.add(new StringRequest(url, headers, loadCallback));
    }

    static AppConfig parseConfig(String rawJson) {
        if (TextUtils.isEmpty(rawJson)) {
            return null;
        }
        String config = null;
        CodeResponse cr = CodeResponse.parse(rawJson);
        if (cr != null && !TextUtils.isEmpty(cr.data)) {
            config = ApiEncryption.decryptServerData(CleanApp.getInstance(), cr.data);
        }
        if (TextUtils.isEmpty(config)) {
            return null;
        }

        ApiResponse<AppConfig> apiResponse = ApiResponse.fromJson(config, AppConfig.class);
        if (apiResponse == null) {
            return null;
        }
        return apiResponse.data;
    }
}
