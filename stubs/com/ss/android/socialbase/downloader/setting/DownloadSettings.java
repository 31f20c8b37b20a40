/* Stand-in for the downloader library (the library cannot be had here): its settings; the global ones (none are set in this build) serve every task. */
package com.ss.android.socialbase.downloader.setting;

import org.json.JSONObject;

public final class DownloadSettings {
    private static final DownloadSettings GLOBAL = new DownloadSettings(new JSONObject());
    private final JSONObject values;

    private DownloadSettings(JSONObject values) {
        this.values = values;
    }

    public static DownloadSettings obtainGlobal() {
        return GLOBAL;
    }

    public static DownloadSettings obtain(int downloadId) {
        return GLOBAL;
    }

    public static boolean isGlobalKey(String key) {
        return GLOBAL.values.has(key);
    }

    public int optInt(String key) {
        return values.optInt(key);
    }

    public int optInt(String key, int fallback) {
        return values.optInt(key, fallback);
    }

    public String optString(String key, String fallback) {
        return values.optString(key, fallback);
    }

    public boolean optBoolean(String key, boolean fallback) {
        return values.optBoolean(key, fallback);
    }
}
