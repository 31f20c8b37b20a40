/*
 * Builds the home screen. The layout is inflated once and reused. On every resume, each feature
 * card's subtitle is refilled from memory, storage, battery and last-scan data, and card clicks
 * are routed to MainActivity launchers or to screens started for a result. updateTopCleanView puts
 * the top clean panel in one of three states: an animated scan, a recently-cleaned summary, or the
 * last scan result or a scan prompt. The fragment is on the default EventBus from onCreate to
 * onDestroy: IntBox events redraw the battery card and BooleanHolder events redraw the top panel.
 * The two card ad views load only while visible and while the config is unexpired, stop refreshing
 * on pause or hide, and are released on destroy.
 */
package com.jalrivio.power.clean.cache.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.BaseFragment;
import com.jalrivio.power.clean.cache.activity.main.clean.ScanEndListener;
import com.jalrivio.power.clean.cache.activity.main.clean.TopCleanView;
import com.jalrivio.power.clean.cache.activity.main.view.ItemHorizonView;
import com.jalrivio.power.clean.cache.activity.main.view.ItemView2;
import com.jalrivio.power.clean.cache.activity.module.appmanager.AppManagerActivity;
import com.jalrivio.power.clean.cache.activity.module.speeddeep.SpeedDeepActivity;
import com.jalrivio.power.clean.cache.activity.permission.PermissionActivity;
import com.jalrivio.power.clean.cache.activity.setting.SettingFragmentActivity;
import com.jalrivio.power.clean.cache.ad.interstitial.AdPlacementManager;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.DisplayUtil;
import com.jalrivio.power.clean.cache.analytics.ExternalStorageUtil;
import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.common.util.MemoryUtils;
import com.jalrivio.power.clean.cache.model2.BooleanHolder;
import com.jalrivio.power.clean.cache.model2.IntBox;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;
import com.jalrivio.power.clean.cache.home.BatteryMonitor;
import com.jalrivio.power.clean.cache.home.CleanRecord;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.home.FirstOpenTracker;
import com.jalrivio.power.clean.cache.scan.WeChatCleaner;
import com.jalrivio.power.clean.cache.scan.task.ScanResult;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;
import com.jalrivio.power.clean.cache.model.BatteryStatus;
import com.jalrivio.power.clean.cache.model.JunkGroup;
import com.jalrivio.power.clean.cache.permission.NotificationAccessUtil;
import com.jalrivio.power.clean.cache.permission.OverlayPermissionUtil;
import com.jalrivio.power.clean.cache.permission.RuntimePermissionHelper;
import com.jalrivio.power.clean.cache.permission.UsageAccessUtil;
import com.jalrivio.power.clean.cache.view.ObservableScrollView;
import com.jalrivio.power.clean.cache.view.ad.CommonShortCardAdView;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.main_top_space)
    Space mTopSpace;
    @BindView(R.id.main_bottom_days)
    TextView mMainBottomDays;
    @BindView(R.id.main_top_bg_view)
    View mMainTopBgView;
    @BindView(R.id.main_top_clean_view)
    TopCleanView mTopCleanView;
    @BindView(R.id.main_item_clean)
    ItemView2 mItemClean;
    @BindView(R.id.main_item_cool_large)
    ItemHorizonView mItemCoolLarge;
    @BindView(R.id.main_item_wechat)
    ItemView2 mItemWechat;
    @BindView(R.id.main_item_video)
    ItemView2 mItemVideo;
    @BindView(R.id.main_item_notification)
    ItemView2 mItemNotification;
    @BindView(R.id.main_item_app)
    ItemView2 mItemApp;
    @BindView(R.id.main_item_deep_speed)
    ItemView2 mItemDeepSpeed;
    @BindView(R.id.main_item_speed_large)
    ItemHorizonView mItemSpeedLarge;
    @BindView(R.id.main_item_virus_large)
    ItemHorizonView mItemVirusLarge;
    @BindView(R.id.main_item_battery)
    ItemView2 mItemBattery;
    /**
     * Shown only when at least one required permission check in onResume fails; hidden once all of
     * them pass.
     */
    @BindView(R.id.main_permission)
    ImageButton buttonPermission;
    @BindView(R.id.main_scroll_view)
    ObservableScrollView mScrollView;
    @BindView(R.id.main_item_ad_view)
    CommonShortCardAdView mItemAdView;
    @BindView(R.id.home_card_ad)
    CommonShortCardAdView mAdView;
    @BindView(R.id.main_permission_popup)
    TextView mPermissionPopup;

    /**
     * Cached for the fragment's whole life, so the inflation, binding and listener setup in
     * createContentView happen only once.
     */
    private View rootView;
    /**
     * Per-instance flag that limits the permission popup to one show/hide cycle, however many
     * times the fragment resumes.
     */
    private boolean permissionPopupShown = false;
    /**
     * Set once in createContentView, from the host activity or, when none is attached, from the
     * container.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the @Subscribe handlers live for
        // the fragment's lifetime, including times when its view is detached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Only the first call inflates and binds. Later calls hand back the same view, so its
        // state and listeners carry over.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, rootView);

            // 设置状态栏占位高度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) 
                        mTopSpace.getLayoutParams();
                // The spacer takes the status bar height, so the content below it starts under the
                // bar.
                layoutParams.height = (int) DisplayUtil.getStatusBarHeight(CleanApp.getInstance());
                mTopSpace.requestLayout();
            }

            // 获取 context，activity 为空时使用容器的 context
            context = getActivity() != null ? getActivity() : container.getContext();

            mScrollView.setOnScrollListener(new ObservableScrollView.ScrollListener() {
            });

            mTopCleanView.setOnClickScanListener(new TopCleanCallback(this));
            // The bottom counter shows the whole number of days since the app was first opened.
            mMainBottomDays.setText(String.valueOf(FirstOpenTracker.getInstance().getDaysSinceFirstOpen()));
            // 更新扫描状态
            updateTopCleanView(false, false);
        }
        // 复用 rootView 时需要先从原父布局移除，避免出现 The specified child already has a parent 错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-null buttonPermission means the views are bound, so it guards the whole permission
        // block. Usage access counts only on API 21+ devices that support it, and notification
        // access only on API 21+; overlay permission counts everywhere. On API 19, for example,
        // only the overlay check decides.
        if (buttonPermission != null) {
            boolean hasAllPermissions = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && UsageAccessUtil.isSupported(CleanApp.getInstance())) {
                hasAllPermissions = UsageAccessUtil.isGranted(CleanApp.getInstance());
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                hasAllPermissions = hasAllPermissions && NotificationAccessUtil.isNotificationEnabled(CleanApp.getInstance());
            }

            hasAllPermissions = hasAllPermissions && OverlayPermissionUtil.hasOverlayPermission(CleanApp.getInstance());
            if (hasAllPermissions) {
                buttonPermission.setVisibility(View.GONE);
            } else {
                buttonPermission.setVisibility(View.VISIBLE);
                // The two popup tasks are posted at most once per instance, even when later
                // resumes still find permissions missing.
                if (!permissionPopupShown) {
                    permissionPopupShown = true;
                    // 2秒后显示弹窗，持续3秒后隐藏
                    mPermissionPopup.postDelayed(new ShowPopupTask(this), 2000);
                    mPermissionPopup.postDelayed(new HidePopupTask(this), 5000);
                }
            }

            // The notification card follows the same API 21 cutoff as the notification-access
            // check above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mItemNotification.setVisibility(View.VISIBLE);
            } else {
                mItemNotification.setVisibility(View.GONE);
            }
        }

        // mItemClean also stands in as the bound-views guard for all of the card refresh below.
        if (mItemClean != null) {
            long total = MemoryUtils.getTotalMemory(CleanApp.getInstance());
            long used = MemoryUtils.getUsedMemory(CleanApp.getInstance());
            // Integer percentage of RAM in use; for example, 3 GB used of 4 GB gives 75.
            int percent = (int) (used * 100 / total);
            // When kind 1 was cleaned recently, the shown figure drops by RandomUtils.randomInt(5,
            // 10), so 75 becomes a value a few points lower.
            if (CleanRecord.getInstance().isRecentlyCleaned(1)) {
                percent -= RandomUtils.randomInt(5, 10);
            }
            // The percentage is drawn in bold orange only when kind 1 was not recently cleaned and
            // the value is above 40. Otherwise the same text is set as plain, unstyled text.
            if (!CleanRecord.getInstance().isRecentlyCleaned(1) && percent > 40) {
                mItemSpeedLarge.setSubtitle(Html.fromHtml(CleanApp.getInstance().getString(R.string
                        .main_item_speed_subtitle) + "<b><font color='#FF5C00'>" + percent + "%</font></b>"));
            } else {
                mItemSpeedLarge.setSubtitle(CleanApp.getInstance().getString(R.string.main_item_speed_subtitle) + percent + "%");
            }

            updateBatteryItem();

            //获取存储空间信息
            ExternalStorageUtil.StorageInfo storageInfo = ExternalStorageUtil.getStorageInfo(CleanApp.getInstance());

            // A zero total gets fixed hidden-junk text and action theme 1, and the usage division
            // below is not reached.
            if (storageInfo.total == 0) {
                mItemClean.tvSubtitle.setText(Html.fromHtml("发现大量隐藏" +
                        "<b><font color='#FF5C00'>垃圾文件</font></b>"));
                mItemClean.setActionTheme(1);
            } else {
                // percent is reused for storage: used 32 of 64 units gives 50. The branches then
                // run in order: kind 3 recently cleaned gives plain text, 50 or more gives orange
                // text with theme 1, and below 50 the last scan is checked.
                percent = (int) (storageInfo.used * 100 / storageInfo.total);
                if (CleanRecord.getInstance().isRecentlyCleaned(3)) {   //最近已清理过
                    mItemClean.setSubtitle(CleanApp.getInstance().getString(R.string.main_item_clean_subtitle) + percent + "%");
                } else if (percent >= 50) {
                    mItemClean.setSubtitle(Html.fromHtml(CleanApp.getInstance().getString(R.string.main_item_clean_subtitle) +
                            "<b><font color='#FF5C00'>" + percent + "%</font></b>"));
                    mItemClean.setActionTheme(1);
                } else {
                    // Below 50% usage, the subtitle uses the junk total from the last
                    // WeChatCleaner scan. With no scan, or a total of 0, it falls back to the
                    // plain usage text.
                    ScanResult result = WeChatCleaner.getInstance().scanResult;
                    long fileSize = 0;
                    if (result != null) {
                        fileSize = JunkGroup.getTotalSize(JunkGroup.createGroups(result));
                    }

                    if (fileSize > 0) {
                        String size = FileSizeFormatter.formatSize(fileSize);
                        mItemClean.setSubtitle(Html.fromHtml("发现<b><font color='#FF5C00'>" +
                                size + "</font></b>垃圾文件待清理"));
                        mItemClean.setActionTheme(1);
                    } else {
                        mItemClean.setSubtitle(CleanApp.getInstance().getString(R.string.main_item_clean_subtitle) + percent + "%");
                    }
                }
            }

            // The cool card switches to its high subtitle and shows the score plus ℃ only when
            // kind 4 was not recently cleaned and the score is at least 30; a score of 35, for
            // example, shows "35℃".
            int batteryScore = BatteryMonitor.getInstance().getBatteryScore();

            //最近未降温且温度不低于30℃时提示高温
            if (CleanRecord.getInstance().isRecentlyCleaned(4) || batteryScore < 30) {
                mItemCoolLarge.setSubtitle(CleanApp.getInstance().getString(R.string.main_item_cool_subtitle));
            } else {
                mItemCoolLarge.setSubtitle(CleanApp.getInstance().getString(R.string.main_item_cool_subtitle_high));
                mItemCoolLarge.setMessage(batteryScore + "℃");
            }

            // The virus card update is queued on the view's message queue instead of running
            // inline in onResume.
            mItemVirusLarge.post(new VirusCountUpdater(this));

            //配置过期时隐藏应用管理入口
            if (ConfigManager.getInstance().isConfigExpired()) {
                mItemApp.setVisibility(View.GONE);
            } else {
                mItemApp.setVisibility(View.VISIBLE);
            }
        }

        // Runs on every resume; loadAds itself skips the work when the fragment is hidden or the
        // config has expired.
        loadAds();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before createContentView, while the ad views are still null, so loadAds
        // and pauseAds both check for that.
        if (isVisibleToUser) {
            // User sees this fragment, load ads
            loadAds();
        } else {
            // User no longer sees this fragment, cancel refresh
            pauseAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 当 Fragment 暂停时，取消广告组件的自动刷新回调
        pauseAds();
    }

    @Override
    public void onDestroy() {
        // The ad views are released only here, because rootView and its children are kept for the
        // whole fragment life.
        EventBus.getDefault().unregister(this);
        // 释放广告资源
        if (mItemAdView != null) {
            mItemAdView.release();
        }
        if (mAdView != null) {
            mAdView.release();
        }
        super.onDestroy();
    }

    @OnClick({R.id.main_permission, R.id.main_setting, R.id.main_item_clean
            , R.id.main_item_wechat, R.id.main_item_video, R.id.main_item_app, R.id.main_item_deep_speed
            , R.id.main_item_speed_large, R.id.main_item_virus_large, R.id.main_item_battery
            , R.id.main_item_cool_large, R.id.main_item_notification})
    public void onClickItemView(View view) {
        // The host must be MainActivity. Clicks that arrive while detached are dropped.
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.main_permission:
                Analytics.trackEvent2(CleanApp.getInstance(), "home_click_permission");
                activity.startActivity(new Intent(activity, PermissionActivity.class));
                break;
            case R.id.main_setting:
                Analytics.trackEvent2(activity, "home_click_setting");
                activity.startActivity(new Intent(activity, SettingFragmentActivity.class));
                break;
            case R.id.main_item_clean:
                activity.requestCleanCache();
                break;
            case R.id.main_item_wechat:
                // Without storage permission, the requesting screen is recorded in
                // pendingStorageRequest (5 for WeChat, 6 for video) before permissions are
                // requested.
                if (RuntimePermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    activity.startWechatActivity();
                } else {
                    activity.pendingStorageRequest = 5;
                    AppSetupHelper.getInstance().requestPermissions(activity, false);
                }
                break;
            case R.id.main_item_video:
                if (RuntimePermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    activity.startVideoActivity();
                } else {
                    activity.pendingStorageRequest = 6;
                    AppSetupHelper.getInstance().requestPermissions(activity, false);
                }
                break;
            case R.id.main_item_notification:
                activity.startNotificationActivity();
                break;
            case R.id.main_item_app:
                // The stats code and request code are both 10 here, just as the deep speed branch
                // uses 8 for both. After the screen starts, the main-function click counters are
                // bumped.
                LifecycleStats.getInstance().reportMainFunction(10);
                Analytics.trackEvent2(activity, "home_click_item_app");
                // 跳转应用管理页面
                Intent appIntent = new Intent(activity, AppManagerActivity.class);
                activity.startActivityForResult(appIntent, 10);
                AdPopupScheduler.getInstance().recordMainFuncClick();
                AppSetupHelper.getInstance().incrementMainItemCount();
                break;
            case R.id.main_item_deep_speed:
                LifecycleStats.getInstance().reportMainFunction(8);
                Analytics.trackEvent2(activity, "home_click_item_deep_speed");
                // Counts the launch against the exit prompt before leaving for the deep speed-up screen.
                if (activity.exitPromptState != null) {
                    activity.exitPromptState.finish();
                }
                // 跳转深度加速页面
                Intent deepSpeedIntent = new Intent(activity, SpeedDeepActivity.class);
                activity.startActivityForResult(deepSpeedIntent, 8);
                AdPopupScheduler.getInstance().recordMainFuncClick();
                AppSetupHelper.getInstance().incrementMainItemCount();
                break;
            case R.id.main_item_speed_large:
                activity.startSpeedActivity();
                break;
            case R.id.main_item_virus_large:
                activity.startVirusActivity();
                break;
            case R.id.main_item_battery:
                activity.startBatteryActivity();
                break;
            case R.id.main_item_cool_large:
                activity.startCpuCoolActivity();
                break;
        }
    }

    /**
     * With a known status, a level of 50 or less, and kind 2 not recently cleaned, a level of 30
     * shows "当前手机电量只有30%" in orange with theme 1. Every other case, including a null status, shows
     * the default subtitle.
     */
    private void updateBatteryItem() {
        if (mItemBattery == null) {
            return;
        }

        BatteryStatus batteryStatus = BatteryMonitor.getInstance().batteryStatus;
        if (batteryStatus != null) {
            if (!CleanRecord.getInstance().isRecentlyCleaned(2) && batteryStatus.level <= 50) {
                mItemBattery.setSubtitle(Html.fromHtml("当前手机电量只有" +
                        "<b><font color='#FF5C00'>" + batteryStatus.level + "%</font></b>"));
                mItemBattery.setActionTheme(1);
            } else {
                mItemBattery.setSubtitle(CleanApp.getInstance().getString(R.string.main_item_battery_subtitle));
            }
        } else {
            mItemBattery.setSubtitle(CleanApp.getInstance().getString(R.string.main_item_battery_subtitle));
        }
    }

    /**
     * The IntBox payload is ignored; the event only triggers a fresh read of BatteryMonitor's
     * status on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChange(IntBox box) {
        updateBatteryItem();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCleanState(BooleanHolder holder) {
        updateTopCleanView(true, holder.yes);
    }

    /**
     * Branch order matters: scanning wins over the recently-cleaned state, which wins over showing
     * the last scan result or the scan prompt.
     */
    private void updateTopCleanView(boolean refresh, boolean scanning) {
        if (scanning) {
            mMainTopBgView.setBackgroundResource(R.drawable.bg_main_top_strong);
            mTopCleanView.topScanView.setVisibility(View.VISIBLE);
            mTopCleanView.numberScanView.setVisibility(View.VISIBLE);
            mTopCleanView.ivHint.setVisibility(View.INVISIBLE);
            mTopCleanView.ivHint2.setVisibility(View.INVISIBLE);
            mTopCleanView.tvHint.setVisibility(View.INVISIBLE);

            mTopCleanView.buttonScan.setText(R.string.main_item_action_clean);
            mTopCleanView.buttonScan.setBackgroundResource(R.drawable.bg_main_clean_button_normal);

            // The first scan stores a base of 300 MiB plus up to 200 MiB of random extra; at a
            // random value of 0.5 that is 400 MiB. A stored 0 is also MMKV's default, so it means
            // no base has been saved yet. Each scan animates the base plus up to 30 MiB more, for
            // example between 400 and 430 MiB.
            final int MIN_CACHE = 300 * 1024 * 1024;
            long oldCache = MMKV.defaultMMKV().decodeLong("qlql_first_cache_size", 0);
            if (oldCache == 0) {
                oldCache = MIN_CACHE + (long) (Math.random() * 200 * 1024 * 1024);
                MMKV.defaultMMKV().encode("qlql_first_cache_size", oldCache);
            }

            long high = oldCache + (long) (Math.random() * 30L * 1024 * 1024);
            mTopCleanView.numberScanView.animateNumber(high, new ScanEndListener(mTopCleanView));
            mTopCleanView.topShrinkView.startParticles();
            mTopCleanView.topScanView.startScan();
            mTopCleanView.topBlinkView.startBlink();
        } else if (CleanRecord.getInstance().isRecentlyCleaned(3)) {
            mMainTopBgView.setBackgroundResource(R.drawable.bg_main_top_normal);
            mTopCleanView.topBlinkView.stopBlink(false);
            mTopCleanView.topScanView.setVisibility(View.INVISIBLE);
            mTopCleanView.numberScanView.setVisibility(View.INVISIBLE);
            mTopCleanView.ivHint.setVisibility(View.VISIBLE);
            mTopCleanView.ivHint.setImageResource(R.drawable.main_clean_view_normal_icon);
            mTopCleanView.ivHint2.setVisibility(View.VISIBLE);
            mTopCleanView.ivHint2.setImageResource(R.drawable.main_clean_view_star_icon);
            mTopCleanView.tvHint.setVisibility(View.VISIBLE);
            mTopCleanView.tvHint.setTextColor(mTopCleanView.getResources().getColor(R.color.colorDark1));

            long totalSize = CleanRecord.getInstance().getDailyCleanSize();
            String size = FileSizeFormatter.formatSize(totalSize);
            mTopCleanView.tvHint.setText("今日累计清理" + size);

            mTopCleanView.buttonScan.setText(R.string.main_clean_cache_btn_optimize);
            mTopCleanView.buttonScan.setBackgroundResource(R.drawable.bg_main_clean_button_normal_default_blue);
        } else {
            mMainTopBgView.setBackgroundResource(R.drawable.bg_main_top_strong);

            ScanResult scanResult = WeChatCleaner.getInstance().scanResult;
            if (scanResult != null) {
                // When a stored result exists, the second showResult argument is false for
                // event-driven redraws and true for the initial build.
                if (refresh) {
                    mTopCleanView.showResult(scanResult, false);
                } else {
                    mTopCleanView.showResult(scanResult, true);
                }
            } else {
                mTopCleanView.topBlinkView.stopBlink(false);
                mTopCleanView.topScanView.setVisibility(View.INVISIBLE);
                mTopCleanView.numberScanView.setVisibility(View.INVISIBLE);
                mTopCleanView.ivHint.setVisibility(View.VISIBLE);
                mTopCleanView.ivHint.setImageResource(R.drawable.main_clean_view_danger_icon);
                mTopCleanView.ivHint2.setVisibility(View.INVISIBLE);
                mTopCleanView.tvHint.setVisibility(View.VISIBLE);
                mTopCleanView.tvHint.setTextColor(mTopCleanView.getResources().getColor(R.color.colorOrange1));
                mTopCleanView.tvHint.setText(R.string.main_clean_default);

                mTopCleanView.buttonScan.setText(R.string.main_item_action_clean);
                mTopCleanView.buttonScan.setBackgroundResource(R.drawable.bg_main_clean_button_normal);

                // With no scan result, the panel shows the danger prompt, and the button pulse
                // starts 300 ms after this call.
                mTopCleanView.postDelayed(() -> mTopCleanView.startButtonPulse(), 300);
            }
        }
    }

    /**
     * 加载广告 - 只在Fragment可见时加载
     */
    private void loadAds() {
        // 检查Fragment是否可见
        if (!getUserVisibleHint()) {
            // getUserVisibleHint defaults to true, so this check passes unless something calls
            // setUserVisibleHint(false).
            return;
        }
        // 配置过期时不加载广告
        if (ConfigManager.getInstance().isConfigExpired()) {
            // The same expiry flag that hides the app manager card also blocks both ad loads.
            return;
        }

        // 加载 HOME_ITEM 广告
        if (mItemAdView != null) {
            // Each view loads its own placement, and a view that is not bound is skipped.
            mItemAdView.loadAd(AdPlacementManager.AdPlacement.HOME_ITEM);
        }
        
        // 加载 APP_HOME 广告
        if (mAdView != null) {
            mAdView.loadAd(AdPlacementManager.AdPlacement.APP_HOME);
        }
    }

    /**
     * 暂停广告 - 当Fragment不可见或暂停时调用
     */
    private void pauseAds() {
        // 暂停 HOME_ITEM 广告组件
        if (mItemAdView != null) {
            // Only auto-refresh is cancelled here; the views stay loaded so a later loadAds can
            // reuse them, and release happens in onDestroy.
            mItemAdView.cancelRefresh();
        }
        
        // 暂停 APP_HOME 广告组件
        if (mAdView != null) {
            mAdView.cancelRefresh();
        }
    }

}
