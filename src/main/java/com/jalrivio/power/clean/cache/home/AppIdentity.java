/*
 * Lazily builds and caches identity data for the app: a shared thread pool, a User-Agent string
 * and a user ID. getUserAgent embeds getUserId, so the ID is resolved whenever the agent is first
 * built. The user ID is looked up in memory, then in MMKV, then in a hidden cache file. It is
 * generated only when all three are empty, and a new ID is written to both MMKV and the file so
 * later lookups find it.
 */
package com.jalrivio.power.clean.cache.home;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.AppCacheDir;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.DeviceInfo;
import com.jalrivio.power.clean.cache.analytics.FileIo;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.common.util.HashUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 封装本应用的各类行为特性信息
 */
public class AppIdentity {

    private ClassTag logger = ClassTag.forClass(getClass());

    private Context context;//ApplicationContext
    private String userId;
    private String userAgent;
    private Executor executor;//线程池

    private static volatile AppIdentity instance;

    public static AppIdentity getInstance() {
        if (instance == null) {
            synchronized (AppIdentity.class) {
                if (instance == null) {
                    instance = new AppIdentity();
                }
            }
        }
        return instance;
    }

    private AppIdentity() {
        this.context = CleanApp.getInstance();
    }

    /**
     * 全局使用的线程池
     */
    public final Executor getExecutor() {
        if (executor == null) {
            // A cached pool creates threads on demand and reuses idle ones, so one pool instance
            // serves all callers after the first call.
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    /**
     * 返回 User-Agent 标识。
     *
     * @return User-Agent string
     */
    public final String getUserAgent() {
        // The agent is built once and reused. It is the system http.agent value, a space, then
        // "android" followed by app name, app id, version, user ID, install channel and device
        // brand, joined by slashes.
        if (TextUtils.isEmpty(userAgent)) {
            String defaultUA = System.getProperty("http.agent");
            String appName = context.getString(R.string.internal_app_name);
            String appId = context.getString(R.string.internal_app_id);
            String appVersion = AppUtils.getVersionName(context, context.getPackageName());
            String uid = getUserId();
            String channel = AppUtils.getInstallChannel(context);
            String device = AppUtils.getDeviceBrand();
            userAgent = String.format("%s android/%s/%s/%s/%s/%s/%s", defaultUA, appName, appId, appVersion, uid, channel, device);
            new StringBuilder("User-Agent = ").append(userAgent);
        }
        return userAgent;
    }

    /**
     * 返回生成的用户 ID 标识，基于 md5 计算可得。
     *
     * @return 应用内唯一的用户 ID
     */
    public final String getUserId() {
        if (TextUtils.isEmpty(userId)) {//先从内存取
            userId = MMKV.defaultMMKV().decodeString("qlql_user_id", null);//再从 MMKV 取
        }

        // The hidden file is consulted only when MMKV has no value. A value found there is not
        // copied back into MMKV.
        if (TextUtils.isEmpty(userId)) {
            userId = FileIo.readFile(AppCacheDir.getHiddenCacheFile(context));//从隐藏的内部存储文件中取
            if (TextUtils.isEmpty(userId)) {
                StringBuilder userInfo = new StringBuilder();
                userInfo.append(String.format("%s_%s_%s_%s_%s_%s_%s", Build.BOARD, Build.BRAND, Build.DEVICE,
                        Build.HARDWARE, Build.ID, Build.MODEL, Build.PRODUCT));
                String imei = DeviceInfo.getImei(context);
                String androidId = DeviceInfo.getAndroidId(context);
                // When neither IMEI nor Android ID is available, nanoTime is appended instead. The
                // ID then differs on each generation and stays stable only through the stored MMKV
                // and file copies.
                if (TextUtils.isEmpty(imei) && TextUtils.isEmpty(androidId)) {
                    userInfo.append(System.nanoTime());
                } else {
                    userInfo.append("_imei_").append(imei).append("_androidId_").append(androidId);
                }
                // The device string is hashed, then hashed again with the app id appended. The
                // same device therefore yields different IDs under different app ids.
                String base = HashUtils.md5(userInfo.toString());
                base = HashUtils.md5(base + "_" + context.getString(R.string.internal_app_id));
                userId = base;
                MMKV.defaultMMKV().encode("qlql_user_id", userId);//存储到 MMKV
                FileIo.writeFile(userId, AppCacheDir.getHiddenCacheFile(context));
            }
        }
        return userId;
    }
}
