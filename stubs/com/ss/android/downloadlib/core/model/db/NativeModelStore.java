/* Stand-in for the ad SDK's download part, which is not rebuilt: keeps the download records of ad items, as JSON in the app's preferences. */
package com.ss.android.downloadlib.core.model.db;

import android.content.Context;
import com.ss.android.downloadad.core.model.AdDownloadModel;
import com.ss.android.downloadlib.core.GlobalInfo;
import org.json.JSONException;
import org.json.JSONObject;

public final class NativeModelStore {
    private static final NativeModelStore INSTANCE = new NativeModelStore();

    public static NativeModelStore getInstance() {
        return INSTANCE;
    }

    public void save(AdDownloadModel model) {
        try {
            JSONObject record = new JSONObject()
                    .put("id", model.id)
                    .put("download_id", model.downloadId)
                    .put("event_tag", model.eventTag)
                    .put("start_time", model.startTime)
                    .put("current_bytes", model.currentBytes)
                    .put("last_resume_time", model.lastResumeTime)
                    .put("extra_value", model.extraValue);
            GlobalInfo.getContext().getSharedPreferences("sp_ad_download_event", Context.MODE_PRIVATE).edit()
                    .putString(String.valueOf(model.id), record.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
