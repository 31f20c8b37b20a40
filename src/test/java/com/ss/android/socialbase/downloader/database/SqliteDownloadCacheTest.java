package com.ss.android.socialbase.downloader.database;

import com.ss.android.socialbase.downloader.downloader.DownloadExecutor;
import com.ss.android.socialbase.downloader.listener.ChunkInfo;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SqliteDownloadCacheTest {
    /** Lets the store's queued writes run, and the writes they queue in turn. */
    private static void settle() throws InterruptedException {
        // Three rounds, so a write queued by a write queued by a write still runs; each round
        // fails the test if the executor has not reached its marker within ten seconds.
        for (int round = 0; round < 3; round++) {
            CountDownLatch done = new CountDownLatch(1);
            DownloadExecutor.getExecutor().execute(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    private static DownloadInfo record(String url, String name) {
        DownloadInfo info = new DownloadInfo();
        info.url = url;
        info.savePath = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        info.name = name;
        // The id is resolved from the URL and save path, never set by hand; every record shares
        // the app's files directory as save path.
        info.id = DownloadExecutor.getHostIndexResolver().resolveHostIndex(info.url, info.savePath);
        return info;
    }

    private static HashMap<Integer, DownloadInfo> load(SqliteDownloadCache store, AtomicReference<HashMap<Integer, List<ChunkInfo>>> chunks)
            throws InterruptedException {
        CountDownLatch loaded = new CountDownLatch(1);
        AtomicReference<HashMap<Integer, DownloadInfo>> infos = new AtomicReference<>();
        // The listener goes in before loadAll so a load that reports at once is not missed; chunks
        // come back through the caller's reference.
        store.setListener((loadedInfos, loadedChunks) -> {
            infos.set(loadedInfos);
            chunks.set(loadedChunks);
            loaded.countDown();
        });
        store.loadAll();
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        return infos.get();
    }

    @Test
    public void storesRecordsWithChunksAndLoadsWhatIsLeft() throws Exception {
        SqliteDownloadCache store = new SqliteDownloadCache();
        DownloadInfo game = record("http://127.0.0.1/game.apk", "game.apk");
        game.chunkCount = 2;
        // Set to 1 here, yet read back as -5 after the downloading update and a reload.
        game.setStatus(1);
        DownloadInfo music = record("http://127.0.0.1/music.apk", "music.apk");
        // Two records without a name, to show that loading drops every such record from the store,
        // not just the first.
        DownloadInfo nameless = record("http://127.0.0.1/nameless.apk", null);
        DownloadInfo unnamed = record("http://127.0.0.1/unnamed.apk", null);
        store.addDownloadInfo(game);
        store.addDownloadInfo(music);
        store.addDownloadInfo(nameless);
        store.addDownloadInfo(unnamed);
        store.insertChunk(new ChunkInfo(game.id, 0, 0, 999, -1));
        store.insertChunk(new ChunkInfo(game.id, 1, 1000, 1999, -1));
        // Settled first, so the updates run only after the adds and chunk inserts.
        settle();
        store.updateDownloading(game.id, 1024);
        store.updatePaused(music.id, 300);
        settle();

        AtomicReference<HashMap<Integer, List<ChunkInfo>>> chunks = new AtomicReference<>();
        HashMap<Integer, DownloadInfo> loaded = load(store, chunks);
        assertEquals(-5, loaded.get(game.id).getStatus());
        assertEquals(1024, loaded.get(game.id).getCurBytes());
        assertEquals(-4, loaded.get(music.id).getStatus());
        assertEquals(2, chunks.get().get(game.id).size());
        assertEquals(1000, chunks.get().get(game.id).get(1).startOffset);
        assertFalse(loaded.containsKey(nameless.id));
        assertNull("the record without a name is dropped from the store", store.getDownloadInfo(nameless.id));
        assertNull("so is each further one", store.getDownloadInfo(unnamed.id));

        store.removeDownloadInfo(music.id);
        settle();
        loaded = load(store, chunks);
        assertTrue(loaded.containsKey(game.id));
        assertFalse(loaded.containsKey(music.id));
    }
}
