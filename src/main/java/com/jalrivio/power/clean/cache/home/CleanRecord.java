/*
 * Tracks when each cleaning feature last ran and how much cache has been cleaned. Feature ids 1 to
 * 10 each map to an MMKV key holding the last run time and to a cooldown interval. recordCleanTime
 * writes the time, and isRecentlyCleaned compares the current time against it. Static methods keep
 * a per-day and an all-time cleaned size in MMKV. The daily figure resets when the cache feature's
 * last clean time is not today.
 */
package com.jalrivio.power.clean.cache.home;

import android.content.Context;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.analytics.DateUtils;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能清理记录 Helper
 */
public class CleanRecord {

    private ClassTag logger = ClassTag.forClass(getClass());

    private Context context;
    private Map<Integer, Long> intervals;
    private Map<Integer, String> keys;

    private static volatile CleanRecord instance;

    private CleanRecord() {
        this.context = CleanApp.getInstance();
        this.intervals = new HashMap<>();
        // Every feature shares the same 120000 ms, or two-minute, cooldown.
        this.intervals.put(1, 120000L);
        this.intervals.put(2, 120000L);
        this.intervals.put(3, 120000L);
        this.intervals.put(4, 120000L);
        this.intervals.put(5, 120000L);
        this.intervals.put(6, 120000L);
        this.intervals.put(7, 120000L);
        this.intervals.put(8, 120000L);
        this.intervals.put(9, 120000L);
        this.intervals.put(10, 120000L);

        this.keys = new HashMap<>();
        this.keys.put(1, "qlql_clean_time_speed");
        this.keys.put(2, "qlql_clean_time_battery");
        this.keys.put(3, "qlql_clean_time_cache");
        this.keys.put(4, "qlql_clean_time_cpu_cool");
        this.keys.put(5, "qlql_clean_time_wechat");
        this.keys.put(6, "qlql_clean_time_video");
        this.keys.put(7, "qlql_clean_time_notification");
        this.keys.put(8, "qlql_clean_time_virus");
        this.keys.put(9, "qlql_clean_time_deep_speed");
        this.keys.put(10, "qlql_clean_time_app");
    }

    public static CleanRecord getInstance() {
        if (instance == null) {
            synchronized (CleanRecord.class) {
                if (instance == null) {
                    instance = new CleanRecord();
                }
            }
        }
        return instance;
    }

    /**
     * Ids with no key, such as 0 or 11, are ignored and nothing is written.
     */
    public final void recordCleanTime(int functionId) {
        long now = System.currentTimeMillis();
        String key = keys.get(functionId);
        if (!TextUtils.isEmpty(key)) {
            MMKV.defaultMMKV().encode(key, now);
        }
    }

    /**
     * 相应功能是否近期（在对应的时间间隔内）刚做过清理
     */
    public final boolean isRecentlyCleaned(int functionId) {
        Long interval = this.intervals.get(functionId);
        // Unknown ids always count as not recently cleaned.
        if (interval == null) {
            return false;
        }
        long prevTime = 0;//当前功能最后一次清理时间
        String key = keys.get(functionId);
        if (!TextUtils.isEmpty(key)) {
            prevTime = MMKV.defaultMMKV().decodeLong(key, 0);
        }
        // A feature never cleaned reads 0, so the difference is the full epoch time and the result
        // is false. A feature cleaned 90 s ago gives 90000 < 120000, so the result is true.
        return System.currentTimeMillis() - prevTime < interval;
    }

    public static void addCleanedSize(long size) {
        long lastCleanTime = MMKV.defaultMMKV().decodeLong("qlql_clean_time_cache", 0);//最后一次缓存清理时间
        long dailyCache = MMKV.defaultMMKV().decodeLong("qlql_clean_size_daily", 0);//今天清理的缓存
        // The daily reset is keyed to the cache feature's stored clean time (id 3's key), not to a
        // separate date. For example, if that time is from yesterday, dailyCache drops to 0 before
        // size is added. The all-time total is never reset.
        if (!DateUtils.isToday(new Date(lastCleanTime))) {//说明上次缓存清理不是今天的
            dailyCache = 0;//把今天的缓存清理情况置 0
        }
        dailyCache += size;
        MMKV.defaultMMKV().encode("qlql_clean_size_daily", dailyCache);

        long totalCache = MMKV.defaultMMKV().decodeLong("qlql_clean_size_total", 0);//总共清理的缓存
        totalCache += size;
        MMKV.defaultMMKV().encode("qlql_clean_size_total", totalCache);
    }

    public static long getDailyCleanSize(){
        // Returns the stored daily value without the today check that addCleanedSize applies.
        return  MMKV.defaultMMKV().decodeLong("qlql_clean_size_daily", 0);
    }
}
