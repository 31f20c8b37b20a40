/*
 * Buffers a stream ahead of its consumer. A background task fills fixed-size chunks from the
 * stream and appends them to a readable list under readLock. read takes the whole readable list
 * into a cache and hands chunks out in stream order. The caller gives chunks back through release
 * into a recycled list under recycleLock, and the reader thread takes that list over as a whole.
 * Allocation stops at maxBuffers chunks, so the reader blocks while the consumer holds them all.
 * End of stream arrives as a chunk whose length is -1; once the task has ended and nothing is
 * queued, read throws DownloadException.
 */
package com.ss.android.socialbase.downloader.buffer;

import android.os.Process;

import com.ss.android.socialbase.downloader.downloader.DownloaderHolder;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.ipc.IoUtils;

import java.io.Closeable;
import java.io.InputStream;
import java.util.concurrent.Future;

/**
 * 异步流读取器
 * 该类会在线程池中启动一个任务来异步读取流数据，并将读取到的数据缓存到内存中，以供调用者使用。
 * 支持通过 cancel 方法中断读取任务。
 */
public final class AsyncStreamReader implements BufferReader {

    /**
     * 单个缓冲区大小
     **/
    private final int bufferSize;

    /**
     * 使用的缓冲区的最大个数
     **/
    private final int maxBuffers;

    /**
     * 实际需要 read 的流
     **/
    final InputStream stream;

    /**
     * 可读缓冲区链表的头尾指针
     **/
    ReadChunk readHead, readTail;

    /**
     * 已回收可复用缓冲区链表的头尾指针
     **/
    private ReadChunk recycledHead, recycledTail;

    /**
     * 用于读线程缓存的局部复用链表
     **/
    private ReadChunk localFreeHead;

    /**
     * 调用者线程缓存的可读链表
     **/
    private ReadChunk readCache;

    /**
     * 读任务结束（读完/抛错等情况）时置为 true，并唤醒等待 readLock 的线程
     **/
    volatile boolean endOfStream;

    /**
     * read 相关异常
     **/
    volatile Throwable readError;

    /**
     * 已分配使用的缓冲区个数
     **/
    private int allocatedCount;

    /**
     * 当被 cancel 后会置为 true，用于退出所有循环和休眠
     **/
    private volatile boolean closed;

    /**
     * 读取任务的 Future，cancel 时会调用它的 cancel 方法中断读线程
     **/
    private volatile Future readerFuture;

    /**
     * 可读队列相关的锁对象
     **/
    final Object readLock = new Object();

    /**
     * 可回收队列（复用队列）相关的锁对象
     **/
    private final Object recycleLock = new Object();

