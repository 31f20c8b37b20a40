/*
 * Carries a single string kept in the JSON "data" field.
 */
package com.jalrivio.power.clean.cache.network.model;

import com.google.gson.annotations.SerializedName;

import com.jalrivio.power.clean.cache.common.ad.base.JsonModel;

public final class StringDataResponse extends JsonModel {
    @SerializedName("data")
    public String data;
}
