/*
 * Wraps a JSON reply whose "data" field has a type chosen at runtime. Callers pass that type, and
 * fromJson returns null instead of throwing when Gson cannot parse the text.
 */
package com.jalrivio.power.clean.cache.network.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import com.jalrivio.power.clean.cache.common.ad.base.JsonModel;

import java.lang.reflect.Type;

public class ApiResponse<T> extends JsonModel {
    @SerializedName(value = "data")
    public T data;

    public static <T> ApiResponse<T> fromJson(String str, Type type) {
        ApiResponse apiResponse = null;
        // Erasure hides T, so the full type ApiResponse<type> is built by hand for Gson to read
        // "data" correctly.
        ParameterizedTypeImpl parameterizedTypeImpl = new ParameterizedTypeImpl(ApiResponse.class, new Type[]{type});
        try {
            apiResponse = (ApiResponse) new Gson().fromJson(str, parameterizedTypeImpl);
        } catch (Exception e) {
        }
        return apiResponse;
    }
}
