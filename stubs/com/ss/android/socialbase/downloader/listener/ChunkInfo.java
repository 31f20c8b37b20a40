/*
 * Stand-in for the downloader library's chunk record (the library cannot be had here): one row of
 * the "downloadChunk" table, a byte range of a download, with the sub-chunks it was split into.
 */
package com.ss.android.socialbase.downloader.listener;

import android.database.Cursor;

import java.util.List;

public class ChunkInfo {
    public int downloadId;
    public int chunkIndex;
    public long startOffset;
    private long curOffset;
    public long endOffset;
    public long chunkContentLen;
    /** The chunk this one was split from; -1 for a chunk of the download itself. */
    private int hostChunkIndex = -1;
    public List<ChunkInfo> subChunks;
    /** The last statement position bound. */
    public int bindIndex;

    public ChunkInfo(int downloadId, int chunkIndex, long startOffset, long endOffset, int hostChunkIndex) {
        this.downloadId = downloadId;
        this.chunkIndex = chunkIndex;
        this.startOffset = startOffset;
        this.curOffset = startOffset;
        this.endOffset = endOffset;
        this.chunkContentLen = endOffset - startOffset + 1;
        this.hostChunkIndex = hostChunkIndex;
    }

    public ChunkInfo(Cursor c) {
        downloadId = c.getInt(c.getColumnIndexOrThrow("_id"));
        chunkIndex = c.getInt(c.getColumnIndexOrThrow("chunkIndex"));
        startOffset = c.getLong(c.getColumnIndexOrThrow("startOffset"));
        curOffset = c.getLong(c.getColumnIndexOrThrow("curOffset"));
        endOffset = c.getLong(c.getColumnIndexOrThrow("endOffset"));
        chunkContentLen = c.getLong(c.getColumnIndexOrThrow("chunkContentLen"));
        hostChunkIndex = c.getInt(c.getColumnIndexOrThrow("hostChunkIndex"));
    }

    public long getCurOffset() {
        return curOffset;
    }

    public void setCurOffset(long curOffset) {
        this.curOffset = curOffset;
    }

    public int getHostChunkIndex() {
        return hostChunkIndex;
    }

    public boolean hasSubChunks() {
        return subChunks != null && !subChunks.isEmpty();
    }
}
