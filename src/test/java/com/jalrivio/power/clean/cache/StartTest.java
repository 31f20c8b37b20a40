package com.jalrivio.power.clean.cache;

import android.content.Intent;
import android.view.View;

import com.jalrivio.power.clean.cache.activity.launcher.LauncherActivity;
import com.jalrivio.power.clean.cache.activity.main.MainActivity;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private int showStartPage;

    @Before
    public void setUp() {
        Device.setUp();
        // AppConfig is a shared singleton, so the value is saved here and put back in tearDown.
        showStartPage = AppConfig.getInstance().showStartPage;
    }

    @After
    public void tearDown() {
        AppConfig.getInstance().showStartPage = showStartPage;
    }

    private static LauncherActivity launch(Intent intent) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Six seconds of main-looper time lets the launcher's delays run out before any check.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return launcher;
    }

    @Test
    public void launcherGoesToMainWithItsExtras() {
        // These extras must reach MainActivity unchanged.
        LauncherActivity launcher = launch(new Intent().putExtra("pending_intent_type", 4).putExtra("pending_intent_from", 2));
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("pending_intent_type", 0));
        assertEquals(2, next.getIntExtra("pending_intent_from", 0));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void firstLaunchShowsTermsPageWhenStartPageIsTwo() {
        AppConfig.getInstance().showStartPage = 2;
        LauncherActivity launcher = launch(new Intent());
        // With start page 2, the launcher waits on the terms page instead of moving on.
        assertNull(Shadows.shadowOf(launcher).getNextStartedActivity());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.launcher_term_view).getVisibility());

        MainScreenTest.click(launcher.findViewById(R.id.launcher_term_start));
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Accepting the terms stores the first-launch flag, which is read back through the default
        // MMKV.
        assertTrue(MMKV.defaultMMKV().decodeBool("qlql_launch_first_done", false));
    }
}
