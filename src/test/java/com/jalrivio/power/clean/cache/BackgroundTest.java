package com.jalrivio.power.clean.cache;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.widget.TextView;

import com.jalrivio.power.clean.cache.activity.main.MainActivity;
import com.jalrivio.power.clean.cache.activity.popup.PopupActivity;
import com.jalrivio.power.clean.cache.activity.power.PowerLockActivity;
import com.jalrivio.power.clean.cache.analytics.CameraHolder;
import com.jalrivio.power.clean.cache.home.BatteryMonitor;
import com.jalrivio.power.clean.cache.home.JobScheduleHelper;
import com.jalrivio.power.clean.cache.receiver.FlashLightClickReceiver;
import com.jalrivio.power.clean.cache.receiver.PackageChangeReceiver;
import com.jalrivio.power.clean.cache.receiver2.PowerReceiver;
import com.jalrivio.power.clean.cache.service.LocalService;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        Device.setUp();
        app = RuntimeEnvironment.getApplication();
        shadowApp = Shadows.shadowOf(app);
        // The popups' endless animations would otherwise run frame after frame at one instant.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws Exception {
        // Robolectric keeps this setting, and the battery this test made, from test to test.
        ShadowChoreographer.setPaused(false);
        java.lang.reflect.Field battery = BatteryMonitor.class.getDeclaredField("instance");
        battery.setAccessible(true);
        battery.set(null, null);
    }

    private void battery(int level, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, plugged != 0 ? BatteryManager.BATTERY_STATUS_CHARGING
                        : BatteryManager.BATTERY_STATUS_DISCHARGING));
    }

    private Intent nextStarted(Class<? extends Activity> screen) {
        for (Intent started = shadowApp.getNextStartedActivity(); started != null; started = shadowApp.getNextStartedActivity()) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(screen.getName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void packageBroadcastStartsTheServiceAndTheJobsAreScheduledAtStart() throws Exception {

        new PackageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        Intent service = shadowApp.getNextStartedService();
        assertEquals(LocalService.class.getName(), service.getComponent().getClassName());

        // The helper keeps the application of the first test, where every start schedules.
        java.lang.reflect.Field helperContext = JobScheduleHelper.class.getDeclaredField("context");
        helperContext.setAccessible(true);
        Context started = (Context) helperContext.get(JobScheduleHelper.getInstance());
        JobScheduler jobs = (JobScheduler) started.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo alive = null;
        JobInfo notification = null;
        for (JobInfo job : jobs.getAllPendingJobs()) {
            if (job.getId() == 1) {
                alive = job;
            } else if (job.getId() == 2) {
                notification = job;
            }
        }
        assertEquals(60 * 1000L, alive.getMinLatencyMillis());
        assertEquals(3 * 60 * 60 * 1000L, notification.getMinLatencyMillis());
        assertTrue(alive.isPersisted());
    }

    @Test
    public void plugInOpensTheChargingLockOnlyWhenItsSettingIsOn() {
        new PowerReceiver(app);
        battery(64, BatteryManager.BATTERY_PLUGGED_AC);
        ShadowLooper.idleMainLooper();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent lock = nextStarted(PowerLockActivity.class);
        assertNotNull(lock);

        Activity screen = Robolectric.buildActivity(PowerLockActivity.class, lock).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(((TextView) screen.findViewById(R.id.tv_battery_number)).getText().toString().contains("64"));

        MMKV.defaultMMKV().encode("qlql_charging_lock", false);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(nextStarted(PowerLockActivity.class));
    }

    @Test
    public void lowBatteryOpensTheLowPowerPopup() {
        new PowerReceiver(app);
        battery(15, 0);
        ShadowLooper.idleMainLooper();
        Intent popup = nextStarted(PopupActivity.class);
        assertEquals(7, popup.getIntExtra("extra_type", 0));

        battery(14, 0);
        ShadowLooper.idleMainLooper();
        assertNull("at most one low-power popup an hour", nextStarted(PopupActivity.class));
    }

    @Test
    public void eachPopupShowsItsContentAndOpensItsFeature() {
        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = "com.example.notes";
        installed.applicationInfo = new android.content.pm.ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        Shadows.shadowOf(app.getPackageManager()).installPackage(installed);
        int[][] typeToScreen = {{1, 4}, {2, 1}, {3, 2}, {4, 6}, {5, 6}, {6, 1}, {7, 5}};
        for (int[] pair : typeToScreen) {
            Activity popup = Robolectric.buildActivity(PopupActivity.class, new Intent(app, PopupActivity.class)
                    .putExtra("extra_type", pair[0]).putExtra("package_name", "com.example.notes")).setup().get();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            String title = ((TextView) popup.findViewById(R.id.popup_content_title)).getText().toString();
            assertFalse("type " + pair[0], title.isEmpty());
            MainScreenTest.click(popup.findViewById(R.id.popup_content_positive));
            // With paused frames, the next frame lifts the layout barrier that holds the click's re-enable.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent main = nextStarted(MainActivity.class);
            assertEquals("type " + pair[0], pair[1], main.getIntExtra("pending_intent_type", 0));
            assertTrue(popup.isFinishing());
        }
    }

    @Test
    public void flashlightActionTogglesTheTorch() {
        Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        FlashLightClickReceiver receiver = new FlashLightClickReceiver();
        receiver.onReceive(app, new Intent());
        assertTrue(CameraHolder.getInstance().isOn());
        assertEquals(android.hardware.Camera.Parameters.FLASH_MODE_TORCH,
                CameraHolder.getInstance().camera.getParameters().getFlashMode());
        receiver.onReceive(app, new Intent());
        assertFalse(CameraHolder.getInstance().isOn());
    }
}
