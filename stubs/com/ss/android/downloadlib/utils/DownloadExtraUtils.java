/* Stand-in for the ad SDK's download part, which is not rebuilt: the extra JSON a download carries for its events. */
package com.ss.android.downloadlib.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadExtraUtils {
    public static String buildExtraJson(String modelId, String logExtra, boolean isAd, String modelType) {
        try {
            return new JSONObject().put("extra", modelId).put("log_extra", logExtra).put("is_ad", isAd)
                    .put("model_type", modelType).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
