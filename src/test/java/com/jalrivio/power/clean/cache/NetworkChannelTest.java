package com.jalrivio.power.clean.cache;

import com.sun.net.httpserver.HttpServer;

import anet.channel.bytes.ByteArrayPool;
import anet.channel.statist.RequestStatistic;
import anetwork.channel.aidl.Connection;
import anetwork.channel.aidl.InputStreamReader2;
import anetwork.channel.aidl.Request;
import anetwork.channel.aidl.Response;
import anetwork.channel.aidl.ResponseCallback;
import anetwork.channel.delegate.UnifiedNetworkDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetworkChannelTest {
    private HttpServer server;
    private String url;
    private final UnifiedNetworkDelegate delegate = new UnifiedNetworkDelegate(RuntimeEnvironment.getApplication()) {
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the URL at the end of setUp is built from the
        // port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/news", exchange -> {
            byte[] body = "today's news".getBytes(StandardCharsets.UTF_8);
            // A status other than 200 shows that the code each send path reports is the server's
            // own. It is not a default.
            exchange.sendResponseHeaders(201, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/news";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void eachSendPathReturnsTheServersStatusAndBody() throws Exception {
        // Counted before the send, so that a larger count afterwards can only come from the buffer
        // this request returned.
        int pooled = ByteArrayPool.Holder.INSTANCE.freeCount();
        Response whole = delegate.send(new Request(url));
        assertEquals(201, whole.getStatusCode());
        assertEquals("today's news", new String(whole.data, StandardCharsets.UTF_8));
        assertTrue("the read buffer goes back to the pool", ByteArrayPool.Holder.INSTANCE.freeCount() > pooled);

        CountDownLatch finished = new CountDownLatch(1);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Slot 0 holds the code from onResponseCode and slot 1 the code from onFinished. An array
        // lets the anonymous callback write them.
        int[] codes = new int[2];
        delegate.asyncSend(new Request(url), new ResponseCallback() {
            @Override
            public void onResponseCode(int code, Map<String, List<String>> headers) {
                codes[0] = code;
            }

            @Override
            public void onDataReceived(byte[] data, int size) {
                received.write(data, 0, size);
            }

            @Override
            public void onFinished(int code, String desc, RequestStatistic statistic) {
                codes[1] = code;
                finished.countDown();
            }
        });
        // Bounds the test at ten seconds if onFinished is never called.
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(201, codes[0]);
        assertEquals(201, codes[1]);
        assertEquals("today's news", received.toString("UTF-8"));

        Connection stream = delegate.sendStream(new Request(url));
        assertEquals(201, stream.getStatusCode());
        InputStreamReader2 reader = stream.getReader();
        // 12 is the length in bytes of "today's news" in UTF-8.
        assertEquals(12, reader.size());
        byte[] buffer = new byte[64];
        // One read into a 64-byte buffer is expected to return the whole 12-byte body; the next
        // read gives -1 for the end.
        int length = reader.read(buffer);
        assertEquals("today's news", new String(buffer, 0, length, StandardCharsets.UTF_8));
        assertEquals(-1, reader.read(buffer));
    }

    @Test
    public void aFailingConnectionReportsItsErrorCode() throws Exception {
        // Stopping the server first makes the connection fail. The delegate reports this as -202
        // with no body.
        server.stop(0);
        Response response = delegate.send(new Request(url));
        assertEquals(-202, response.getStatusCode());
        assertNull(response.data);
    }
}
