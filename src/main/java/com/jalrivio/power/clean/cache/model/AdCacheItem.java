/*
 * Defines a list row for ad-cache junk and a factory that creates one row per entry in AD_NAMES,
 * all using the same drawable.
 */
package com.jalrivio.power.clean.cache.model;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;

public final class AdCacheItem {

    public static final String[] AD_NAMES = new String[]{
            "未知广告",
            "腾讯MSF日志",
            "GDT广告缓存",
            "可清理的淘宝日志",
            "腾讯日志文件",
            "头条广告缓存",
            "360SDK广告",
            "友盟广告缓存",
            "可清理的网盟广告",
            "阿里网页广告",
            "临时文件",
    };

    public int iconRes;
    public String name;
    public String sizeText;
    public long size;

    public static List<AdCacheItem> createAdItems() {
        List<AdCacheItem> items = new ArrayList<>();

        for (String adName : AD_NAMES) {
            AdCacheItem item = new AdCacheItem();
            item.iconRes = R.drawable.clean_cache_ad;
            item.name = adName;
            // Size is random in [0, 10 MiB). 10*1024*1024 is 10485760, Math.random() scales it,
            // and the cast truncates, so 0.5 gives 5242880 bytes.
            item.size = (long) (10 * 1024 * 1024 * Math.random());
            // sizeText is formatted only once here, so a later change to size leaves it out of
            // date.
            item.sizeText = FileSizeFormatter.formatSize(item.size);
            items.add(item);
        }

        return items;
    }

}
