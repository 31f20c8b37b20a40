/* Stand-in for the downloader library's file helpers (the library cannot be had here): the store's checks and clean-up of download files, and its map conversions. */
package com.ss.android.socialbase.downloader.ipc;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.listener.ChunkInfo;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class FileUtils {
    /** A finished download (status -3) whose file is on the storage. */
    public static boolean isTargetFileDone(int status, String savePath, String name) {
        return status == -3 && !TextUtils.isEmpty(savePath) && !TextUtils.isEmpty(name) && new File(savePath, name).isFile();
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /** Deletes the download's file and its partial file. */
    public static void deleteFile(DownloadInfo info) {
        new File(info.savePath, info.name).delete();
        if (!TextUtils.isEmpty(info.tempPath)) {
            new File(info.tempPath, info.name).delete();
        }
    }

    /** The download's own chunks in index order, each holding the chunks split from it. */
    public static List<ChunkInfo> normalizeChunks(List<ChunkInfo> chunks) {
        if (chunks == null) {
            return null;
        }
        List<ChunkInfo> hosts = new ArrayList<>();
        for (ChunkInfo chunk : chunks) {
            if (chunk.getHostChunkIndex() < 0) {
                chunk.subChunks = null;
                hosts.add(chunk);
            }
        }
        for (ChunkInfo chunk : chunks) {
            for (ChunkInfo host : hosts) {
                if (chunk.getHostChunkIndex() >= 0 && chunk.getHostChunkIndex() == host.chunkIndex) {
                    if (host.subChunks == null) {
                        host.subChunks = new ArrayList<>();
                    }
                    host.subChunks.add(chunk);
                }
            }
        }
        Collections.sort(hosts, (a, b) -> Integer.compare(a.chunkIndex, b.chunkIndex));
        return hosts;
    }

    public static <T> HashMap<Integer, T> toMap(SparseArray<T> array) {
        HashMap<Integer, T> map = new HashMap<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                map.put(array.keyAt(i), array.valueAt(i));
            }
        }
        return map;
    }
}
