/*
 * Stand-in for the network channel library's streamed response (the library cannot be had here):
 * the status and headers wait for the server's answer, and the reader hands the body on as it
 * arrives.
 */
package anetwork.channel.aidl.adapter;

import android.os.RemoteException;

import anet.channel.statist.RequestStatistic;
import anetwork.channel.aidl.Connection;
import anetwork.channel.aidl.InputStreamReader2;
import anetwork.channel.aidl.RequestHandle;
import anetwork.channel.entity.InnerRequest;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ResponseStream implements Connection {
    private static final byte[] END = new byte[0];
    private static final long WAIT_SECONDS = 30;

    public volatile RequestHandle requestHandle;
    private final InnerRequest request;
    private final CountDownLatch answered = new CountDownLatch(1);
    private final LinkedBlockingQueue<byte[]> chunks = new LinkedBlockingQueue<>();
    private volatile int statusCode;
    private volatile Map<String, List<String>> headers;
    private volatile RequestStatistic statistic;

    public ResponseStream(InnerRequest request) {
        this.request = request;
    }

    void onResponseCode(int code, Map<String, List<String>> headers) {
        statusCode = code;
        this.headers = headers;
        answered.countDown();
    }

    void onData(byte[] data, int size) {
        chunks.add(Arrays.copyOf(data, size));
    }

    void onFinished(int code, String desc, RequestStatistic statistic) {
        this.statistic = statistic;
        if (code < 0) {
            statusCode = code;
        }
        chunks.add(END);
        answered.countDown();
    }

    private void await() throws RemoteException {
        try {
            if (!answered.await(WAIT_SECONDS, TimeUnit.SECONDS)) {
                throw new RemoteException("no answer from " + request.request.url);
            }
        } catch (InterruptedException e) {
            throw new RemoteException("interrupted");
        }
    }

    @Override
    public int getStatusCode() throws RemoteException {
        await();
        return statusCode;
    }

    @Override
    public Map<String, List<String>> getHeaders() throws RemoteException {
        await();
        return headers;
    }

    @Override
    public RequestStatistic getStatisticData() {
        return statistic;
    }

    @Override
    public InputStreamReader2 getReader() throws RemoteException {
        await();
        return new InputStreamReader2() {
            private byte[] current = new byte[0];
            private int offset;
            private boolean ended;

            @Override
            public int size() {
                if (headers != null) {
                    for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                        if ("Content-Length".equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
                            return Integer.parseInt(header.getValue().get(0));
                        }
                    }
                }
                return 0;
            }

            @Override
            public int read(byte[] buffer) throws RemoteException {
                while (offset == current.length) {
                    if (ended) {
                        return -1;
                    }
                    try {
                        byte[] next = chunks.poll(WAIT_SECONDS, TimeUnit.SECONDS);
                        if (next == null) {
                            throw new RemoteException("body timed out");
                        }
                        if (next == END) {
                            ended = true;
                        }
                        current = next;
                        offset = 0;
                    } catch (InterruptedException e) {
                        throw new RemoteException("interrupted");
                    }
                }
                int count = Math.min(buffer.length, current.length - offset);
                System.arraycopy(current, offset, buffer, 0, count);
                offset += count;
                return count;
            }

            @Override
            public void close() {
                ended = true;
                chunks.clear();
                if (requestHandle != null) {
                    requestHandle.cancel();
                }
            }
        };
    }
}
