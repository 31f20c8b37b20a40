/*
 * Holds a numeric "code" and a string "data" read from JSON; parse returns null instead of
 * throwing when Gson rejects the text.
 */
package com.jalrivio.power.clean.cache.network.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import com.jalrivio.power.clean.cache.common.ad.base.JsonModel;

public class CodeResponse extends JsonModel {
    @SerializedName(value = "code")
    public int code;
    @SerializedName(value = "data")
    public String data;

    public static CodeResponse parse(String jsonStr) {
        CodeResponse response = null;
        try {
            // Gson ignores unknown fields, and a missing "code" leaves the int at 0.
            response = new Gson().fromJson(jsonStr, CodeResponse.class);
        } catch (Exception e) {
        }
        return response;
    }
}
