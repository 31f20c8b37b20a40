package com.jalrivio.power.clean.cache;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import com.jalrivio.power.clean.cache.activity.module.cache.CleanCacheActivity;
import com.jalrivio.power.clean.cache.model.CacheCategory;
import com.jalrivio.power.clean.cache.scan.WeChatCleaner;
import com.jalrivio.power.clean.cache.scan.WeChatFileScanner;
import com.jalrivio.power.clean.cache.scan.task.ScanResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = Device.PHONE)
public class CleanFlowTest {
    private File storage;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        storage = Environment.getExternalStorageDirectory();
        // A scan that an earlier test started ends on that test's main looper, which is gone, so
        // its "scanning" flags would stay set.
        java.lang.reflect.Field scanning = WeChatCleaner.class.getDeclaredField("scanning");
        scanning.setAccessible(true);
        scanning.setBoolean(WeChatCleaner.getInstance(), false);
        WeChatFileScanner.getInstance().scanning = false;
    }

    static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Closes the ad that the success title leads to: the result popup ad or an interstitial. */
    static void closeAd(android.app.Activity activity) {
        View popupClose = activity.findViewById(R.id.ad_result_popup_close);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (popupClose != null && popupClose.isShown()) {
            MainScreenTest.click(popupClose);
        } else {
            assertTrue("an ad follows the success title", dialog != null && dialog.isShowing());
            MainScreenTest.click(dialog.findViewById(android.R.id.closeButton));
        }
    }

    @Test
    public void cacheCleanListsTheStorageTreeAndDeletesTheSelected() throws Exception {
        File apk = new File(storage, "Download/tool.apk");
        apk.getParentFile().mkdirs();
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath());
        File video = write(new File(storage, "Movies/trip.mp4"), 3 << 20);
        File small = write(new File(storage, "Movies/clip.mp4"), 1000);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.notes";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        File cache = write(new File(storage, "Android/data/com.example.notes/cache/pages.db"), 64 * 1024);
        File nested = write(new File(storage, "Android/data/com.example.notes/cache/images/a/photo.jpg"), 32 * 1024);

        WeChatCleaner.getInstance().scanResult = null;
        WeChatCleaner.getInstance().startScan();
        ServerProtocolTest.await(() -> WeChatCleaner.getInstance().scanResult != null);
        ScanResult result = WeChatCleaner.getInstance().scanResult;
        assertEquals(apk.getPath(), result.deleteTargets.get(0).path);
        assertEquals(apk.length(), result.deleteTargets.get(0).size);
        assertEquals(1, result.files.size());
        assertEquals(video, result.files.get(0));
        assertEquals(cache.length() + nested.length(), result.cacheItems.get(0).size);

        CleanCacheActivity clean = Robolectric.buildActivity(CleanCacheActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        View cleanNow = clean.findViewById(R.id.speed_now);
        assertTrue(cleanNow.isEnabled());
        Device.assertOnScreen(cleanNow);
        MainScreenTest.click(cleanNow);
        ServerProtocolTest.await(() -> !apk.exists() && !cache.exists() && !nested.exists());
        assertTrue("videos start unselected", video.exists());
        assertTrue(small.exists());

        // The video screen deletes the videos the scan found, and its rescan no longer lists them.
        Robolectric.buildActivity(com.jalrivio.power.clean.cache.activity.module.video.CleanVideoActivity.class).setup();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(video.exists());
        ServerProtocolTest.await(() -> WeChatCleaner.getInstance().scanResult.files.isEmpty());
    }

    @Test
    public void weChatScanGroupsItsFilesIntoCategories() throws Exception {
        File weChat = new File(storage, "Tencent/MicroMsg");
        File account = new File(weChat, "0123456789abcdef0123456789abcdef");
        write(new File(account, "emoji/smile"), 100);
        write(new File(account, "voice2/a/msg.amr"), 200);
        write(new File(account, "image2/th_pic"), 300);
        write(new File(weChat, "Download/report.pdf"), 400);

        WeChatFileScanner.getInstance().lastResult = null;
        WeChatCleaner.getInstance().startScan();
        ServerProtocolTest.await(() -> WeChatFileScanner.getInstance().lastResult != null);
        List<CacheCategory> categories = CacheCategory.buildCategories(WeChatFileScanner.getInstance().lastResult);
        long total = 0;
        for (CacheCategory category : categories) {
            total += category.totalSize;
        }
        assertEquals(1000, total);
        assertEquals(1, WeChatFileScanner.getInstance().lastResult.emojiFiles.size());
        assertEquals(1, WeChatFileScanner.getInstance().lastResult.voiceFiles.size());
        assertEquals(1, WeChatFileScanner.getInstance().lastResult.thumbnailFiles.size());
        assertEquals(1, WeChatFileScanner.getInstance().lastResult.downloadFiles.size());

        android.app.Activity screen = Robolectric.buildActivity(
                com.jalrivio.power.clean.cache.activity.module.wechat.CleanWechatActivity.class).setup().get();
        FeatureScreensTest.runToResult(screen);
        leaveWithBack(screen);
    }

    @Test
    public void weChatCounterCountsUpToJunkOverTwoGigabytes() throws Exception {
        File backup = new File(storage, "Tencent/MicroMsg/Download/backup.zip");
        backup.getParentFile().mkdirs();
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(backup, "rw")) {
            file.setLength(3L << 30);
        }
        WeChatFileScanner.getInstance().lastResult = null;
        WeChatCleaner.getInstance().startScan();
        ServerProtocolTest.await(() -> WeChatFileScanner.getInstance().lastResult != null);

        org.robolectric.android.controller.ActivityController<?> screen = Robolectric.buildActivity(
                com.jalrivio.power.clean.cache.activity.module.wechat.CleanWechatActivity.class).create();
        List<String> shown = new java.util.ArrayList<>();
        ((android.widget.TextView) screen.get().findViewById(R.id.number_scan_progress)).addTextChangedListener(
                new android.text.TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
                    @Override public void onTextChanged(CharSequence text, int start, int before, int count) {}
                    @Override public void afterTextChanged(android.text.Editable text) {
                        shown.add(text.toString());
                    }
                });
        // Showing the screen runs its animations: the count up to 3 GB, then down to nothing.
        screen.start().postCreate(null).resume().visible();
        assertTrue(shown.toString(), shown.size() > 2 && shown.stream().noneMatch(text -> text.startsWith("-")));
    }

    /** Back leaves a result screen; an interstitial may come first, and back takes effect when it closes. */
    static void leaveWithBack(android.app.Activity screen) {
        screen.onBackPressed();
        android.app.Dialog interstitial = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (!screen.isFinishing() && interstitial != null && interstitial.isShowing()) {
            MainScreenTest.click(interstitial.findViewById(android.R.id.closeButton));
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resultFollowsTheSuccessTitleAndBackLeaves() throws Exception {
        WeChatCleaner.getInstance().scanResult = null;
        CleanCacheActivity clean = Robolectric.buildActivity(CleanCacheActivity.class).setup().get();
        ServerProtocolTest.await(() -> clean.findViewById(R.id.speed_now).isEnabled());
        MainScreenTest.click(clean.findViewById(R.id.speed_now));
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, clean.findViewById(R.id.result_view).getVisibility());
        closeAd(clean);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, clean.findViewById(R.id.result_view).getVisibility());
        assertFalse(clean.isFinishing());
        leaveWithBack(clean);
    }
}
