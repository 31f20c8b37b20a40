/*
 * Ad entry with a weight read from JSON; cumulativeWeight is transient, so Gson neither reads nor
 * writes it.
 */
package com.jalrivio.power.clean.cache.model.ad;

import com.google.gson.annotations.SerializedName;
import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;

public final class AdItem extends AdTypeInfo {
    @SerializedName("weight")
    public int weight;

    public transient float cumulativeWeight;
}