    /**
     * 真正执行异步读任务的 Runnable
     **/
    private final Runnable readerTask = new Runnable() {
        @Override
        public final void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            try {
                while (true) {
                    try {
                        // This may block until the consumer releases a chunk, which caps memory at
                        // maxBuffers * bufferSize bytes.
                        ReadChunk buf = acquireBuffer();    // 先获取一个 chunk
                        // The chunk is queued even when read returns -1, so the consumer sees end
                        // of stream as a chunk rather than as an exception.
                        buf.length = stream.read(buf.data); // 填充
                        synchronized (readLock) {
                            if (readTail == null) { // 第一个 chunk，需要先入队并且唤醒等待的线程
                                readHead = buf;
                                readTail = buf;
                                // A notify is needed only when the list was empty, because the
                                // consumer waits only while readHead is null.
                                readLock.notify();
                            } else {
                                readTail.next = buf;
                                readTail = buf;
                            }
                        } // 这里还是需要判断结束位 -1 的
                        if (buf.length == -1) {
                            break;
                        }
                    } catch (Throwable e) {
                        // This also catches ReaderClosedException from a cancel and interrupts of
                        // blocking waits; takeReadBuffer picks its exception from the value stored
                        // here.
                        readError = e;
                        e.printStackTrace();
                        break;
                    }
                }
            } finally { // 退出读任务，标记结束并关闭流
                // This runs on every exit, so a consumer blocked in takeReadBuffer always wakes
                // and sees endOfStream.
                synchronized (readLock) {
                    endOfStream = true;
                    readLock.notify();
                }
                IoUtils.closeAll(new Closeable[]{stream});
            }
        }
    };

    /**
     * 创建异步读取器，并且立刻（提交读任务到线程池中）开始异步读取数据。
     *
     * @param stream     实际要读的输入流
     * @param bufferSize 单个缓冲区大小
     * @param maxBuffers 使用的缓冲区最大个数
     * @throws Throwable 提交读任务失败时抛出
     */
    public AsyncStreamReader(InputStream stream, int bufferSize, int maxBuffers) throws Throwable {
        this.stream = stream;
        this.bufferSize = bufferSize;
        // Example: 0 becomes 1, 100 becomes 64, and 8 stays 8.
        this.maxBuffers = maxBuffers <= 0 ? 1 : maxBuffers > 64 ? 64 : maxBuffers; // 至少一个，至多 64 个
        this.readerFuture = DownloaderHolder.getExecutor().submit(readerTask);
    }

    @Override
    public final ReadChunk read() throws DownloadException, InterruptedException {
        return takeReadBuffer();
    }

    @Override
    public final void cancel() {
        synchronized (recycleLock) {
            // closed is set under recycleLock so that a reader thread waiting in acquireBuffer
            // wakes, sees the flag and throws.
            closed = true;
            recycleLock.notify();
        }
        Future future = readerFuture;
        if (future != null) {
            try {
                // Passing true interrupts the running task; any failure from the cancel is
                // swallowed.
                future.cancel(true);
            } catch (Throwable ignored) {
            }
            readerFuture = null;
        }
    }

    /**
     * 读线程获取缓冲区（优先从复用链表中去取）
     */
    final ReadChunk acquireBuffer() throws ReaderClosedException, InterruptedException {
        // 局部复用链表不为空，直接取第一个
        if (localFreeHead != null) {
            // localFreeHead is used only by the reader thread, so it needs no lock, but a cancel
            // is still checked on each call.
            if (closed) {
                throw new ReaderClosedException();
            }
            ReadChunk chunk = localFreeHead;
            localFreeHead = chunk.next;
            chunk.next = null;
            return chunk;
        }
        ReadChunk res;
        synchronized (recycleLock) {
            if (closed) {
                throw new ReaderClosedException();
            }
            res = recycledHead;
            // Example with maxBuffers 4: while nothing has been recycled, the first four calls
            // allocate and the fifth waits for a release.
            if (res == null && allocatedCount < maxBuffers) {
                // 全局复用链表为空且还没有达到最大缓冲区数量，直接分配新的缓冲区
                allocatedCount++;
                return new ReadChunk(bufferSize);
            }
            // The loop re-reads recycledHead after each wakeup, since a wakeup can come from
            // cancel or arrive with nothing recycled.
            while (res == null) { // 等待可复用的数据，并且每次被唤醒都要判断是否被 cancel 了
                recycleLock.wait();
                if (closed) {
                    throw new ReaderClosedException();
                }
                res = recycledHead;
            }
            // Taking the whole recycled list lets the following acquires run from localFreeHead
            // without taking the lock.
            localFreeHead = res.next; // 把全局复用链表整体转移到局部链表
            recycledHead = null;
            recycledTail = null;
        }
        res.next = null;
        return res;
    }

    /**
     * 调用者线程获取可用的缓冲区，并且是按流顺序的
     */
    private ReadChunk takeReadBuffer() throws DownloadException, InterruptedException {
        // readCache is used only by the caller thread, so the fast path takes no lock.
        ReadChunk buf = readCache;
        // 可读缓存链表不为空，此时不需要同步处理
        if (buf != null) {
            readCache = buf.next;
            buf.next = null;
            return buf;
        }
        // 同步从可读队列链表中取，可读队列和复用队列各自维护锁
        synchronized (readLock) {
            buf = readHead;
            if (buf == null) {
                // 可读队列为空，需要等待读任务填充数据
                do {
                    // endOfStream is checked only once the list is empty, so chunks queued before
                    // the task ended are still delivered.
                    if (endOfStream) { // 读任务已结束且没有剩余数据
                        Throwable e = readError;
                        if (e != null) {
                            // A cancel gives code 1068. Any other error is reported first, and
                            // both that case and a plain end give code 1069.
                            if (e instanceof ReaderClosedException) {
                                throw new DownloadException(1068, "async reader closed!");
                            }
                            IoUtils.reportError(e, "async_read");
                        }
                        throw new DownloadException(1069, "async reader terminated!");
                    }
                    readLock.wait();
                    buf = readHead;
                } while (buf == null);
            }
            // 把整个可读链表转移到调用者线程的缓存中
            readCache = buf.next;
            // Clearing both ends lets the reader thread treat its next chunk as the first one and
            // notify.
            readHead = null;
            readTail = null;
            buf.next = null;
            return buf;
        }
    }

    @Override
    public final void release(ReadChunk chunk) {
        // Append at the tail and notify only on an empty list, because acquireBuffer waits only
        // while recycledHead is null.
        synchronized (recycleLock) {
            if (recycledTail == null) {
                recycledTail = chunk;
                recycledHead = chunk;
                recycleLock.notify(); // 普通 notify 唤醒一个足够
            } else {
                recycledTail.next = chunk;
                recycledTail = chunk;
            }
        }
    }
}
