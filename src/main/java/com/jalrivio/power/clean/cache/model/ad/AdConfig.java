/*
 * Gson-mapped ad configuration. selectWeighted orders the cache entries for a caller: it draws one
 * entry at random, with probability proportional to its weight, and places it first, then adds the
 * rest in shuffled order.
 */
package com.jalrivio.power.clean.cache.model.ad;

import com.google.gson.annotations.SerializedName;
import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdConfig {

    @SerializedName("ad_floor_timeout")
    public long floorTimeout;

    @SerializedName("ad_floor")
    public List<AdTypeInfo> floor;

    @SerializedName("ad_cache")
    public List<AdItem> cache;


    /**
     * Returns null for a null or empty cache, and the cache list itself when all weights sum to
     * zero; otherwise it returns a new list. Example: weights 1 and 3 give cumulative values 0.25
     * and 1.0, so random 0.6 puts the second entry first.
     */
    public List<AdItem> selectWeighted() {
        if(cache == null || cache.isEmpty()) {
            return null;
        }

        List<AdItem> result = new ArrayList<>();
        int weightSum = 0;
        for(AdItem item : cache) {
            weightSum += item.weight;
        }
        if (weightSum == 0) {
            return cache;
        }

        float indexWeight = 0.0f;
        for (AdItem adContainerInfo : cache) {
            // Writes the running share into each shared AdItem, so these values are overwritten on
            // every call.
            indexWeight += (float) adContainerInfo.weight / weightSum;
            adContainerInfo.cumulativeWeight = indexWeight;
        }

        double random = Math.random();
        int index=0;
        for(; index<cache.size(); ++index){
            AdItem data = cache.get(index);
            if(data.cumulativeWeight >= random){
                break;
            }
        }
        if(index >= cache.size()) {
            // no cumulative weight reached the random value: fall back to the first item
            index = 0;
        }
        if(index >= cache.size()) {
            index = cache.size()-1;
        }

        // 将第一个添加到结果集合
        result.add(cache.get(index));

        // 将其他项添加到结果集合
        List<AdItem> resultRemain = new ArrayList<>();
        for (int i = 0; i < cache.size(); i++) {
            if (i == index) {
                continue;
            }
            resultRemain.add(cache.get(i));
        }

        // The rest are reshuffled on each call, so only the first slot depends on weight.
        Collections.shuffle(resultRemain);
        result.addAll(resultRemain);

        return result;
    }

}
