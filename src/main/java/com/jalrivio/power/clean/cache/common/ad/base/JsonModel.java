/*
 * Gives subclasses a toString that serializes their fields to JSON with Gson.
 */
package com.jalrivio.power.clean.cache.common.ad.base;

import com.google.gson.Gson;

public class JsonModel {

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
