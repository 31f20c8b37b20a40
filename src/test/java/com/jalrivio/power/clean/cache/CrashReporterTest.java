package com.jalrivio.power.clean.cache;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.tea.crash.AppEnv;
import com.bytedance.tea.crash.CrashAgent;
import com.bytedance.tea.crash.CrashParams;
import com.bytedance.tea.crash.report.CrashReporter;
import com.bytedance.tea.crash.task.TaskScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
    /** The host's header parameters; the reporter keeps those of its first start. */
    private static final Map<String, Object> HEADER = new ConcurrentHashMap<>();

    /**
     * Fixed values, except the shared header map, which the tests change.
     */
    private static final class Params implements CrashParams {
        @Override public Map<String, Object> getHeaderParams() { return HEADER; }
        @Override public Map<String, Integer> getIntegerParams() { return Collections.emptyMap(); }
        @Override public Map<String, Object> getExtraParams() { return Collections.emptyMap(); }
        @Override public String getAppId() { return "1001"; }
        @Override public List<String> getLogTags() { return Collections.emptyList(); }
        @Override public String getChannel() { return "default"; }
        @Override public String getAppVersion() { return "1.0"; }
    }

    @Test
    public void startsOnceAndAnUncaughtExceptionReachesTheCallbackAndIsSaved() throws Exception {
        CrashAgent.init(RuntimeEnvironment.getApplication(), new Params());
        Object handler = AppEnv.getCrashHandler();
        // A second init must keep the handler of the first.
        CrashAgent.init(RuntimeEnvironment.getApplication(), new Params());
        assertSame(handler, AppEnv.getCrashHandler());

        AtomicReference<Throwable> seen = new AtomicReference<>();
        // compareAndSet keeps the first throwable if the callback is called more than once.
        CrashAgent.setCrashCallback((throwable, thread) -> seen.compareAndSet(null, throwable));
        CrashAgent.addCustomInfo(Collections.singletonMap("screen", "main"));
        // The exception is thrown on a separate thread so it reaches the uncaught-exception
        // handling rather than failing the test. join returns only after that thread's handler has
        // run.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        crashing.join();

        assertEquals("boom", seen.get().getMessage());
        File[] saved = CrashReporter.getInstance().task.getDirectory().listFiles();
        String report = new String(Files.readAllBytes(saved[saved.length - 1].toPath()), StandardCharsets.UTF_8);
        // The saved report must hold the message and the custom info as a JSON pair.
        assertTrue(report, report.contains("boom") && report.contains("\"screen\":\"main\""));
    }

    @Test
    public void deviceIdTaskSavesTheIdOnceItIsAvailable() {
        CrashAgent.init(RuntimeEnvironment.getApplication(), new Params());
        // The id is removed from both the header and the stored prefs, so the task's first run has
        // nothing to save.
        HEADER.remove("device_id");
        AppEnv.getConfigStore().prefs.edit().remove("device_id").commit();
        TaskScheduler.create(new Handler(Looper.getMainLooper())).execute();
        ShadowLooper.idleMainLooper();
        // One pass of the looper with no id available stores nothing.
        assertNull(AppEnv.getConfigStore().prefs.getString("device_id", null));

        HEADER.put("device_id", "7788");
        // The id appears only after the first run, so the task must run again within these 15
        // seconds and store it.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals("7788", AppEnv.getConfigStore().prefs.getString("device_id", null));
    }
}
