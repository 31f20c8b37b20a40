/*
 * Holds the app's remote configuration as public fields mapped to JSON keys through Gson's
 * SerializedName, with field initializers giving the values used when nothing overrides them. The
 * shared instance is kept by ConfigManager and reached through getInstance. fillDefaults replaces
 * ad platform IDs, app names and nested config objects that are null or empty, so it belongs after
 * the fields are populated and before anything reads them.
 */
package com.jalrivio.power.clean.cache.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.ad.base.JsonModel;
import com.jalrivio.power.clean.cache.home.ConfigManager;

public class AppConfig extends JsonModel {
    @SerializedName("tt_app_id")
    public String ttAppId;
    @SerializedName("tt_app_name")
    public String ttAppName;
    @SerializedName("tx_ad_app_id")
    public String txAdAppId;
    @SerializedName("baidu_ad_app_id")
    public String baiduAdAppId;
    @SerializedName("bxm_app_id")
    public String bxmAppId;
    @SerializedName("bxm_app_name")
    public String bxmAppName;
    @SerializedName(value = "show_start_page")
    public int showStartPage;
    @SerializedName(value = "show_finish_ad_rate")
    public int showFinishAdRate = 100;
    @SerializedName(value = "splash_timeout")
    public long splashTimeout = 5000;
    @SerializedName(value = "force_permission")
    public boolean forcePermission = true;
    @SerializedName(value = "is_retina_screen")
    public boolean isRetinaScreen = false;
    @SerializedName(value = "show_unlock_ad")
    public int showUnlockAd = 60;
    @SerializedName(value = "news_config")
    public RemoteNewsConfig newsConfig;
    @SerializedName(value = "ads_config")
    public AdConfig adsConfig;
    @SerializedName(value = "show_exit_ad_rate")
    public int showExitAdRate = 100;
    /**
     * 20 * 1000 evaluates to 20000; the duration fields below use 30 * 60 * 1000, which is
     * 1800000.
     */
    @SerializedName(value = "ad_refresh_duration")
    public long adRefreshDuration = 20 * 1000;
    @SerializedName(value = "show_popup_ad_duration")
    public long showPopupAdDuration = 30 * 60 * 1000;
    @SerializedName(value = "show_job_popup_ad_duration")
    public long showJobPopupAdDuration = 30 * 60 * 1000;
    @SerializedName(value = "show_popup_dialog_duration")
    public long showPopupDialogDuration = 30 * 60 * 1000;
    @SerializedName(value = "popup_close_main_rate")
    public int popupCloseMainRate = 30;
    @SerializedName(value = "ad_cached_time")
    public long adCachedTime = 30 * 60 * 1000;

    /**
     * Returns the object held in ConfigManager's config field rather than a new one, so every
     * caller reads and changes the same instance.
     */
    public static AppConfig getInstance() {
        return ConfigManager.getInstance().config;
    }

    /**
     * Any string ID or name that is null or empty (TextUtils.isEmpty checks both) is replaced with
     * the matching string resource from the CleanApp instance, and values already present are
     * kept. Both ttAppName and bxmAppName fall back to the app_name resource.
     */
    public final void fillDefaults() {
        if (TextUtils.isEmpty(ttAppId)) {
            ttAppId = CleanApp.getInstance().getString(R.string.tt_ad_app_key);
        }

        if (TextUtils.isEmpty(ttAppName)) {
            ttAppName = CleanApp.getInstance().getString(R.string.app_name);
        }

        if (TextUtils.isEmpty(txAdAppId)) {
            txAdAppId = CleanApp.getInstance().getString(R.string.tx_ad_app_key);
        }

        if (TextUtils.isEmpty(baiduAdAppId)) {
            baiduAdAppId = CleanApp.getInstance().getString(R.string.baidu_mob_ad_app_id);
        }

        if (TextUtils.isEmpty(bxmAppId)) {
            bxmAppId = CleanApp.getInstance().getString(R.string.bxm_app_id);
        }

        if (TextUtils.isEmpty(bxmAppName)) {
            bxmAppName = CleanApp.getInstance().getString(R.string.app_name);
        }

        if (newsConfig == null) {
            newsConfig = new RemoteNewsConfig();
        }

        // initData runs on every call, whether newsConfig came from the config or was just created
        // above.
        newsConfig.initData();

        if (adsConfig == null) {
            adsConfig = new AdConfig();
        }
    }

    /**
     * Only the value 2 turns the start page on; 1, the default 0 and any other number all give
     * false.
     */
    public final boolean isStartPageEnabled() {
        if (showStartPage == 2) {
            return true;
        } else if (showStartPage == 1) {
            return false;
        } else {
            return false;
        }
    }
}
