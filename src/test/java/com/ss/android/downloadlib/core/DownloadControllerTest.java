package com.ss.android.downloadlib.core;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ss.android.downloadad.core.impl.DefaultAdInfo;
import com.ss.android.downloadsdk.api.info.AdModel;
import com.ss.android.downloadsdk.api.model.AdConfig;
import com.ss.android.downloadsdk.api.model.AdInfo;
import com.ss.android.downloadsdk.api.model.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {
    /** Writes each state the button is told, marked when it comes on the main thread. */
    private static AdListener button(List<String> heard) {
        return new AdListener() {
            private void hear(String state) {
                heard.add(state + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : ""));
            }

            @Override
            public void onDownloadStart(AdInfo adInfo, AdConfig adConfig) {
                hear("start");
            }

            @Override
            public void onDownloadActive(AdModel model, int percent) {
                hear("active " + model.status);
            }

            @Override
            public void onDownloadPaused(AdModel model, int percent) {
                hear("paused");
            }

            @Override
            public void onDownloadFailed(AdModel model) {
                hear("failed");
            }

            @Override
            public void onDownloadFinished(AdModel model) {
                hear("finished");
            }

            @Override
            public void onInstalled(AdModel model) {
                hear("installed");
            }

            @Override
            public void onCancel() {
                // onCancel is written as "idle", which binding an item with no download reports
                // first.
                hear("idle");
            }
        };
    }

    /** Binds a controller to the item as the ad SDK's caller does, and waits for its lookup. */
    private static DownloadController bind(long id, List<String> heard) throws InterruptedException {
        DownloadController controller = new DownloadController();
        controller.setContext(RuntimeEnvironment.getApplication());
        controller.setAdInfo(new DefaultAdInfo.Builder().setId(id).setDownloadUrl("http://127.0.0.1/game.apk")
                .setPackageName("com.example.game").setName("game.apk").build());
        controller.putListener(1, button(heard));
        controller.onBind();
        // Waits up to 100 × 50 ms = 5 s for the first state, idling the main looper so posted
        // callbacks run. It does not fail on timeout.
        for (int wait = 0; wait < 100 && heard.isEmpty(); wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return controller;
    }

    @Test
    public void aClickStartsTheDownloadOrOpensTheInstalledApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The download only starts once storage permission is granted.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> heard = new CopyOnWriteArrayList<>();
        DownloadController controller = bind(7, heard);
        assertEquals("[idle@main]", heard.toString());

        controller.handleDownload(7);
        ShadowLooper.idleMainLooper();
        assertEquals("start@main", heard.get(1));
        // The last state heard must be active with the started download's status.
        assertEquals("the started download's status (2) reaches the button", "active 2@main", heard.get(heard.size() - 1));

        // A second click pauses, a third resumes the held download rather than starting it anew.
        controller.handleDownload(7);
        ShadowLooper.idleMainLooper();
        assertEquals("paused@main", heard.get(heard.size() - 1));
        controller.handleDownload(7);
        ShadowLooper.idleMainLooper();
        assertEquals("active 2@main", heard.get(heard.size() - 1));
        // Across start, pause and resume, "start" is heard exactly once.
        assertEquals(heard.toString(), 1, heard.stream().filter("start@main"::equals).count());

        // Installs the item's package with a launcher activity, so a click on it can open the app.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        ShadowPackageManager packages = Shadows.shadowOf(app.getPackageManager());
        packages.installPackage(game);
        ComponentName main = new ComponentName(game.packageName, game.packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        // Cleared so that only the second binding's states are checked.
        heard.clear();
        DownloadController installed = bind(8, heard);
        // Earlier starts are dropped, so the next started activity is the one this click caused.
        Shadows.shadowOf(app).clearNextStartedActivities();
        installed.handleDownload(8);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(game.packageName, opened.getComponent().getPackageName());
        // An installed app is opened, not downloaded again.
        assertTrue(heard.toString(), !heard.contains("start@main"));
    }
}
