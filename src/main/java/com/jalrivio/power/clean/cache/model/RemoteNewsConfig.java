/*
 * Gson model for remote news settings, with defaults for push intervals, channel id, ad display
 * and push switch. getInstance returns the instance held on AppConfig after filling in a default
 * tab list when the JSON gave none.
 */
package com.jalrivio.power.clean.cache.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.jalrivio.power.clean.cache.common.ad.base.JsonModel;

import java.util.ArrayList;
import java.util.List;

@Keep
public class RemoteNewsConfig extends JsonModel {

    @SerializedName("push_news_interval_day")
    public long pushNewsIntervalDay = 1000 * 60 * 60l;
    @SerializedName("push_news_interval_night")
    public long pushNewsIntervalNight = 1000 * 60 * 90l;
    @SerializedName("push_news_channel_id")
    public int pushNewsChannelId = 1022;
    @SerializedName("news_show_ads")
    public boolean newsShowAds = false;
    @SerializedName("push_news_open")
    public boolean pushNewsOpen = false;
    @SerializedName("news_tabs")
    public List<NewsTabsModel> newsTabs;

    /**
     * Returns the shared AppConfig object itself and modifies it in place. If newsConfig is null,
     * the call below throws NullPointerException.
     */
    public static RemoteNewsConfig getInstance() {
        RemoteNewsConfig newsConfig = AppConfig.getInstance().newsConfig;
        newsConfig.initData();
        return newsConfig;
    }

    public void initData() {
        // Only a null list gets the defaults, so an empty list from the JSON stays empty. The
        // defaults are one tab built with a type and URL, followed by ten channel tabs with fixed
        // ids.
        if(newsTabs == null) {
            newsTabs = new ArrayList<>();
            newsTabs.add(new NewsTabsModel("抗击肺炎", NewsTabsModel.TAB_TYPE_WEB, "https://voice.baidu.com/act/newpneumonia/newpneumonia"));
            newsTabs.add(new NewsTabsModel("热讯", 1081));
            newsTabs.add(new NewsTabsModel("推荐", 1021));
            newsTabs.add(new NewsTabsModel("娱乐", 1001));
            newsTabs.add(new NewsTabsModel("军事", 1012));
            newsTabs.add(new NewsTabsModel("财经", 1006));
            newsTabs.add(new NewsTabsModel("视频", 1057));
            newsTabs.add(new NewsTabsModel("健康", 1043));
            newsTabs.add(new NewsTabsModel("体育", 1002));
            newsTabs.add(new NewsTabsModel("科技", 1013));
            newsTabs.add(new NewsTabsModel("生活", 1035));
        }

    }

}
