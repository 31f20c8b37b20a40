/*
 * Stand-in for the Umeng push SDK's message (push services cannot be had here): the fields the app
 * reads, parsed from the message's JSON ({"display_type", "body": {"title", "text", "ticker",
 * "builder_id"}}).
 */
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public String display_type;
    public int builder_id;
    public String title;
    public String text;
    public String ticker;
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        display_type = raw.optString("display_type", "notification");
        JSONObject body = raw.optJSONObject("body");
        if (body != null) {
            builder_id = body.optInt("builder_id");
            title = body.optString("title");
            text = body.optString("text");
            ticker = body.optString("ticker");
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
