package com.jalrivio.power.clean.cache;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.jalrivio.power.clean.cache.activity.main.MainActivity;
import com.jalrivio.power.clean.cache.activity.main.view.ItemHorizonView;
import com.jalrivio.power.clean.cache.activity.main.view.ItemView2;
import com.jalrivio.power.clean.cache.activity.module.appmanager.AppManagerActivity;
import com.jalrivio.power.clean.cache.activity.module.battery.BatterySaveActivity;
import com.jalrivio.power.clean.cache.activity.module.cache.CleanCacheActivity;
import com.jalrivio.power.clean.cache.activity.module.cool.CPUCoolActivity;
import com.jalrivio.power.clean.cache.activity.module.notification.CleanNotificationActivity;
import com.jalrivio.power.clean.cache.activity.module.speed.SpeedActivity;
import com.jalrivio.power.clean.cache.activity.module.speeddeep.SpeedDeepActivity;
import com.jalrivio.power.clean.cache.activity.module.video.CleanVideoActivity;
import com.jalrivio.power.clean.cache.activity.module.virus.CleanVirusActivity;
import com.jalrivio.power.clean.cache.activity.module.wechat.CleanWechatActivity;
import com.jalrivio.power.clean.cache.activity.permission.PermissionActivity;
import com.jalrivio.power.clean.cache.activity.setting.SettingActivity;
import com.jalrivio.power.clean.cache.activity.setting.SettingFragmentActivity;
import com.jalrivio.power.clean.cache.activity.setting.WebActivity;
import com.suke.widget.SwitchButton;
import com.jalrivio.power.clean.cache.dialog.PermissionDialog;
import com.jalrivio.power.clean.cache.dialog.PopupDialog;
import com.jalrivio.power.clean.cache.receiver2.PowerReceiver;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Only the dashboard test sets the phone qualifier, since it alone checks a view's position on
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() {
        Device.setUp();
        // The first-run guides and permission dialog have their own test.
        MMKV.defaultMMKV().encode("qlql_clean_guide", true);
        MMKV.defaultMMKV().encode("qlql_speed_guide", true);
        // The permission test sets 1 and 0 to bring the dialog up; 2 here keeps it away.
        MMKV.defaultMMKV().encode("qlql_permission_dialog_show_time", 2);
        MMKV.defaultMMKV().encode("qlql_permission_setting_flag", 2);
    }

    private static MainActivity start(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // One second lets the dashboard fill in before it is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    /** Clicks and lets the click's debounce reset, as the next frame does. */
    static void click(android.view.View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String next(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        // Null when no screen was started. Each call takes the next started screen off the queue.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    @Config(qualifiers = Device.PHONE)
    public void dashboardShowsValuesOfTheDevice() {
        Context app = RuntimeEnvironment.getApplication();
        // No CPU cool has taken degrees off yet.
        com.jalrivio.power.clean.cache.home.BatteryMonitor.getInstance().randomOffset = 0;
        new PowerReceiver(app);
        // 420 tenths make 42℃, and level 30 of scale 100 gives 30%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 420));
        MainActivity main = start(new Intent());

        String speed = ((ItemHorizonView) main.findViewById(R.id.main_item_speed_large)).tvSubtitle.getText().toString();
        // 62% used follows from Device's memory figures.
        assertTrue(speed, speed.endsWith("62%"));
        String battery = ((ItemView2) main.findViewById(R.id.main_item_battery)).tvSubtitle.getText().toString();
        assertTrue(battery, battery.contains("30%"));
        assertEquals("42℃", ((ItemHorizonView) main.findViewById(R.id.main_item_cool_large)).tvMessage.getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.main_bottom_days)).getText().toString());
        // The float ad's title shows.
        Device.assertOnScreen(main.findViewById(R.id.main_float_ad_container).findViewById(R.id.native_ad_title));
    }

    @Test
    public void eachClickTargetStartsItsScreen() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(new Intent());
        // ids and screens are paired by index, so a new target needs an entry at the same place in
        // both arrays.
        int[] ids = {R.id.main_item_speed_large, R.id.main_item_virus_large, R.id.main_item_cool_large,
                R.id.main_item_battery, R.id.main_item_clean, R.id.main_item_wechat, R.id.main_item_video,
                R.id.main_item_notification, R.id.main_item_app, R.id.main_item_deep_speed,
                R.id.main_permission, R.id.main_setting};
        Class<?>[] screens = {SpeedActivity.class, CleanVirusActivity.class, CPUCoolActivity.class,
                BatterySaveActivity.class, CleanCacheActivity.class, CleanWechatActivity.class, CleanVideoActivity.class,
                CleanNotificationActivity.class, AppManagerActivity.class, SpeedDeepActivity.class,
                PermissionActivity.class, SettingFragmentActivity.class};
        // Clears the screens started during launch, so each next() returns the screen of its own
        // click.
        Shadows.shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            assertEquals(screens[i].getName(), next(main));
        }
    }

    @Test
    public void returnFromAFeatureScreenOpensTheWallpaperGuideOnceADay() {
        MainActivity main = start(new Intent());
        Shadows.shadowOf(main).clearNextStartedActivities();
        click(main.findViewById(R.id.main_item_speed_large));
        Intent speed = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        // The OK result is delivered by hand, as the feature screen would give it. The first
        // return starts the wallpaper chooser with request code 11. A second return starts
        // nothing.
        Shadows.shadowOf(main).receiveResult(speed, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult guide = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, guide.intent.getAction());
        assertEquals(11, guide.requestCode);
        Shadows.shadowOf(main).receiveResult(speed, Activity.RESULT_OK, null);
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void permissionFlowAsksAndContinuesAfterTheAnswer() {
        MMKV.defaultMMKV().encode("qlql_permission_dialog_show_time", 1);
        MMKV.defaultMMKV().encode("qlql_permission_setting_flag", 0);
        MainActivity main = start(new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog);

        // Confirm requests permissions, and the storage permission must be among them.
        click(dialog.findViewById(R.id.dialog_permission_confirm));
        String[] asked = Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // Request code 101, with every result 0 (PERMISSION_GRANTED), answers that request.
        main.onRequestPermissionsResult(101, asked, new int[asked.length]);
        assertTrue(MMKV.defaultMMKV().decodeBool("qlql_request_permission_once", false));
    }

    @Test
    public void backKeyShowsTheClipboardExitPrompt() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // With text on the clipboard, back must show the exit prompt instead of leaving.
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "a copied bank card number"));
        MainActivity main = start(new Intent());
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PopupDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingsStoreTheSwitchesAndOpenTheTerms() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((SwitchButton) settings.findViewById(R.id.charging_lock_switch)).toggle(false);
        // The default of true in decodeBool shows that false was actually written.
        assertFalse(MMKV.defaultMMKV().decodeBool("qlql_charging_lock", true));

        click(settings.findViewById(R.id.rela_terms));
        Intent web = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/html/html_terms.html", web.getStringExtra("link_url"));
    }

    @Test
    public void settingsPageKeepsOneMeFragmentWhenRecreated() {
        // recreate() restores the fragment manager's state. The page must not add a second
        // fragment over the restored one.
        SettingFragmentActivity page = Robolectric.buildActivity(SettingFragmentActivity.class).setup().recreate().get();
        long pages = page.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fragment_container).count();
        assertEquals(1, pages);
    }

    @Test
    public void firstRunCleanGuideLeadsToTheCleanScreen() {
        // The guide is marked not yet seen, so it shows, and its action must record it as seen.
        MMKV.defaultMMKV().encode("qlql_clean_guide", false);
        // With the storage permission granted, the action is expected to open the clean screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(new Intent());
        Shadows.shadowOf(main).clearNextStartedActivities();
        click(main.findViewById(R.id.clean_guide_action));
        assertTrue(MMKV.defaultMMKV().decodeBool("qlql_clean_guide", false));
        assertEquals(CleanCacheActivity.class.getName(), next(main));
    }

    @Test
    public void launchExtraOpensItsFeature() {
        // Launch type 2 must open the cool screen right after start.
        MainActivity main = start(new Intent().putExtra("pending_intent_type", 2));
        assertEquals(CPUCoolActivity.class.getName(), next(main));
    }
}
