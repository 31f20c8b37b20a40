/* Stand-in for the downloader library's local JSON tag holder (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import org.json.JSONObject;

public interface JsonProvider {
    void setJson(JSONObject tag);

    String getJson();
}
