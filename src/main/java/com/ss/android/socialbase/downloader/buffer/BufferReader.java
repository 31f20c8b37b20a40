package com.ss.android.socialbase.downloader.buffer;

import com.ss.android.socialbase.downloader.exception.DownloadException;

import java.io.IOException;

/**
 * 流数据读取器
 *
 */
public interface BufferReader {

    /**
     * 读取流数据
     **/
    ReadChunk read() throws IOException, DownloadException, InterruptedException;

    /**
     * 可接受 chunk 回收复用
     */
    void release(ReadChunk chunk);

    /**
     * 取消读取，关闭底层流
     */
    void cancel();
}
