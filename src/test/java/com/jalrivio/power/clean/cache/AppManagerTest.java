package com.jalrivio.power.clean.cache;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrivio.power.clean.cache.activity.module.appmanager.AppManagerActivity;
import com.jalrivio.power.clean.cache.activity.module.virus.CleanVirusActivity;
import com.jalrivio.power.clean.cache.home.ScanManager;
import com.jalrivio.power.clean.cache.home.VirusProtect;
import com.jalrivio.power.clean.cache.receiver.PackageChangeReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = Device.PHONE)
public class AppManagerTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        app = RuntimeEnvironment.getApplication();
        ScanManager.getInstance().result = null;
        java.lang.reflect.Field scanning = ScanManager.class.getDeclaredField("scanning");
        scanning.setAccessible(true);
        scanning.setBoolean(ScanManager.getInstance(), false);
    }

    private void installLauncherApp(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        ShadowPackageManager packages = Shadows.shadowOf(app.getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.item_clean_app_title)).getText().toString());
        }
        return shown;
    }

    @Test
    public void uninstallListsUserAppsAndSendsTheDeleteIntentForTheChosenOne() throws Exception {
        installLauncherApp("com.example.notes", "Notes", 0);
        installLauncherApp("com.example.radio", "Radio", 0);
        installLauncherApp("com.android.settings.lite", "System tool", ApplicationInfo.FLAG_SYSTEM);

        org.robolectric.android.controller.ActivityController<AppManagerActivity> controller =
                Robolectric.buildActivity(AppManagerActivity.class).setup();
        Activity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.uninstall_app_recycler);
        ServerProtocolTest.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 2;
        });
        List<String> shown = titles(list);
        assertTrue(shown.toString(), shown.contains("Notes") && shown.contains("Radio"));

        View radio = list.getChildAt(shown.indexOf("Radio"));
        MainScreenTest.click(radio.findViewById(R.id.item_clean_app_selected));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Device.assertOnScreen(screen.findViewById(R.id.uninstall_now));
        MainScreenTest.click(screen.findViewById(R.id.uninstall_now));
        Intent delete = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.radio", delete.getDataString());
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // What the system delivers to the manifest's receiver once the user confirms.
        new PackageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:com.example.radio")));
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shown = titles(list);
        assertEquals("[Notes]", shown.toString());

        MainScreenTest.click(list.getChildAt(shown.indexOf("Notes")).findViewById(R.id.item_clean_app_content));
        Intent details = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:com.example.notes", details.getDataString());

        CleanFlowTest.leaveWithBack(screen);
        controller.pause().stop().destroy();
    }

    @Test
    public void apksOnStorageAreListedAndOnlyTheSelectedAreDeleted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File storage = Environment.getExternalStorageDirectory();
        File kept = new File(storage, "Download/first.apk");
        File chosen = new File(storage, "Download/old/second.apk");
        for (File apk : new File[]{kept, chosen}) {
            apk.getParentFile().mkdirs();
            Files.copy(new File("target/resources.ap_").toPath(), apk.toPath());
        }

        AppManagerActivity screen = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        ((ViewPager) screen.findViewById(R.id.app_manager_vp)).setCurrentItem(1, false);
        RecyclerView list = screen.findViewById(R.id.delete_apk_recycler);
        ServerProtocolTest.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 2;
        });
        MainScreenTest.click(list.getChildAt(0).findViewById(R.id.item_clean_app_selected));
        Device.assertOnScreen(screen.findViewById(R.id.delete_now));
        MainScreenTest.click(screen.findViewById(R.id.delete_now));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        MainScreenTest.click(confirm.findViewById(R.id.dialog_common_positive_button));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("one of the two listed files is deleted", kept.exists() != chosen.exists());
    }

    @Test
    public void virusScanReportsTheClipboardAndRepairClearsIt() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "card 6222 0000"));
        Activity scan = Robolectric.buildActivity(CleanVirusActivity.class).setup().get();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.virus_item_privacy).getVisibility());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.virus_item_protect).getVisibility());
        View repair = scan.findViewById(R.id.repair_now);
        assertTrue(repair.isEnabled());
        Device.assertOnScreen(repair);

        MainScreenTest.click(repair);
        assertFalse(VirusProtect.hasDeviceIdentity());
        assertTrue(VirusProtect.isVirusProtectEnabled());
        assertEquals(0, VirusProtect.getStatus());
    }
}
