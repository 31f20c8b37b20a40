/*
 * Gson model for remote ad configuration. Each key names an ad placement, such as home, news,
 * finish page, popups, splash, lock, interstitials or reward video. Most placements map to the
 * nested ad.AdConfig, which has the same simple name as this class, so it is written fully
 * qualified. The defaults of 100 and true apply only when the JSON leaves out the key and Gson
 * builds the object through its no-argument constructor. Absent placements stay null.
 */
package com.jalrivio.power.clean.cache.model;

import com.google.gson.annotations.SerializedName;
import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.common.ad.base.JsonModel;

import java.util.List;

public final class AdConfig extends JsonModel {

    @SerializedName("ad_app_home")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adAppHome;

    @SerializedName("ad_app_home_item")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adAppHomeItem;

    @SerializedName("ad_app_news")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adAppNews;

    @SerializedName("ad_app_common_short")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adAppCommonShort;

    /**
     * Unlike the other placements, the floating home ad is a plain list of AdTypeInfo entries.
     */
    @SerializedName("ad_home_float")
    public List<AdTypeInfo> adHomeFloat;
    /**
     * 默认 100
     */
    @SerializedName("show_home_float_rate")
    public int showHomeFloatRate = 100;

    /**
     * finish page ad
     */
    @SerializedName("ad_finish")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adFinish;

    /**
     * finish page ad
     */
    @SerializedName("ad_finish_2")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adFinish2;

    /**
     * finish interstitial ad
     */
    @SerializedName("ad_interstitial_finish")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adInterstitialFinish;

    /**
     * Preload flags default to true, so preloading stays on unless the JSON sends false.
     */
    @SerializedName("preload_interstitial_finish")
    public boolean preloadInterstitialFinish = true;

    @SerializedName("ad_popup")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adPopup;

    /**
     * 默认100
     */
    @SerializedName("show_finish_popup_rate")
    public int showFinishPopupRate = 100;

    @SerializedName("ad_finish_popup")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adFinishPopup;

    @SerializedName("preload_finish_popup")
    public boolean preloadFinishPopup = true;

    @SerializedName("preload_finish")
    public boolean preloadFinish = true;

    @SerializedName("ad_splash")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adSplash;

    @SerializedName("ad_interstitial_exit")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adInterstitialExit;

    @SerializedName("ad_lock")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adLock;


    /**
     * Interstitial, reward video and gift interstitial follow the same pattern, with each one null
     * when its key is missing.
     */
    @SerializedName("ad_interstitial")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adInterstitial;
    @SerializedName("ad_reward_video")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adRewardVideo;
    @SerializedName("ad_interstitial_gift")
    public com.jalrivio.power.clean.cache.model.ad.AdConfig adInterstitialGift;
}
