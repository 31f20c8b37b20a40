/* Stand-in for the ad SDK's download part, which is not rebuilt: the context and settings the download buttons share. */
package com.ss.android.downloadlib.core;

import android.content.Context;
import android.widget.Toast;
import com.ss.android.downloadsdk.api.model.AdInfo;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import org.json.JSONObject;

public final class GlobalInfo {
    private static final JSONObject SETTINGS = new JSONObject();
    private static volatile Context context;
    /** Set by a host that wants to stop the quick-app fallback; none in this build. */
    public static JumpInterceptor jumpInterceptor;

    public interface JumpInterceptor {
        boolean shouldIntercept();
    }

    /** Reports what the user did with the button; none is registered in this build. */
    public interface DownloadActionListener {
    }

    public static void setContext(Context appContext) {
        if (appContext != null) {
            context = appContext.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context != null ? context : DownloadComponentManager.getAppContext();
    }

    public static JSONObject getSettings() {
        return SETTINGS;
    }

    public static DownloadActionListener getDownloadActionListener() {
        return null;
    }

    public static ToastHelper getToastHelper() {
        return (type, toastContext, adInfo, text, icon, duration) ->
                Toast.makeText(toastContext, text, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public interface ToastHelper {
        void showToast(int type, Context context, AdInfo adInfo, String text, Object icon, int duration);
    }
}
