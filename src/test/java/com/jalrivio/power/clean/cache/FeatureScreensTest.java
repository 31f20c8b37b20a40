package com.jalrivio.power.clean.cache;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.app.usage.UsageStatsManager;
import android.os.BatteryManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrivio.power.clean.cache.activity.module.battery.BatterySaveActivity;
import com.jalrivio.power.clean.cache.activity.module.cool.CPUCoolActivity;
import com.jalrivio.power.clean.cache.activity.module.speed.SpeedActivity;
import com.jalrivio.power.clean.cache.activity.module.speeddeep.SpeedDeepActivity;
import com.jalrivio.power.clean.cache.home.CleanRecord;
import com.jalrivio.power.clean.cache.receiver2.PowerReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The phone qualifier fixes the screen size that the on-screen checks of the result cards depend
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = Device.PHONE)
public class FeatureScreensTest {
    @Before
    public void setUp() {
        Device.setUp();
    }

    /** Lets the screen run; closes the ads that come up, as a user would, until its result shows. */
    static void runToResult(Activity activity) {
        View result = activity.findViewById(R.id.result_view);
        // Steps one simulated second at a time, for at most 40 seconds. Each step closes a popup
        // ad, or a dialog that has a close button, so the flow can go on.
        for (int second = 0; second < 40 && result.getVisibility() != View.VISIBLE; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            View popupClose = activity.findViewById(R.id.ad_result_popup_close);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (popupClose != null && popupClose.isShown()) {
                MainScreenTest.click(popupClose);
            } else if (dialog != null && dialog.isShowing() && dialog.findViewById(android.R.id.closeButton) != null) {
                MainScreenTest.click(dialog.findViewById(android.R.id.closeButton));
            }
        }
        // Fails when the result has not shown within the 40 seconds.
        assertEquals(View.VISIBLE, result.getVisibility());
        // One more second lets the result list lay out its cards.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView cards = result.findViewById(R.id.recycler_view);
        // The second card must fit on the screen. With fewer than two cards the view is null and
        // the check fails.
        Device.assertOnScreen(cards.getChildAt(1));
    }

    private static Activity start(Class<? extends Activity> screen) {
        // Builds the screen with an explicit intent that names it.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void speedScreenRunsToItsResult() {
        runToResult(start(SpeedActivity.class));
        // Each screen's record number: 1 here, 2 for battery, 4 for cool and 9 for deep speed.
        assertTrue(CleanRecord.getInstance().isRecentlyCleaned(1));
    }

    @Test
    public void batteryScreenAsksToIgnoreOptimisationThenRunsToItsResult() {
        org.robolectric.android.controller.ActivityController<BatterySaveActivity> controller =
                Robolectric.buildActivity(BatterySaveActivity.class).setup();
        // Four seconds bring up the battery optimisation dialog.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof com.jalrivio.power.clean.cache.dialog.BatteryOptimizeDialog);
        MainScreenTest.click(ask.findViewById(R.id.dialog_common_positive_button));
        Intent settings = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, settings.getAction());

        // Pausing and resuming acts out the return from the settings screen, after which the flow
        // carries on.
        controller.pause().resume();
        runToResult(controller.get());
        assertTrue(CleanRecord.getInstance().isRecentlyCleaned(2));
    }

    @Test
    public void coolScreenShowsTheBatteryTemperatureAndRunsToItsResult() {
        Context app = RuntimeEnvironment.getApplication();
        // The receiver is made before the broadcast. EXTRA_TEMPERATURE is in tenths of a degree,
        // so 455 is 45.5 and the text must start with 45.
        new PowerReceiver(app);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 455));
        ShadowLooper.idleMainLooper();
        Activity cool = start(CPUCoolActivity.class);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        TextView temperature = cool.findViewById(R.id.number_scan_progress);
        String shown = temperature.getText().toString();
        assertTrue(shown, shown.startsWith("45"));
        runToResult(cool);
        assertTrue(CleanRecord.getInstance().isRecentlyCleaned(4));
    }

    @Test
    public void deepSpeedListsTheRecentAppsAndTheUsedMemory() {
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Both apps are installed with usage from the last hour, last used a minute ago.
        for (String name : new String[]{"com.example.maps", "com.example.music"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.name = name;
            packages.installPackage(info);
            long now = System.currentTimeMillis();
            Shadows.shadowOf((UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE))
                    .addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                            .setPackageName(name).setFirstTimeStamp(now - 3600000).setLastTimeStamp(now - 60000)
                            .setLastTimeUsed(now - 60000).build());
        }
        // a second interval record of the same app lists it once
        long now = System.currentTimeMillis();
        Shadows.shadowOf((UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE))
                .addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName("com.example.maps").setFirstTimeStamp(now - 7200000).setLastTimeStamp(now - 3600000)
                        .setLastTimeUsed(now - 5400000).build());
        // Cleared so this screen builds its list from the usage records above.
        com.jalrivio.power.clean.cache.home.ScanManager.getInstance().itemList = null;
        Activity deep = start(SpeedDeepActivity.class);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // Non-digits are stripped from the text. 2.5 GB used of Device's 4 GB is 62.5%, shown as
        // 62.
        assertEquals("62", ((TextView) deep.findViewById(R.id.number_scan_progress)).getText().toString().replaceAll("\\D", ""));
        RecyclerView list = deep.findViewById(R.id.speed_content_list);
        // Two apps are listed, and maps appears only once despite its second record.
        assertEquals(2, list.getAdapter().getItemCount());

        Device.assertOnScreen(deep.findViewById(R.id.speed_now));
        MainScreenTest.click(deep.findViewById(R.id.speed_now));
        runToResult(deep);
        assertTrue(CleanRecord.getInstance().isRecentlyCleaned(9));
    }
}
