/* Stand-in for the downloader library's local JSON tag holder (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import org.json.JSONObject;

public abstract class JsonCallbackBase implements JsonProvider {
    public abstract void setJson(JSONObject tag);

    public abstract String getJson();

    public abstract int[] getIds();
}
