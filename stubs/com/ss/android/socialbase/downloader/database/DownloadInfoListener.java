/* Stand-in for the downloader library's load listener (the library cannot be had here): handed the records and chunks the store loaded. */
package com.ss.android.socialbase.downloader.database;

import com.ss.android.socialbase.downloader.listener.ChunkInfo;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

import java.util.HashMap;
import java.util.List;

public interface DownloadInfoListener {
    void onLoaded(HashMap<Integer, DownloadInfo> infos, HashMap<Integer, List<ChunkInfo>> chunks);
}
