/* Stand-in for the downloader library's settings (the library cannot be had here): the global settings, none of which this build sets. */
package com.ss.android.socialbase.downloader.settings;

import org.json.JSONObject;

public final class DownloadSettings {
    private static final JSONObject GLOBAL = new JSONObject();

    public static JSONObject getGlobal() {
        return GLOBAL;
    }
}
