package com.jalrivio.power.clean.cache.common.ad.data;

/**
 * 广告数据
 */
public final class AdData {

    /**
     * 广告ID
     */
    public String adId;

    /**
     * 广告类型
     */
    public int type;

    /**
     * 广告数据在各个平台中不一样
     */
    public Object payload;
}
