package com.jalrivio.power.clean.cache.common.ad;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;

/**
 * 广告加载接口
 */
public interface AdListener {

    /**
     * 广告展示成功
     */
    void onAdShown();

    /**
     * 广告加载成功
     */
    void onAdLoaded(AdData adData);

    /**
     * 广告加载失败
     */
    void onAdFailed(String adId, int adType, String msg);

    /**
     * 点击广告
     */
    void onAdClicked();

    /**
     * 广告关闭
     */
    void onAdClosed();
}
