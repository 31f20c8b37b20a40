/* Stand-in for the ad SDK's download part, which is not rebuilt: its event reports; with no event server here, each is written to the log. */
package com.ss.android.downloadlib.event;

import android.util.Log;
import com.ss.android.downloadad.core.model.AdDownloadModel;
import com.ss.android.downloadsdk.api.model.AdInfo;
import com.ss.android.downloadsdk.api.model.ExtraInfo;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventHelper {
    public static final class Holder {
        private static final EventHelper INSTANCE = new EventHelper();

        public static EventHelper getInstance() {
            return INSTANCE;
        }
    }

    private static void log(String event, Object detail) {
        Log.i("AdDownloadEvent", event + " " + detail);
    }

    public static void sendClickEvent(long modelId, int kind) {
        log("click", modelId + "/" + kind);
    }

    public static void sendQuickAppEvent(long modelId, boolean success, int status) {
        log("quickapp", modelId + "/" + success + "/" + status);
    }

    public static void appendDownloadInfo(DownloadInfo info, JSONObject extra) throws JSONException {
        extra.put("download_id", info.getId()).put("status", info.getStatus()).put("cur_bytes", info.getCurBytes())
                .put("total_bytes", info.totalBytes);
    }

    public static void sendTaggedEvent(String tag, String event, JSONObject extra, AdDownloadModel model) {
        log(tag + "/" + event, extra);
    }

    public static void sendEvent(String event, JSONObject extra, AdDownloadModel model) {
        log(event, extra);
    }

    public static void sendSimpleEvent(String event, AdDownloadModel model) {
        log(event, model == null ? null : model.id);
    }

    public static void sendModelEvent(String tag, String event, JSONObject extra, AdInfo adInfo, ExtraInfo extraInfo) {
        log(tag + "/" + event, extra);
    }

    public static void sendValueEvent(String tag, String event, JSONObject extra, int value, int kind, AdInfo adInfo,
                                      ExtraInfo extraInfo) {
        log(tag + "/" + event, value);
    }
}
