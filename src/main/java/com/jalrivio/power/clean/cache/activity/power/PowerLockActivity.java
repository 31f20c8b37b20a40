/*
 * Runs a full-screen charging screen that can be shown over the lock screen, displaying the clock,
 * date, battery level, a charge-time estimate and an ad card. onCreate binds the views with
 * ButterKnife, draws the battery state, starts the charging animation and then registers with
 * EventBus. After that, the subscriber methods redraw the screen when battery, time or screen
 * events arrive. onResume and onPause load and cancel the ad, while finish and onDestroy release
 * it. Battery figures are read from the shared BatteryMonitor singleton rather than from the
 * events.
 */
package com.jalrivio.power.clean.cache.activity.power;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.SafeBaseActivity;
import com.jalrivio.power.clean.cache.activity.launcher.LauncherActivity;
import com.jalrivio.power.clean.cache.activity.module.battery.view.ChargingShrinkView;
import com.jalrivio.power.clean.cache.ad.interstitial.AdPlacementManager;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.DateUtils;
import com.jalrivio.power.clean.cache.analytics.PopupLauncher;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;
import com.jalrivio.power.clean.cache.common.util.PowerUtils;
import com.jalrivio.power.clean.cache.model2.EmptyStub;
import com.jalrivio.power.clean.cache.model2.IntBox;
import com.jalrivio.power.clean.cache.model2.IntHolder;
import com.jalrivio.power.clean.cache.home.BatteryMonitor;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;
import com.jalrivio.power.clean.cache.model.BatteryStatus;
import com.jalrivio.power.clean.cache.model.CacheStats;
import com.jalrivio.power.clean.cache.service.LocalService;
import com.jalrivio.power.clean.cache.view.ad.CommonShortCardAdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowerLockActivity extends SafeBaseActivity {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.charging_shrink_view)
    ChargingShrinkView charging_shrink_view;
    @BindView(R.id.tv_battery_number)
    TextView tv_battery_number;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmer_view_container;

    @BindView(R.id.battery_container)
    View battery_container;
    @BindView(R.id.battery_setting_btn)
    Button battery_setting_btn;

    @BindView(R.id.img_battery_outside)
    ImageView img_battery_outside;
    @BindView(R.id.tv_battery_time)
    TextView tv_battery_time;
    @BindView(R.id.ad_view)
    CommonShortCardAdView mAdView;

    /**
     * Created in onCreate and given every touch by onTouchEvent, so it must exist before any touch
     * reaches the activity.
     */
    private SlideUnlockHelper slideUnlockHelper;

    private ClassTag classTag = ClassTag.forClass(getClass());

    /**
     * Builds the intent against the application context and hands it to PopupLauncher rather than
     * calling startActivity directly.
     */
    public static void launch(Context context) {
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, PowerLockActivity.class);
        PopupLauncher.getInstance().launchPopup(appContext, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window win = getWindow();
        // Lock-screen display is skipped when Build.BRAND equals this one string, ignoring case.
        // Otherwise API 28 and later use setShowWhenLocked, and older releases use the window
        // flag.
        if(!"vivo".equalsIgnoreCase(Build.BRAND)){
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setShowWhenLocked(true);
            }else{
                win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }

        // On API 21 and later the window draws its own bar backgrounds with a transparent
        // navigation bar, and passing 0 clears any system UI visibility flags.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setNavigationBarColor(getResources().getColor(R.color.colorTransparent));
            win.getDecorView().setSystemUiVisibility(0);
        }
        setContentView(R.layout.activity_power_lock);
        // Binding has to follow setContentView because the view fields stay null until then, and
        // updateBattery and startChargingAnimation right below depend on them.
        ButterKnife.bind(this);

        updateBattery();

        slideUnlockHelper = new SlideUnlockHelper(this);
        startChargingAnimation();
        mAdView.setOnAdEventListener(new CommonShortCardAdView.AdEventListener() {
            @Override
            public String getShowEvent() {
                return "ad_power_lock_show";
            }

            @Override
            public String getClickEvent() {
                return "ad_power_lock_click";
            }
        });

        // Registration comes after the views are bound because every subscriber writes to them. It
        // is undone in onDestroy.
        EventBus.getDefault().register(this);
        Analytics.trackEvent2(this, "power_lock_show");
        LifecycleStats.getInstance().reportLockShow();

    }

    /**
     * Left empty so the back key cannot dismiss the screen; leaving goes through the settings
     * button or touch handling.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    /**
     * An intent delivered to an existing instance only logs the show event again; the display
     * itself is refreshed by onResume.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Analytics.trackEvent2(this, "power_lock_show");
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAll();
        LocalService.refreshServices(this);
        // The ad is requested only while the screen is on; when the screen turns on later,
        // onScreenAction requests it.
        if (PowerUtils.isScreenOn(this)) {
            showAd();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideAd();
    }

    /**
     * Unregisters first so no battery or screen event can reach the views while the ad is being
     * released.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        releaseAd();
        super.onDestroy();
    }

    /**
     * Releasing here frees the ad as soon as the screen is closed, for example from
     * onClickSetting; onDestroy calls releaseAd again afterwards.
     */
    @Override
    public void finish() {
        releaseAd();
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChanged(IntBox statusBox) {
        updateBattery();
        if (statusBox.value == 0) {
            startChargingAnimation();
        } else if (statusBox.value == 1) {
            if (charging_shrink_view != null) {
                charging_shrink_view.setVisibility(View.INVISIBLE);
                charging_shrink_view.reset();
                shimmer_view_container.setVisibility(View.VISIBLE);
                shimmer_view_container.startShimmer();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeChanged(EmptyStub timeChangedEvent) {
        updateTime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenAction(IntHolder holder) {
        if (holder == null) {
            return;
        }
        if (holder.value == 0) {
            showAd();
            refreshAll();
        } else if (holder.value == 1) {
            hideAd();
        }
    }

    //更新电量
    private void updateBattery() {
        // Returns early when the views are not bound or the monitor has no status yet, so events
        // may arrive at any time.
        if (tv_battery_number == null) {
            return;
        }
        BatteryStatus batteryStatus = BatteryMonitor.getInstance().batteryStatus;
        if (batteryStatus == null) {
            return;
        }
        tv_battery_number.setText(String.valueOf(batteryStatus.level));
        int maxWidth = DensityUtil.dp2px(this, 123f);
        final ViewGroup.LayoutParams layoutParams = battery_container.getLayoutParams();
        // Clamping writes 100 back into the BatteryStatus object owned by BatteryMonitor, not into
        // a copy, so other readers see it too.
        if (batteryStatus.level > 100) {
            batteryStatus.level = 100;
        }
        // Integer math: at 369 px max width and level 40, 369 * 40 = 14760, divided by 100 gives
        // 147 px.
        layoutParams.width = maxWidth * batteryStatus.level / 100;
        battery_container.setLayoutParams(layoutParams);

        // A not-charging state is checked before the full state, so a full battery that is
        // unplugged shows the not-charging text.
        if (!batteryStatus.charging) {
            tv_battery_time.setText(getString(R.string.charging_not_current, batteryStatus.level));
            return;
        }
        if (batteryStatus.level == 100 || batteryStatus.fullCharge) {
            tv_battery_time.setText(R.string.charging_full);
            return;
        }
        String template = getResources().getString(R.string.charging_left_time);
        BatteryMonitor batteryMonitor = BatteryMonitor.getInstance();
        CacheStats batteryInfo = batteryMonitor.batteryInfo;
        BatteryStatus batteryStatus1 = batteryMonitor.batteryStatus;
        // Minutes left are ceil((100 - level) * ratio); level 70 with ratio 1.5 gives 45. If the
        // status is re-read as null, 90 minutes is used.
        int remainMin = (batteryStatus1 == null ?
                90 : (int) Math.ceil((100 - batteryStatus1.level) * batteryInfo.ratio));
        String remain;
        // 135 minutes becomes 2 with the hour unit plus 15 with the minute unit; 45 minutes gets
        // only the minute unit.
        if (remainMin >= 60) {
            remain = remainMin / 60 + "小时" + (remainMin % 60) + "分钟";
        } else {
            remain = remainMin + "分钟";
        }
        tv_battery_time.setText(String.format(template, remain));
    }

    private void refreshAll() {
        updateBattery();
        updateTime();
    }

    //更新时间
    private void updateTime() {
        if (tv_time == null || tv_data == null) {
            return;
        }
        // Both formats read the current clock on every call, so the time changes only when this
        // runs from refreshAll or onTimeChanged.
        String hhMM = DateUtils.formatNow("HH:mm");
        tv_time.setText(hhMM);
        String mMdD = DateUtils.formatNow("MM月dd日");
        String weekDay = DateUtils.getWeekDay();
        tv_data.setText(mMdD + " " + weekDay);
    }

    private void startChargingAnimation() {
        if (charging_shrink_view == null) {
            return;
        }
        // Resetting before starting makes the animation begin from its initial state even if it
        // was already running; the shimmer is stopped so only one effect shows.
        charging_shrink_view.setVisibility(View.VISIBLE);
        charging_shrink_view.reset();
        charging_shrink_view.startChargingAnimation();
        shimmer_view_container.setVisibility(View.INVISIBLE);
        shimmer_view_container.stopShimmer();
    }

    private void showAd() {
        if (mAdView == null) {
            return;
        }
        // Each call asks the ad view to load for the lock placement, which happens on every resume
        // with the screen on and every screen-on event.
        mAdView.loadAd(AdPlacementManager.AdPlacement.LOCK);
    }

    private void hideAd() {
        if (mAdView == null) {
            return;
        }
        mAdView.cancelRefresh();
    }

    @OnClick(R.id.battery_setting_btn)
    public void onClickSetting() {
        // Opens the launcher with 2 and then closes this screen, which also releases the ad
        // through finish.
        LauncherActivity.launch(this, 2);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        slideUnlockHelper.handleTouch(event);
        return true;
    }

    private void releaseAd() {
        if (mAdView == null) {
            return;
        }
        mAdView.release();
    }
}
