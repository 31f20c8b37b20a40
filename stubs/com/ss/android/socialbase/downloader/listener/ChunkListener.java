/* Stand-in for the downloader library's chunk listener (the library cannot be had here): also told of chunk updates (status -7). */
package com.ss.android.socialbase.downloader.listener;

import com.ss.android.socialbase.downloader.callback.DownloadListener;

public interface ChunkListener extends DownloadListener {
    void onChunk(DownloadInfo info);
}
