package com.ss.android.socialbase.downloader.buffer;

/**
 * 流顺序组织的缓存区
 *
 * 一次 read 填充一个 chunk 节点
 * 读线程会把多次读到的 chunk 组织成链表
 */
public final class ReadChunk {
    /**
     * The chunk is linked into either the readable list or the recycled list, never both. It is
     * cleared to null when handed out.
     */
    ReadChunk next;
    public final byte[] data;
    public int length;

    ReadChunk(int bufferSize) {
        data = new byte[bufferSize];
    }
}
