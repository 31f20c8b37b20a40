package com.jalrivio.power.clean.cache;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrivio.power.clean.cache.activity.launcher.LauncherActivity;
import com.jalrivio.power.clean.cache.encode.JNIUtils;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.push.MiPushManager;
import com.jalrivio.power.clean.cache.push.RegisterCallback;
import com.jalrivio.power.clean.cache.push.UmengPushManager;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServerProtocolTest {
    private ApiServer server;
    private File config;
    private AppConfig bundled;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        config = File.createTempFile("config", ".json");
        server = new ApiServer(config);
        System.setProperty("clean.config.url", server.url() + "/config/config-1.json");
        System.setProperty("clean.api.url", server.url() + "/v1/entry");
        // ConfigManager is a singleton that outlives the test, so its config is kept here for
        // tearDown to restore.
        bundled = ConfigManager.getInstance().config;
    }

    @After
    public void tearDown() {
        ConfigManager.getInstance().config = bundled;
        server.stop();
        config.delete();
    }

    /** Lets the network threads answer and the main thread take their replies. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to ten seconds. Every 20 ms it idles the main looper, so replies posted by
        // network threads get delivered.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Fails with "timed out" rather than leaving a later assertion to fail less clearly.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void remoteConfigShowsTheTermsPage() throws Exception {
        // The payload is wrapped the way the server wraps replies; a value of 2 is what shows the
        // terms page.
        Files.write(config.toPath(), ApiServer.reply("{\"show_start_page\":2}").getBytes(StandardCharsets.UTF_8));
        ConfigManager.getInstance().requestUpdate();
        await(() -> AppConfig.getInstance().showStartPage == 2);

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.launcher_term_view).getVisibility());
    }

    @Test
    public void refusedReplyOrDownServerKeepsTheBundledConfig() throws Exception {
        // A nonzero code with no data is a refused reply.
        Files.write(config.toPath(), "{\"code\":1,\"msg\":\"denied\"}".getBytes(StandardCharsets.UTF_8));
        MobclickAgent.events.clear();
        ConfigManager.getInstance().requestUpdate();
        // A refused update leaves the config as it was, so the analytics event is the only sign
        // that the request finished.
        await(() -> MobclickAgent.events.contains("remote_config_result{result=0}"));
        assertEquals(bundled, ConfigManager.getInstance().config);
        assertEquals(1, AppConfig.getInstance().showStartPage);

        // Second case: with the server down, the bundled config must stay as well.
        server.stop();
        MobclickAgent.events.clear();
        ConfigManager.getInstance().requestUpdate();
        await(() -> MobclickAgent.events.contains("remote_config_result{result=0}"));
        assertEquals(bundled, ConfigManager.getInstance().config);
    }

    @Test
    public void pushRegistrationsUploadTheirTokensToTheServer() throws Exception {
        // What CleanApp does at start, now that the server address points at the stand-in.
        UmengPushManager umeng = UmengPushManager.getInstance();
        umeng.pushAgent.register(new RegisterCallback(umeng));
        MiPushManager.registerPush(RuntimeEnvironment.getApplication());
        java.util.Map<String, String> byType = new java.util.concurrent.ConcurrentHashMap<>();
        await(() -> {
            for (java.util.Map<String, String> token : server.tokens) {
                byType.put(token.get("type"), token.get("device_token"));
            }
            // Two entries means both registrations uploaded a token, one per type.
            return byType.size() == 2;
        });
        assertEquals(umeng.pushAgent.deviceToken, byType.get("2"));
        // Type 1's token is checked only by its length of 32 characters.
        assertEquals(32, byType.get("1").length());
    }

    @Test
    public void nativeLibraryCarriesRequestsAndReplies() {
        byte[] reply = "{\"data\":{\"show_start_page\":2}}".getBytes(StandardCharsets.UTF_8);
        // The decoded reply must equal the bytes passed in.
        assertArrayEquals(reply, JNIUtils.decodeServerData(RuntimeEnvironment.getApplication(), reply, reply.length));

        // The header and parameter values hold quotes, a non-ASCII letter and a newline. The
        // produced JSON must escape them to parse back equal.
        String request = JNIUtils.startEncript(null, new int[32], "", "POST", "/v1/token/create",
                new String[]{"User-Agent", "a \"quoted\" agent"}, new String[]{"device_token", "t\u00e9\n1"}, new String[]{}, new int[]{}, 0);
        JsonObject json = JsonParser.parseString(request).getAsJsonObject();
        assertEquals("/v1/token/create", json.get("path").getAsString());
        assertEquals("a \"quoted\" agent", json.getAsJsonObject("header").get("User-Agent").getAsString());
        assertEquals("t\u00e9\n1", json.getAsJsonObject("param").get("device_token").getAsString());
    }
}
