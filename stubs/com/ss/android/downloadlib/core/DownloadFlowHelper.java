/* Stand-in for the ad SDK's download part, which is not rebuilt: a controller's item models, its button listeners and the downloader listener that hands statuses to the controller's handler. */
package com.ss.android.downloadlib.core;

import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import com.ss.android.downloadad.core.impl.DefaultAdConfig;
import com.ss.android.downloadlib.core.model.ModelManager;
import com.ss.android.downloadlib.event.EventHelper;
import com.ss.android.downloadlib.utils.AdHelper;
import com.ss.android.downloadlib.utils.UiHandler;
import com.ss.android.downloadsdk.api.info.AdModel;
import com.ss.android.downloadsdk.api.model.AdListener;
import com.ss.android.downloadsdk.api.model.DefaultExtraInfo;
import com.ss.android.socialbase.appdownloader.DownloadStatusUtils;
import com.ss.android.socialbase.downloader.callback.DownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadFlowHelper {
    public ModelManager.ModelBox modelBox = new ModelManager.ModelBox(0, null,
            new DefaultExtraInfo(new DefaultExtraInfo.Builder(), (byte) 0), new DefaultAdConfig.Builder().build());
    public boolean fileStatusReported;
    public DownloadInfoCallback pendingCallback;

    public interface DownloadInfoCallback {
        void onDownloadInfo(DownloadInfo info);
    }

    public void setModelId(long id) {
        modelBox = ModelManager.InstanceHolder.getInstance().getModelBox(id);
    }

    /** The listeners still held, directly or through a soft reference. */
    public static List<AdListener> getListeners(Map<Integer, Object> listeners) {
        List<AdListener> found = new ArrayList<>();
        for (Object held : listeners.values()) {
            Object listener = held instanceof SoftReference ? ((SoftReference<?>) held).get() : held;
            if (listener instanceof AdListener) {
                found.add((AdListener) listener);
            }
        }
        return found;
    }

    /** Tells the listeners the download's state; no download is the button's first state. */
    public void notifyStatus(DownloadInfo info, AdModel model, List<AdListener> listeners) {
        if (info != null) {
            model.updateFromInfo(info);
        }
        int status = info == null ? 0 : DownloadStatusUtils.refineStatus(info.getStatus());
        int percent = info == null || info.totalBytes <= 0 ? 0 : (int) (info.getCurBytes() * 100L / info.totalBytes);
        for (AdListener listener : listeners) {
            if (status == 1) {
                listener.onDownloadActive(model, percent);
            } else if (status == 2) {
                listener.onDownloadPaused(model, percent);
            } else if (status == 3 && info.getStatus() == -1) {
                listener.onDownloadFailed(model);
            } else if (status == 3 && info.getStatus() == -3) {
                if (AdHelper.isInstalledApp(modelBox.adInfo)) {
                    listener.onInstalled(model);
                } else {
                    listener.onDownloadFinished(model);
                }
            } else {
                listener.onCancel();
            }
        }
    }

    /** A click on an existing download. */
    public void handleDownloadInfo(DownloadInfo info) {
        EventHelper.sendClickEvent(modelBox.id, info.getStatus());
    }

    /** A click that started a new download. */
    public void handleNewDownload() {
        EventHelper.sendClickEvent(modelBox.id, 0);
    }

    /** The item's own folder, or the app's download folder. */
    public String getSavePath(DownloadSettings settings) {
        if (modelBox.adInfo != null && !TextUtils.isEmpty(modelBox.adInfo.getFilePath())) {
            return modelBox.adInfo.getFilePath();
        }
        File folder = GlobalInfo.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return (folder != null ? folder : GlobalInfo.getContext().getFilesDir()).getPath();
    }

    /** The downloader's listener: each status goes to the controller's handler as message 3. */
    public static class Listener implements DownloadListener {
        private final UiHandler handler;

        public Listener(UiHandler handler) {
            this.handler = handler;
        }

        private void post(DownloadInfo info, int kind) {
            Message message = handler.obtainMessage(3, info);
            message.arg1 = kind;
            handler.sendMessage(message);
        }

        @Override
        public void onPrepare(DownloadInfo info) {
            post(info, 1);
        }

        @Override
        public void onStart(DownloadInfo info) {
            post(info, 2);
        }

        @Override
        public void onProgress(DownloadInfo info) {
            post(info, 3);
        }

        @Override
        public void onCompleted(DownloadInfo info) {
            post(info, 4);
        }

        @Override
        public void onRetry(DownloadInfo info) {
            post(info, 5);
        }

        @Override
        public void onFailed(DownloadInfo info, BaseException e) {
            post(info, 6);
        }

        @Override
        public void onPause(DownloadInfo info) {
            post(info, 7);
        }

        @Override
        public void onCanceled(DownloadInfo info) {
            post(info, 8);
        }

        @Override
        public void onSuccess(DownloadInfo info) {
            post(info, 9);
        }

        @Override
        public void onStartDetailed(DownloadInfo info, BaseException e) {
            post(info, 2);
        }

        @Override
        public void onProgressDetailed(DownloadInfo info, BaseException e) {
            post(info, 3);
        }
    }
}
