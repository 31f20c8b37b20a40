/*
 * Mutable display settings for one ad view, passed to loaders; every field starts at Java's zero,
 * false or null, so callers set each one they rely on.
 */
package com.jalrivio.power.clean.cache.common.ad.data;

import android.view.ViewGroup;

/**
 * 广告视图配置参数
 */
public final class AdViewConfig {

    /**
     * 广告缩放比例，<1为缩小, >1为放大
     */
    public float scale;

    /**
     * 透明度
     */
    public float alpha;

    /**
     * 是否可以点击
     */
    public boolean clickable;

    /**
     * 广告方向
     */
    public int gravity;

    /**
     * 宽
     */
    public int width;

    /**
     * 高
     */
    public int height;

    /**
     * 外边距
     */
    public int margin;

    public int channelId;


    /**
     * 容器
     */
    public ViewGroup container;
}
