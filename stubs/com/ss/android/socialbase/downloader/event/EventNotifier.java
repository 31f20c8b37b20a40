/* Stand-in for the downloader library's event reporter (the library cannot be had here): an error event goes to the task's monitor as JSON. */
package com.ss.android.socialbase.downloader.event;

import com.ss.android.socialbase.downloader.callback.JsonProvider;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventNotifier {
    public static void notifyError(JsonProvider monitor, DownloadInfo info, BaseException error, int status) {
        if (monitor == null) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("download_id", info == null ? 0 : info.getId());
            event.put("error_code", error.errorCode);
            event.put("error_msg", error.errorMessage);
            event.put("status", status);
            monitor.setJson(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
