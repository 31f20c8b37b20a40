/*
 * Describes one news tab, either a channel tab built from a name and channel id, or a tab built
 * from a name, a type and a URL. Type defaults to TAB_TYPE_NEWS.
 */
package com.jalrivio.power.clean.cache.model;

import android.support.annotation.Keep;

import com.jalrivio.power.clean.cache.common.ad.base.JsonModel;

@Keep
public class NewsTabsModel extends JsonModel {

    public static final int TAB_TYPE_NEWS = 1;
    public static final int TAB_TYPE_WEB = 2;
    public static final String TAB_TITLE = "tab_title";
    public static final String TAB_CHANNALID = "tab_channel_id";
    public static final String TAB_WEB_URL = "tab_web_url";

    public String tabName;
    public int channalId;

    public String url;
    public int type = TAB_TYPE_NEWS;

    /**
     * Channel tabs leave url null.
     */
    public NewsTabsModel(String tabName, int channalId) {
        this.tabName = tabName;
        this.channalId = channalId;
    }

    /**
     * The caller supplies type, and channalId stays 0.
     */
    public NewsTabsModel(String tabName, int type, String url) {
        this.tabName = tabName;
        this.type = type;
        this.url = url;
    }
}
