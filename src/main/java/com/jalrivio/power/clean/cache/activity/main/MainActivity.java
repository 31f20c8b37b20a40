/*
 * Hosts the home screen: a one-page ViewPager and a hidden bottom tab bar kept in step with each
 * other, plus launch analytics, double-back exit handling and a chain of permission and guide
 * prompts. onCreate builds the pager, shows a guide or the float ad through loadHomeAd, logs
 * first-run and daily events stored in MMKV, and routes launch-intent extras to a feature screen;
 * onNewIntent routes later intents the same way. The feature launchers update the shared
 * TaskState, which trySmartExitPrompt reads on back press to choose an exit popup.
 * onActivityResult walks a fixed order of follow-up steps (wallpaper picker, battery, notification
 * dialog, notification-access guide, auto-start check) and stops at the first that applies;
 * onResume reports outcomes for prompts flagged as pending.
 */
package com.jalrivio.power.clean.cache.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.heytap.msp.push.HeytapPushManager;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.activity.bye.ByeActivity;
import com.jalrivio.power.clean.cache.activity.main.view.TabItem;
import com.jalrivio.power.clean.cache.activity.module.battery.BatterySaveActivity;
import com.jalrivio.power.clean.cache.activity.module.cache.CleanCacheActivity;
import com.jalrivio.power.clean.cache.activity.module.cool.CPUCoolActivity;
import com.jalrivio.power.clean.cache.activity.module.notification.CleanNotificationActivity;
import com.jalrivio.power.clean.cache.activity.module.speed.SpeedActivity;
import com.jalrivio.power.clean.cache.activity.module.video.CleanVideoActivity;
import com.jalrivio.power.clean.cache.activity.module.virus.CleanVirusActivity;
import com.jalrivio.power.clean.cache.activity.module.wechat.CleanWechatActivity;
import com.jalrivio.power.clean.cache.ad.interstitial.AdPlacementManager;
import com.jalrivio.power.clean.cache.ad.interstitial.AdSlot;
import com.jalrivio.power.clean.cache.ad.interstitial.FloatAdListener;
import com.jalrivio.power.clean.cache.ad.interstitial.InterstitialAdManager;
import com.jalrivio.power.clean.cache.ad.loader.MultiAdLoader;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.BitmapUtils;
import com.jalrivio.power.clean.cache.analytics.DateUtils;
import com.jalrivio.power.clean.cache.analytics.DeviceInfo;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.analytics.TabPagerAdapter;
import com.jalrivio.power.clean.cache.common.ad.AdLoader;
import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.jalrivio.power.clean.cache.common.util.FileUtil;
import com.jalrivio.power.clean.cache.common.util.NetworkUtil;
import com.jalrivio.power.clean.cache.common.util.ToastUtils;
import com.jalrivio.power.clean.cache.dialog.BatteryOptimizeDialog;
import com.jalrivio.power.clean.cache.dialog.NotificationDialog;
import com.jalrivio.power.clean.cache.dialog.PermissionDialog;
import com.jalrivio.power.clean.cache.dialog.PopupDialog;
import com.jalrivio.power.clean.cache.model2.BooleanHolder;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;
import com.jalrivio.power.clean.cache.home.AutoStartChecker;
import com.jalrivio.power.clean.cache.home.ClipboardMonitor;
import com.jalrivio.power.clean.cache.home.HomePermissionDialogListener;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.home.ActivityPermissionCallback;
import com.jalrivio.power.clean.cache.home.TaskState;
import com.jalrivio.power.clean.cache.home.TrackingHelper;
import com.jalrivio.power.clean.cache.home.WallpaperHelper;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;
import com.jalrivio.power.clean.cache.stats.PageEvents;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.permission.NotificationAccessUtil;
import com.jalrivio.power.clean.cache.permission.PermissionHelper;
import com.jalrivio.power.clean.cache.permission.RuntimePermissionHelper;
import com.jalrivio.power.clean.cache.service.LocalService;
import com.jalrivio.power.clean.cache.view.dialog.PopupContentView;
import com.tencent.mmkv.MMKV;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.dot.DotOnPageChangeListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements Handler.Callback {
    @BindView(R.id.main_float_ad_container)
    public FrameLayout mFloatAdContainer;
    @BindView(R.id.root_view)
    public ConstraintLayout mRootView;
    @BindView(R.id.main_bottom_bar)
    public CommonTabLayout mTabLayout;
    @BindView(R.id.main_view_pager)
    public ViewPager mViewPager;
    /**
     * Set to 4 by requestCleanCache when it has to ask for storage; once it holds 4, hideGuide no
     * longer issues another request.
     */
    int pendingStorageRequest;
    /**
     * Home float ad slot; loadFloatAd builds it only while this is null, and onDestroy detaches
     * and drops it.
     */
    private AdSlot floatAdController;
    /**
     * Records which features were opened this session; created in onCreate, changed by the
     * start*Activity methods, and read by trySmartExitPrompt to pick a popup type.
     */
    TaskState exitPromptState;
    /**
     * Raised by onActivityResult when the battery checks pass; the next onResume clears it and
     * reports whether battery optimisation is now ignored.
     */
    private boolean batteryCheckPending;
    /**
     * Created lazily on the first back press, with this activity as its callback, so the delayed
     * message reaches handleMessage.
     */
    private Handler exitHandler;
    /**
     * True from the first back press until the 5-second message arrives; a second press while it
     * is true exits.
     */
    private boolean backPressedOnce = false;
    /**
     * Package-private; onResume consumes and clears it, then reports whether notifications are
     * enabled.
     */
    boolean notificationCheckPending;

    /**
     * One entry per pager page; it must match the adapter's page count so the tab index passed to
     * setCurrentTab is valid.
     */
    private ArrayList<CustomTabEntity> tabItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // A single page; the tab list built below also has one entry, keeping page and tab indexes
        // aligned.
        List<TabPagerAdapter.TabItem> mTabs = new ArrayList<>();
        mTabs.add(new TabPagerAdapter.TabItem(HomeFragment.class, null, "清理"));
        TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager(), mTabs);
        // The analytics library wraps the listener. Each page change reports the tab and moves the
        // tab bar's highlight to match.
        mViewPager.addOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(mViewPager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PageEvents.reportMainTab(MainActivity.this, position);
                mTabLayout.setCurrentTab(position);
            }

            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int i, float f, int i2) {
            }
        }));
        mViewPager.setAdapter(adapter);
        tabItems = new ArrayList<>();
        tabItems.add(new TabItem("清理", getResources().getColor(R.color.colorTabSelectedHome)));
        // The bar stays hidden, but it still gets its data and a select listener that drives the
        // pager, so pager and bar stay in sync in both directions.
        mTabLayout.setVisibility(View.GONE);
        mTabLayout.setTabData(tabItems);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public final void onTabSelect(int position) {
                mViewPager.setCurrentItem(position, true);
            }
        });
        // Reports tab 0 here because setting the adapter does not call onPageSelected for the
        // first page.
        PageEvents.reportMainTab(this, 0);
        loadHomeAd();
        com.jaeger.library.StatusBarUtil.setTransparent(this);
        LifecycleStats stats = LifecycleStats.getInstance();
        Map<String, String> params = new HashMap<>();
        // A blank channel is replaced by "empty", so the channel parameter is never blank.
        String channel = AppUtils.getInstallChannel(stats.app);
        if (TextUtils.isEmpty(channel)) {
            channel = "empty";
        }
        params.put("channel", channel);

        // The default of true makes a missing key count as the first launch; the flag is written
        // before the event is sent, so life_main_first is logged once per MMKV store.
        if (MMKV.defaultMMKV().decodeBool("qlql_main_first", true)) {
            MMKV.defaultMMKV().encode("qlql_main_first", false);
            Analytics.trackEventWithParams(stats.app, "life_main_first", params);
        }

        // 每日首次
        long lastDailyMainTime = MMKV.defaultMMKV().decodeLong("qlql_main_daily_time", 0L);
        // Logs when nothing is stored or the stored time is not today; for example, a time from
        // yesterday logs the daily event and is overwritten with now.
        if (lastDailyMainTime == 0 || (!DateUtils.isToday(new Date(lastDailyMainTime)))) {
            MMKV.defaultMMKV().encode("qlql_main_daily_time", System.currentTimeMillis());
            Analytics.trackEventWithParams(stats.app, "life_main_daily_first", params);
        }
        // Logged on every creation, unlike the two one-off events above.
        Analytics.trackEventWithParams(stats.app, "life_main", params);
        exitPromptState = new TaskState();
        // Posted through the tab layout's queue, so it runs on the main thread 300 ms later.
        mTabLayout.postDelayed(new DelayedRefreshTask(this), 300L);
        // Only the intent that created the activity; later intents arrive through onNewIntent.
        handleLaunchIntent(getIntent());
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(NetworkUtil.getNetworkType(this)));
        Analytics.trackEventWithParams(this, "network_type_main", map);
        // Only a toast is shown; the screen still loads without a network.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused here, so the new intent's extras are routed directly; getIntent()
        // is not replaced.
        handleLaunchIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the check, so each prompt is reported once and not on every
        // resume.
        if (this.notificationCheckPending) {
            this.notificationCheckPending = false;
            Map<String, String> params = new HashMap<>();
            // Enabled: stores the resident-notification flag as true and starts the local
            // services. Disabled: stores false and reports failure.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                MMKV.defaultMMKV().encode("qlql_notification_resident", true);
                params.put("result", "success");
                LocalService.startServices(this);
            } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                MMKV.defaultMMKV().encode("qlql_notification_resident", false);
                params.put("result", "failed");
            }
            Analytics.trackEventWithParams(this, "permission_notification_show_result", params);
        }
        if (this.batteryCheckPending) {
            this.batteryCheckPending = false;
            Map<String, String> params = new HashMap<>();
            // Success means the app is now exempt from battery optimisation.
            if (PermissionHelper.isBatteryIgnored(this)) {
                params.put("result", "success");
            } else {
                params.put("result", "failed");
            }

            Analytics.trackEventWithParams(this, "permission_ignore_battery_result", params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the slot's reference to this activity and resets its loader before dropping the
        // slot, so the slot no longer holds the destroyed activity.
        if (floatAdController != null) {
            AdSlot slot = floatAdController;
            slot.activity = null;
            if (slot.slotInfo != null) {
                slot.slotInfo.reset();
            }
            floatAdController = null;
        }
    }

    /**
     * Back handling, in order: record that back was used, try an exit popup, then require a second
     * press within 5 seconds; the second press may open the goodbye screen before the activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
        // Written once; runPermissionFlow reads this flag to decide whether to preload the exit
        // interstitial.
        if (!MMKV.defaultMMKV().decodeBool("qlql_press_back_flag", false)) {
            MMKV.defaultMMKV().encode("qlql_press_back_flag", true);
        }
        // A shown popup consumes the press, so the double-press timer does not start.
        if (!ConfigManager.getInstance().isConfigExpired() && trySmartExitPrompt()) {
            return;
        }
        if (exitHandler == null) {
            exitHandler = new Handler(Looper.getMainLooper(), this);
        }
        if (backPressedOnce) {
            if (!ConfigManager.getInstance().isConfigExpired()) {
                // Opens the goodbye screen only when an exit ad is loaded and the configured rate
                // roll passes; ad space 4 is reported as shown or not shown either way.
                if (InterstitialAdManager.getExitInstance().adLoader.hasAd() && RandomUtils.checkRate(AppConfig.getInstance().showExitAdRate)) {
                    SpaceAdStats.reportSpaceAd(4, true);
                    startActivity(new Intent(this, ByeActivity.class));
                } else {
                    SpaceAdStats.reportSpaceAd(4, false);
                }
            }
            // Default handling finishes the activity even after the goodbye screen has been
            // started.
            super.onBackPressed();
            return;
        }
        // First press: set the flag, show the hint and post message 0 with a 5000 ms delay.
        // handleMessage then clears the flag, so a second press 6 s later counts as a first press
        // again.
        backPressedOnce = true;
        ToastUtils.showToastResId(this, R.string.main_exit_hint);
        exitHandler.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to the helper with a callback bound to this activity.
        RuntimePermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new MainPermissionCallback(this));
    }

    /**
     * Request codes 1 to 9 come from the start*Activity methods (1 is the clean screen). Code 11
     * only reports the wallpaper result; any other code runs the prompt chain, which stops at the
     * first step that applies.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the clean screen returns, posts a BooleanHolder on EventBus for its subscribers.
        if (requestCode == 1) {
            EventBus.getDefault().post(new BooleanHolder());
        }
        if (requestCode != 11) {
            WallpaperHelper wallpaperHelper = WallpaperHelper.getInstance();
            boolean showed = false;
            // The wallpaper guide needs a current config and no live wallpaper already set.
            if (!ConfigManager.getInstance().isConfigExpired() && this != null && !wallpaperHelper.isLiveWallpaperSet()) {
                // Stores the day of the year; the default of -1 never equals a real day (1 to
                // 366), so the first check always passes. For example, stored 45 with today 45
                // skips the guide, and today 46 shows it.
                int showTimes = MMKV.defaultMMKV().decodeInt("qlql_wallpaper_guide_index_day", -1);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                int day = cal.get(Calendar.DAY_OF_YEAR);
                if (day != showTimes) {
                    MMKV.defaultMMKV().encode("qlql_wallpaper_guide_index_day", day);
                    WallpaperHelper wallpaperHelper2 = WallpaperHelper.getInstance();
                    // The current wallpaper, center-cropped to screen size, is saved as the JPEG
                    // file bg.tmp in the app's files directory, replacing any earlier copy, before
                    // the picker opens.
                    Bitmap wallpaper = wallpaperHelper2.getWallpaperBitmap();
                    if (wallpaper != null) {
                        File cacheDir = new File(wallpaperHelper2.context.getFilesDir(), "bg.tmp");
                        FileUtil.deleteFile(cacheDir);
                        Bitmap croppedWallpaper = BitmapUtils.scaleCenterCrop(wallpaper, wallpaperHelper2.getScreenWidth(), wallpaperHelper2.getScreenHeight());
                        BitmapUtils.saveBitmapAsJpeg(croppedWallpaper, cacheDir);
                    }
                    // A non-zero type is kept in wallpaperState for the request-code 11 branch to
                    // report; zero leaves the earlier state in place.
                    int type = WallpaperHelper.startLiveWallpaperPicker(this);
                    if (type != 0) {
                        wallpaperHelper.wallpaperState = type;
                    }
                    // Set whether or not the picker opened, which ends the chain for this return.
                    showed = true;
                }
            }
            if (!showed) {
                boolean showedBatteryDialog = false;
                // When both battery checks pass, the chain stops here and the next onResume
                // reports the result.
                if (BatteryOptimizeDialog.shouldShow(this) && PermissionHelper.shouldShowPermissionPrompt(this)) {
                    showedBatteryDialog = true;
                }
                if (showedBatteryDialog) {
                    this.batteryCheckPending = true;
                }
                if (!showedBatteryDialog) {
                    AppSetupHelper.getInstance();
                    FlagSetCallback callback = new FlagSetCallback(this);
                    boolean notificationShown = false;
                    // Shown only when push is not supported, notifications are off, storage is
                    // granted and the user was not prompted recently.
                    if (!HeytapPushManager.isSupportPush()
                            && !NotificationManagerCompat.from(this).areNotificationsEnabled()
                            && AppSetupHelper.hasStoragePermission((Context) this) && !NotificationDialog.wasNotificationPromptedRecently()) {
                        NotificationDialog notificationDialog = new NotificationDialog(this);
                        // The dialog's callback wraps FlagSetCallback together with this activity.
                        notificationDialog.callback = new ActivityPermissionCallback(this, callback);
                        notificationDialog.show();
                        notificationShown = true;
                    }
                    if (!notificationShown) {
                        boolean guideShown = false;
                        // Skipped when returning from code 7, the notification screen itself. The
                        // MMKV flag limits this guide to one launch per install.
                        if (requestCode != 7) {
                            // The API 21 check matches startNotificationActivity, which opens the
                            // same screen only on API 21 and above.
                            if (Build.VERSION.SDK_INT >= 21 && !NotificationAccessUtil.hasNotificationAccess(this)
                                    && !MMKV.defaultMMKV().decodeBool("qlql_first_notification_permission", false)) {
                                MMKV.defaultMMKV().encode("qlql_first_notification_permission", true);
                                Intent guideIntent = new Intent(this, CleanNotificationActivity.class);
                                guideIntent.putExtra("from_guide", true);
                                startActivity(guideIntent);
                                guideShown = true;
                            }
                        }
                        if (!guideShown) {
                            // The last step, reached only when no earlier step applied.
                            new AutoStartChecker().check(this);
                        }
                    }
                }
            }
        }
        if (requestCode == 11) {
            WallpaperHelper wallpaperHelper3 = WallpaperHelper.getInstance();
            // Reports only when the picker was launched with a non-zero type. The state is reset
            // to 0 first, so the same result is not reported twice.
            if (wallpaperHelper3.wallpaperState != 0) {
                int type = wallpaperHelper3.wallpaperState;
                wallpaperHelper3.wallpaperState = 0;
                StringBuilder sb = new StringBuilder("checkWallpaperResult result = ");
                sb.append(wallpaperHelper3.isLiveWallpaperSet());
                Map<String, String> params = new HashMap<>();
                if (wallpaperHelper3.isLiveWallpaperSet()) {
                    params.put("result", "1");
                    // For example, a live wallpaper set after type 2 gives result 1 and
                    // result_type "1_2"; if it was not set, result 0 and "0_2".
                    params.put("result_type", "1_" + type);
                } else {
                    params.put("result", "0");
                    params.put("result_type", "0_" + type);
                }
                Analytics.trackEventWithParams(wallpaperHelper3.context, "set_wallpaper_result", params);
            }
        }
    }

    /**
     * Returns true when an exit popup was shown, which consumes the back press. Type 4 when the
     * clipboard has new data. Otherwise type 0 within 600000 ms (10 minutes) of the last popup or
     * once state.count reaches 2. Else a random pick among 2 (added while state.paused is false)
     * and 1 (added while state.done is false); for example, paused false and done true give the
     * list [2] and type 2.
     */
    private boolean trySmartExitPrompt() {
        int promptType;
        // Called on every back press that reaches here, even when no popup follows.
        InterstitialAdManager.getExitInstance().adLoader.showAd();
        TaskState state = exitPromptState;
        // With no state, no popup is shown.
        if (state == null) {
            return false;
        }
        if (ClipboardMonitor.getInstance().hasNewClipData()) {
            // Records the clip through saveClipMd5 before choosing type 4.
            ClipboardMonitor.getInstance().saveClipMd5();
            promptType = 4;
        } else {
            long dialogShowTime = MMKV.defaultMMKV().decodeLong("qlql_exit_dialog_show_time", 0L);
            if (System.currentTimeMillis() - dialogShowTime < 600000L || state.count >= 2) {
                promptType = 0;
            } else {
                ArrayList<Integer> types = new ArrayList<>();
                if (!state.paused) {
                    types.add(2);
                }
                if (!state.done) {
                    types.add(1);
                }
                if (!types.isEmpty()) {
                    // Math.random() times the size floors to an index from 0 to size-1; with two
                    // entries, a value below 0.5 picks the first.
                    int index = (int) (Math.random() * types.size());
                    promptType = types.get(index);
                } else {
                    promptType = 0;
                }
            }
        }
        if (promptType <= 0) {
            return false;
        }
        // Final copy so the anonymous listener can read the chosen type.
        final int selectedType = promptType;
        PopupDialog dialog = new PopupDialog(this, promptType);
        dialog.containerView.setOnActionListener(new PopupContentView.OnActionListener() {
            @Override
            public final void onClose() {
                dialog.dismiss();
            }

            @Override
            public final void onPositiveClick() {
                dialog.dismiss();
                // The positive button maps 2 to the clean flow, 1 to speed and 4 to virus.
                if (selectedType == 2) {
                    requestCleanCache();
                } else if (selectedType == 1) {
                    startSpeedActivity();
                } else if (selectedType == 4) {
                    startVirusActivity();
                }
            }
        });
        dialog.show();
        // The time stored here starts the 10-minute quiet window checked above.
        if (exitPromptState != null) {
            MMKV.defaultMMKV().encode("qlql_exit_dialog_show_time", System.currentTimeMillis());
        }
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        backPressedOnce = false;
        return false;
    }

    /**
     * Gated by a current config and a rate roll, and done only while no slot exists. The container
     * stays INVISIBLE while MultiAdLoader tries the configured ad types; FloatAdListener gets
     * results through the slot, and the loader is kept in slotInfo so onDestroy can reset it.
     */
    final void loadFloatAd() {
        if (ConfigManager.getInstance().isConfigExpired()) {
            return;
        }
        // The rate is rolled again on each call while floatAdController is null.
        if (RandomUtils.checkRate(AppConfig.getInstance().adsConfig.showHomeFloatRate) && floatAdController == null) {
            floatAdController = new AdSlot();
            AdSlot slot = floatAdController;
            slot.activity = this;
            ViewGroup container = mFloatAdContainer;
            List<AdTypeInfo> adTypes = AppConfig.getInstance().adsConfig.adHomeFloat;
            if (adTypes == null || adTypes.isEmpty()) {
                return;
            }
            container.setVisibility(View.INVISIBLE);
            AdViewConfig config = new AdViewConfig();
            config.container = container;
            AdLoader loader = new MultiAdLoader(this, adTypes, config);
            loader.setListener(new FloatAdListener(slot));
            loader.load();
            slot.slotInfo = loader;
        }
    }

    /**
     * pending_intent_type picks a screen: 1 clean (after the storage check), 2 cool, 3
     * notification, 4 speed, 5 battery, 6 virus, 7 only logged as news. pending_intent_from names
     * the entry point and logs a source-specific event. Both default to -1, which gives "normal".
     * For example, type 4 with from 2 opens speed and logs launch_home with type speed and from
     * notification_running.
     */
    private void handleLaunchIntent(Intent intent) {
        if (null == intent) {
            return;
        }
        int pendingType = intent.getIntExtra("pending_intent_type", -1);
        int pendingFrom = intent.getIntExtra("pending_intent_from", -1);
        Map<String, String> params = new HashMap<>();
        switch (pendingType) {
            case 1:
                requestCleanCache();
                params.put("type", "clean");
                break;
            case 2:
                startCpuCoolActivity();
                params.put("type", "cool");
                break;
            case 3:
                startNotificationActivity();
                params.put("type", "notification");
                break;
            case 4:
                startSpeedActivity();
                params.put("type", "speed");
                break;
            case 5:
                startBatteryActivity();
                params.put("type", "battery");
                break;
            case 6:
                startVirusActivity();
                params.put("type", "virus");
                break;
            case 7:
                params.put("type", "news");
                break;
            default:
                params.put("type", "normal");
                break;
        }

        switch (pendingFrom) {
            case 1:
                params.put("from", "lock");
                // Read again with a default of 0. This is the same value as pendingType when the
                // extra exists, but 0 instead of -1 when it is missing.
                int type = intent.getIntExtra("pending_intent_type", 0);
                Map<String, String> params2 = new HashMap<>();
                params2.put("type", String.valueOf(type));
                Analytics.trackEventWithParams(this, "click_screen_item", params2);
                break;
            case 2:
                params.put("from", "notification_running");
                int type2 = intent.getIntExtra("pending_intent_type", 0);
                Map<String, String> params3 = new HashMap<>();
                params3.put("type", String.valueOf(type2));
                Analytics.trackEventWithParams(this, "click_notification_running", params3);
                break;
            case 3:
                params.put("from", "notification_alert");
                // The alert source reports its title_type extra, defaulting to 0, rather than the
                // pending type.
                int titleType = intent.getIntExtra("title_type", 0);
                Map<String, String> params4 = new HashMap<>();
                params4.put("title_type", String.valueOf(titleType));
                Analytics.trackEventWithParams(this, "click_notification_alert", params4);
                break;
            case 4:
                params.put("from", "popup_alert");
                PageEvents.reportPopupAlert(this, intent);
                break;
            case 5:
                params.put("from", "popup_close");
                PageEvents.reportPopupAlert(this, intent);
                break;
            case 6:
                params.put("from", "notification_news");
                Analytics.trackEvent2(this, "click_notification_news");
                break;
            default:
                params.put("from", "normal");
                break;
        }

        Analytics.trackEventWithParams(this, "launch_home", params);
        // The extra event is sent only after the tracking SDK is initialised, which
        // runPermissionFlow does once storage is granted.
        if (TrackingHelper.getInstance().sdkInited) {
            TalkingDataAppCpa.onCustEvent2();
        }
    }

    /**
     * After the clean guide, or back from the storage request that requestCleanCache made: opens
     * the clean screen once storage is granted, and asks for it once otherwise.
     */
    final void hideGuide() {
        if (RuntimePermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startCleanCacheActivity();
        } else if (pendingStorageRequest != 4) {
            requestCleanCache();
        }
    }

    /**
     * With storage write granted, the clean screen opens at once. Otherwise pending code 4 is
     * stored and the request goes through AppSetupHelper, without opening the clean screen in this
     * call.
     */
    public final void requestCleanCache() {
        if (RuntimePermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startCleanCacheActivity();
            return;
        }
        pendingStorageRequest = 4;
        AppSetupHelper.getInstance();
        AppSetupHelper.requestPermissions(this, false);
    }

    /**
     * Each launcher reports its function number, logs a click, updates exitPromptState, starts its
     * screen for a result using that same number as request code, and raises the main item count.
     * Speed calls finish() on the state.
     */
    public final void startSpeedActivity() {
        LifecycleStats.getInstance().reportMainFunction(2);
        Analytics.trackEvent2(this, "home_click_item_speed");
        if (exitPromptState != null) {
            exitPromptState.finish();
        }
        startActivityForResult(new Intent(this, SpeedActivity.class), 2);
        AppSetupHelper.getInstance();
        AppSetupHelper.incrementMainItemCount();
    }

    /**
     * Virus calls increment() on the state; battery and cool do the same.
     */
    public final void startVirusActivity() {
        LifecycleStats.getInstance().reportMainFunction(9);
        Analytics.trackEvent2(this, "home_click_item_virus");
        if (exitPromptState != null) {
            exitPromptState.increment();
        }
        startActivityForResult(new Intent(this, CleanVirusActivity.class), 9);
        AppSetupHelper.getInstance();
        AppSetupHelper.incrementMainItemCount();
    }

    public final void startBatteryActivity() {
        LifecycleStats.getInstance().reportMainFunction(3);
        Analytics.trackEvent2(this, "home_click_item_battery");
        if (exitPromptState != null) {
            exitPromptState.increment();
        }
        startActivityForResult(new Intent(this, BatterySaveActivity.class), 3);
        AppSetupHelper.getInstance();
        AppSetupHelper.incrementMainItemCount();
    }

    /**
     * Clean sets paused, which drops type 2 from later exit popups, and raises count; after two
     * clean visits count is 2 and trySmartExitPrompt stops choosing popups.
     */
    public final void startCleanCacheActivity() {
        LifecycleStats.getInstance().reportMainFunction(1);
        Analytics.trackEvent2(this, "home_click_item_clean");
        if (exitPromptState != null) {
            TaskState state = exitPromptState;
            state.paused = true;
            ++state.count;
        }
        startActivityForResult(new Intent(this, CleanCacheActivity.class), 1);
        AppSetupHelper.getInstance();
        AppSetupHelper.incrementMainItemCount();
    }

    /**
     * Leaves exitPromptState unchanged and records a main-function click with AdPopupScheduler;
     * video does the same.
     */
    public final void startWechatActivity() {
        LifecycleStats.getInstance().reportMainFunction(5);
        Analytics.trackEvent2(this, "home_click_item_wechat");
        startActivityForResult(new Intent(this, CleanWechatActivity.class), 5);
        AdPopupScheduler.getInstance().recordMainFuncClick();
        AppSetupHelper.getInstance();
        AppSetupHelper.incrementMainItemCount();
    }

    public final void startCpuCoolActivity() {
        LifecycleStats.getInstance().reportMainFunction(4);
        Analytics.trackEvent2(this, "home_click_item_cpu");
        if (exitPromptState != null) {
            exitPromptState.increment();
        }
        startActivityForResult(new Intent(this, CPUCoolActivity.class), 4);
        AppSetupHelper.getInstance();
        AppSetupHelper.incrementMainItemCount();
    }

    public final void startVideoActivity() {
        LifecycleStats.getInstance().reportMainFunction(6);
        Analytics.trackEvent2(this, "home_click_item_video");
        startActivityForResult(new Intent(this, CleanVideoActivity.class), 6);
        AdPopupScheduler.getInstance().recordMainFuncClick();
        AppSetupHelper.getInstance();
        AppSetupHelper.incrementMainItemCount();
    }

    /**
     * Below API 21 no screen opens, but the main item count is still raised.
     */
    public final void startNotificationActivity() {
        if (Build.VERSION.SDK_INT >= 21) {
            LifecycleStats.getInstance().reportMainFunction(7);
            Analytics.trackEvent2(this, "home_click_item_notification");
            startActivityForResult(new Intent(this, CleanNotificationActivity.class), 7);
        }
        AppSetupHelper.getInstance();
        AppSetupHelper.incrementMainItemCount();
    }

    /**
     * With storage granted: initialises the tracking SDK and logs a one-time granted event, with
     * type 1 on API 23 and above (runtime permissions) and 0 below. Without it: shows
     * PermissionDialog when the conditions hold. When no dialog was shown: preloads finish and
     * exit ads if the config is current, and, unless restarted, posts BooleanHolder((byte) 0) on
     * EventBus.
     */
    final void runPermissionFlow(boolean restarted) {
        AppSetupHelper helper = AppSetupHelper.getInstance();
        PermissionRequestCallback grantCallback = new PermissionRequestCallback(this);
        boolean shown = false;
        if (AppSetupHelper.hasStoragePermission((Context) this)) {
            TrackingHelper.getInstance().initSdk(this);
            LifecycleStats stats = LifecycleStats.getInstance();
            if (!MMKV.defaultMMKV().decodeBool("qlql_permission_granted", false)) {
                MMKV.defaultMMKV().encode("qlql_permission_granted", true);

                Map<String, String> params = new HashMap<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    params.put("type", "1");
                } else {
                    params.put("type", "0");
                }
                Analytics.trackEventWithParams(stats.app, "life_permission_granted", params);
            }
        } else {
            AppConfig config = ConfigManager.getInstance().config;
            // All three groups must hold: restarted, a show count of at most 1 (1 when never
            // stored), or a forced config; a show count of at most 1, a device check, or no skip
            // from the helper; and a settings flag below 2. For example, not restarted with a
            // count of 3 and no force shows nothing.
            if ((restarted || MMKV.defaultMMKV().decodeInt("qlql_permission_dialog_show_time", 1) <= 1 || config.forcePermission) &&
                    (MMKV.defaultMMKV().decodeInt("qlql_permission_dialog_show_time", 1) <= 1 || DeviceInfo.isOppo() || !AppSetupHelper.shouldSkipPermissionRequest(this)) &&
                    MMKV.defaultMMKV().decodeInt("qlql_permission_setting_flag", 0) < 2) {
                PermissionDialog dialog = new PermissionDialog(this);
                dialog.listener = new HomePermissionDialogListener(helper, this, grantCallback);
                dialog.show();
                LifecycleStats stats = LifecycleStats.getInstance();
                // showCount is read after show(); a count of at most 1 also logs the first-show
                // event.
                int showTimes = dialog.showCount;
                String channel = AppUtils.getInstallChannel(stats.app);
                if (showTimes <= 1) {
                    Map<String, String> firstParams = new HashMap<>();
                    firstParams.put("channel", TextUtils.isEmpty(channel) ? "empty" : channel);
                    Analytics.trackEventWithParams(stats.app, "life_dialog_show_first", firstParams);
                }
                Map<String, String> params = new HashMap<>();
                params.put("action", String.valueOf(showTimes));
                params.put("channel", TextUtils.isEmpty(channel) ? "empty" : channel);
                Analytics.trackEventWithParams(stats.app, "life_dialog_show", params);
                shown = true;
            }
        }
        if (!shown) {
            if (!ConfigManager.getInstance().isConfigExpired()) {
                // Each ad placement is preloaded only when its own config flag is set.
                if (AppConfig.getInstance().adsConfig.preloadInterstitialFinish) {
                    InterstitialAdManager.getFinishInstance().preload();
                }
                if (AppConfig.getInstance().adsConfig.preloadFinish) {
                    AdPlacementManager.forType(AdPlacementManager.AdPlacement.FINISH).showAd();
                }
                // The finish popup is preloaded only when the rate roll passes and its preload
                // flag is set.
                if (RandomUtils.checkRate(AppConfig.getInstance().adsConfig.showFinishPopupRate)) {
                    if (AppConfig.getInstance().adsConfig.preloadFinishPopup) {
                        AdPlacementManager.forType(AdPlacementManager.AdPlacement.FINISH_POPUP).showAd();
                    }
                }
                // The exit interstitial is preloaded only after back has been pressed at least
                // once, a flag that onBackPressed writes.
                if (MMKV.defaultMMKV().decodeBool("qlql_press_back_flag", false)) {
                    InterstitialAdManager.getExitInstance().preload();
                }
            }
            // A restarted flow does not post the event.
            if (!restarted) {
                EventBus.getDefault().post(new BooleanHolder((byte) 0));
            }
        }
    }

    /**
     * Returns false when the views are not bound. Otherwise tries the clean guide over the root
     * view, then the speed guide, and loads the float ad only when neither appeared; returns
     * whether a guide was shown.
     */
    final boolean loadHomeAd() {
        if (this.mRootView == null) {
            return false;
        }
        AppSetupHelper.getInstance();
        boolean shown = AppSetupHelper.showCleanGuide(this, this.mRootView, new MainGuideCallback(this));
        if (!shown) {
            AppSetupHelper.getInstance();
            shown = AppSetupHelper.showSpeedGuide(this, this.mRootView, new GuideCloseCallback(this));
        }
        if (!shown) {
            loadFloatAd();
        }
        return shown;
    }
}
