/*
 * Gson-mapped record of an ad type code and ad id, with static checks that sort codes into three
 * disjoint groups: 103, 106, 107, 108, 204; then 101, 102, 105, 201, 202; then 104, 203.
 */
package com.jalrivio.power.clean.cache.common.ad.data;

import com.google.gson.annotations.SerializedName;

import com.jalrivio.power.clean.cache.common.ad.base.JsonModel;

/**
 * 储存对应各种场景的广告数据
 */
public class AdTypeInfo extends JsonModel {
    @SerializedName("type")
    public int type;

    @SerializedName("ad_id")
    public String adId;

    /**
     * 第一类型广告整合:
     */
    public static boolean isTypeOne(int type) {
        // Dividing by 100 picks the band first: 204 gives 2 and matches, while 150 gives 1 and
        // matches none; a code outside every list, such as 301, fails all three checks.
        switch (type / 100) {
            case 1:
                    return type == 103 || type == 107 || type == 106 || type == 108;
            case 2:
                    return type == 204;
            default:
                return false;
        }
    }

    /**
     * 第2类型广告整合：
     */
    public static boolean isTypeTwo(int type) {
        switch (type / 100) {
            case 1:
                return type == 105 || type == 102 || type == 101;
            case 2:
                return type == 202 || type == 201;
            default:
                return false;
        }
    }

    /**
     * 第3类型广告整合：
     */
    public static boolean isTypeThree(int type) {
        switch (type / 100) {
            case 1:
                return type == 104;
            case 2:
                return type == 203;
            default:
                return false;
        }
    }
}
