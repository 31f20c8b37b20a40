package com.jalrivio.power.clean.cache;

import com.ss.android.socialbase.downloader.buffer.AsyncStreamReader;
import com.ss.android.socialbase.downloader.buffer.BufferReader;
import com.ss.android.socialbase.downloader.buffer.ReadChunk;
import com.ss.android.socialbase.downloader.buffer.SyncStreamReader;
import com.ss.android.socialbase.downloader.exception.DownloadException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class StreamReaderTest {
    /**
     * Reads until a chunk of length -1. Each chunk is copied out before release hands it back to
     * the reader.
     */
    private static byte[] readAll(BufferReader reader) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (ReadChunk chunk = reader.read(); chunk.length != -1; chunk = reader.read()) {
            out.write(chunk.data, 0, chunk.length);
            reader.release(chunk);
        }
        return out.toByteArray();
    }

    @Test
    public void chunksReadBackEqualTheStreamAndTheAsyncReaderThenReportsItsEnd() throws Throwable {
        // 100,003 is not a multiple of 4096: 24 full chunks (98,304 bytes) leave 1,699, so a short
        // last chunk is read too.
        byte[] data = new byte[100_003];
        // A fixed seed gives the same bytes on every run.
        new Random(7).nextBytes(data);
        assertArrayEquals(data, readAll(new SyncStreamReader(new ByteArrayInputStream(data), 4096)));

        AsyncStreamReader async = new AsyncStreamReader(new ByteArrayInputStream(data), 4096, 4);
        assertArrayEquals(data, readAll(async));
        try {
            async.read();
            fail("a read after the end");
        } catch (DownloadException expected) {
            // Reading again after the end throws with error code 1069.
            assertEquals(1069, expected.errorCode);
        }
    }
}
