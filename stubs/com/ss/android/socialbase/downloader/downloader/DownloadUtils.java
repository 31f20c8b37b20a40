/* Stand-in for the downloader library (the library cannot be had here): the downloads of this app: their records, kept in the SQLite store, and the listeners that hear their statuses on the main thread. */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import com.ss.android.socialbase.downloader.callback.DownloadListener;
import com.ss.android.socialbase.downloader.database.SqliteDownloadCache;
import com.ss.android.socialbase.downloader.ipc.ListenerNotifier;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;
import java.io.File;
import java.util.List;

public final class DownloadUtils {
    private static DownloadUtils instance;
    private final SqliteDownloadCache store = new SqliteDownloadCache();
    private final SparseArray<DownloadInfo> infos = new SparseArray<>();
    private final SparseArray<SparseArray<DownloadListener>> listeners = new SparseArray<>();

    public static synchronized DownloadUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadUtils();
        }
        return instance;
    }

    public synchronized DownloadInfo getDownloadInfoById(int id) {
        DownloadInfo info = infos.get(id);
        if (info == null) {
            info = store.getDownloadInfo(id);
            if (info != null) {
                infos.put(id, info);
            }
        }
        return info;
    }

    public DownloadInfo getDownloadInfo(String url, String savePath) {
        return getDownloadInfoById(DownloadComponentManager.generateId(url, savePath));
    }

    /** The first download of the url. */
    public synchronized DownloadInfo getDownloadInfoByUrl(String url) {
        for (int i = 0; i < infos.size(); i++) {
            if (TextUtils.equals(url, infos.valueAt(i).url)) {
                return infos.valueAt(i);
            }
        }
        List<DownloadInfo> stored = store.getDownloadInfoListByUrl(url);
        return stored.isEmpty() ? null : stored.get(0);
    }

    /** Keeps the record without writing it to the store. */
    public synchronized void hold(DownloadInfo info) {
        infos.put(info.getId(), info);
    }

    /** Keeps the record and writes it to the store. */
    public synchronized void save(DownloadInfo info) {
        hold(info);
        store.addDownloadInfo(info);
    }

    public synchronized void setMainThreadListener(int id, DownloadListener listener) {
        SparseArray<DownloadListener> own = new SparseArray<>();
        own.put(listener.hashCode(), listener);
        listeners.put(id, own);
    }

    public synchronized void addMainThreadListener(int id, DownloadListener listener) {
        SparseArray<DownloadListener> own = listeners.get(id);
        if (own == null) {
            setMainThreadListener(id, listener);
        } else {
            own.put(listener.hashCode(), listener);
        }
    }

    public synchronized void removeListeners(int id) {
        listeners.remove(id);
    }

    /** Hands a status event (ListenerNotifier's codes) to the download's listeners on the main thread. */
    public void notify(int id, int event) {
        SparseArray<DownloadListener> own;
        synchronized (this) {
            own = listeners.get(id);
        }
        ListenerNotifier.dispatchToListeners(event, own, true, getDownloadInfoById(id), null);
    }

    public synchronized void clearDownloadData(int id) {
        infos.remove(id);
        listeners.remove(id);
        store.removeDownloadInfo(id);
    }

    /** Whether the downloader holds the task, running or stopped. */
    public boolean isDownloading(int id) {
        return getDownloadInfoById(id) != null;
    }

    /** A finished download whose file is gone. */
    public boolean isFileMissing(DownloadInfo info) {
        return info.getStatus() == -3 && !new File(info.getTargetFilePath()).exists();
    }
}
