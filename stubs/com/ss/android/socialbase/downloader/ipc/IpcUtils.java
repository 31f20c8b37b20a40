/* Stand-in for the downloader library's process helpers (the library cannot be had here): which process this is (the app's, or its ":downloader" one) and chunk list copies. */
package com.ss.android.socialbase.downloader.ipc;

import android.app.Application;

import com.ss.android.socialbase.downloader.downloader.DownloadRuntime;
import com.ss.android.socialbase.downloader.listener.ChunkInfo;

import java.util.ArrayList;
import java.util.List;

public final class IpcUtils {
    public static boolean isMainProcess() {
        return DownloadRuntime.getContext().getPackageName().equals(Application.getProcessName());
    }

    public static boolean isRemoteProcess() {
        return (DownloadRuntime.getContext().getPackageName() + ":downloader").equals(Application.getProcessName());
    }

    /** A new list of new chunks with the same ranges and progress. */
    public static List<ChunkInfo> copySegments(List<ChunkInfo> chunks) {
        List<ChunkInfo> copy = new ArrayList<>(chunks.size());
        for (ChunkInfo chunk : chunks) {
            ChunkInfo twin = new ChunkInfo(chunk.downloadId, chunk.chunkIndex, chunk.startOffset, chunk.endOffset,
                    chunk.getHostChunkIndex());
            twin.setCurOffset(chunk.getCurOffset());
            twin.chunkContentLen = chunk.chunkContentLen;
            copy.add(twin);
        }
        return copy;
    }
}
