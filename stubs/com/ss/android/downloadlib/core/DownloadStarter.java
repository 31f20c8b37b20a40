/* Stand-in for the ad SDK's download part, which is not rebuilt: the check before a download starts or resumes: there must be room on the storage for what is left of it. */
package com.ss.android.downloadlib.core;

import android.os.Environment;
import com.ss.android.downloadlib.core.model.ModelManager;
import com.ss.android.downloadlib.utils.UiHandler;
import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadStarter {
    private final UiHandler handler;
    public ModelManager.ModelBox modelBox;
    /** Set when the user pauses a download while a start is pending. */
    public final AtomicBoolean interrupted = new AtomicBoolean();

    public DownloadStarter(UiHandler handler) {
        this.handler = handler;
    }

    void start(int downloadId, long curBytes, long totalBytes, DownloadController.ReadyCallback callback) {
        interrupted.set(false);
        File folder = Environment.getExternalStorageDirectory();
        if (totalBytes > curBytes && folder.getUsableSpace() < totalBytes - curBytes) {
            GlobalInfo.getToastHelper().showToast(1, GlobalInfo.getContext(), modelBox == null ? null : modelBox.adInfo,
                    "存储空间不足", null, 0);
            return;
        }
        handler.post(callback::onReady);
    }
}
