/*
 * Delivers one download event to every registered listener by mapping an integer code to the
 * matching callback. When main-thread delivery is asked for from another thread, the whole call is
 * posted to the main looper. The listener map is copied under its own lock and then walked outside
 * the lock.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.callback.DownloadListener;
import com.ss.android.socialbase.downloader.callback.ExtendedListener;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.listener.ChunkListener;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

/**
 * 通知相关工具
 *
 * 按状态值把回调分发给所有监听器
 */
public final class ListenerNotifier {

    /**
     * 生成回调
     */
    public static void dispatchToListeners(
            final int msg,
            final SparseArray<DownloadListener> listenerMap,
            boolean isMainThread,
            DownloadInfo downloadInfo,
            DownloadException baseException
    ) {
        try {
            // A null or empty map returns before any posting or copying.
            if (listenerMap == null || listenerMap.size() <= 0) {
                return;
            }
            // isMainThread asks for the callbacks on the main thread; from another thread they are
            // posted there.
            if (isMainThread && Looper.myLooper() != Looper.getMainLooper()) {
                // The posted call runs on the main thread with isMainThread true, so it skips this
                // branch and dispatches there; it reads the map as it stands when it runs.
                new Handler(Looper.getMainLooper()).post(() ->
                        dispatchToListeners(msg, listenerMap, true, downloadInfo, baseException));
                return;
            }

            SparseArray<DownloadListener> listenerArray;
            // Copying under the map's lock lets listeners add or remove entries during their
            // callbacks without disturbing this loop.
            synchronized (listenerMap) {
                // 复制一份监听器数组，在锁外遍历
                listenerArray = listenerMap.clone();
            }
            for (int i = 0; i < listenerArray.size(); i++) {
                // 遍历每个监听器
                DownloadListener listener = listenerArray.get(listenerArray.keyAt(i));
                if (listener == null) {
                    continue;
                }
                // Codes not listed here are ignored. Codes -7 and 11 reach only listeners that
                // implement ChunkListener or ExtendedListener.
                switch (msg){
                    case -6:
                        listener.onPrepare(downloadInfo);
                        break;
                    case -7:
                        if (listener instanceof ChunkListener) {
                            ((ChunkListener) listener).onChunk(downloadInfo);
                        }
                        break;
                    // Codes -5 and -2 both map to onCanceled.
                    case -5: // fall through
                    case -2:
                        listener.onCanceled(downloadInfo);
                        break;
                    case -4:
                        listener.onStart(downloadInfo);
                        break;
                    case -3:
                        listener.onProgress(downloadInfo);
                        break;
                    case 1:
                        listener.onSuccess(downloadInfo);
                        break;
                    case -1:
                        listener.onFailed(downloadInfo, baseException);
                        break;
                    case 2:
                        listener.onRetry(downloadInfo);
                        break;
                    case 5:
                        listener.onStartDetailed(downloadInfo, baseException);
                        break;
                    case 4:
                        listener.onCompleted(downloadInfo);
                        break;
                    case 6:
                        listener.onPause(downloadInfo);
                        break;
                    case 7:
                        listener.onProgressDetailed(downloadInfo, baseException);
                        break;
                    case 11:
                        if (listener instanceof ExtendedListener) {
                            ((ExtendedListener) listener).onConnected(downloadInfo);
                        }
                        break;
                }
            }
        } catch (Throwable e) {
            // Any exception, including one thrown by a listener, is printed here and never reaches
            // the caller.
            e.printStackTrace();
        }
    }
}
