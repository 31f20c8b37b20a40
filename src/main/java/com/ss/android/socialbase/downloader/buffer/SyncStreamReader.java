/*
 * Reads a stream directly on the caller's thread into one chunk that is reused by every call;
 * cancel closes the stream and release does nothing.
 */
package com.ss.android.socialbase.downloader.buffer;

import com.ss.android.socialbase.downloader.ipc.IoUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * 同步流读取器
 * 此处需要注意，read 方法返回的 chunk 会重用 buffer 和其对象
 */
public final class SyncStreamReader implements BufferReader {

    private final InputStream stream;

    private final ReadChunk buffer;

    public SyncStreamReader(InputStream stream, int bufferSize) {
        this.stream = stream;
        this.buffer = new ReadChunk(bufferSize);
    }

    @Override
    public final ReadChunk read() throws IOException {
        buffer.length = stream.read(buffer.data); // length 为 -1 时将标识文件结束
        // The same object comes back on each call, so the caller must finish with its data before
        // calling read again.
        return buffer;
    }

    @Override
    public final void cancel() {
        IoUtils.closeAll(new Closeable[]{stream});
    }

    @Override
    public final void release(ReadChunk chunk) {}
}
