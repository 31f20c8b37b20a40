/*
 * Runs the CPU cooling screen. On create it shows the finished result at once when a clean of kind
 * 4 was recent. Otherwise it animates a temperature reading toward the battery score over a ripple
 * scan. The result path goes through the success view's next action and ends with the result panel
 * sliding up from below. A back press or the result reveal can be deferred behind an interstitial
 * ad by storing a pending action code. That code runs on resume or when an IntWrapper event with
 * value 1 arrives on the bus.
 */
package com.jalrivio.power.clean.cache.activity.module.cool;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.activity.module.battery.view.WaterRippleScanView;
import com.jalrivio.power.clean.cache.activity.module.cool.view.SnowFallView;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;
import com.jalrivio.power.clean.cache.home.BatteryMonitor;
import com.jalrivio.power.clean.cache.home.CleanRecord;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.model2.EventTracker;
import com.jalrivio.power.clean.cache.model2.IntWrapper;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.permission.RuntimePermissionHelper;
import com.jalrivio.power.clean.cache.view.GradientAnimationView;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.ResultPopupAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CPU降温
 */
public class CPUCoolActivity extends BaseActivity {

    /**
     * Set in onCreate when the finish popup ad was shown.
     */
    boolean adShown;
    /**
     * False until EnableBackRunnable runs one second after onCreate; until then back presses do
     * nothing unless a popup is open.
     */
    boolean canExit;
    @BindView(R.id.gradient_animation_view)
    GradientAnimationView mGradientAnimationView;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.result_popup_ad_view)
    ResultPopupAdView mResultPopupAdView;
    @BindView(R.id.result_view)
    CleanResultView mResultView;
    @BindView(R.id.clean_success_view)
    CleanSuccessView mCleanSuccessView;
    @BindView(R.id.number_scan_view)
    NumberScanView numberScanView;
    /**
     * Deferred action: 0 none, 1 play the result animation, 2 perform the back press; reset to 0
     * after each handling.
     */
    private int pendingAction;
    @BindView(R.id.ripple_scan_view)
    WaterRippleScanView ripple_scan_view;
    @BindView(R.id.speed_place_holder_top)
    View mSpeedPlaceHolderTop;
    @BindView(R.id.snow_fall_view)
    SnowFallView snow_fall_view;
    /**
     * Value the number view animates to, taken from the battery monitor's score.
     */
    int targetValue;

    public CPUCoolActivity() {
        this.pendingAction = 0;
        this.canExit = false;
        this.adShown = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cool);
        ButterKnife.bind(this);
        this.mResultView.setType(3);
        // Snow starts transparent and the success view invisible (4 is View.INVISIBLE) until the
        // cooling flow reaches them.
        this.snow_fall_view.setAlpha(0.0f);
        this.mCleanSuccessView.setVisibility(4);
        this.ripple_scan_view.setRippleIcon(R.drawable.ic_test_cool);
        // The navigation button finishes directly, bypassing canExit and any interstitial.
        this.mNavigationView.setNavigationListener(this::finish);
        this.targetValue = BatteryMonitor.getInstance().getBatteryScore();
        CleanResultView.loadAds();
        // CoolAnimationEndListener records kind 4 when a run ends, so a recent run skips the scan
        // and shows the result without a new temperature drop.
        if (CleanRecord.getInstance().isRecentlyCleaned(4)) {
            this.ripple_scan_view.setVisibility(4);
            this.numberScanView.setVisibility(4);
            showCleanResult(false);
        } else {
            this.ripple_scan_view.setVisibility(0);
            this.ripple_scan_view.startScan();
            this.numberScanView.setUnit("℃");
            this.numberScanView.setState(R.string.testing_cool);
            this.numberScanView.setVisibility(0);
            // Animates over 2.75 seconds, then hands control to CpuCoolStartAction.
            this.numberScanView.animateTo(this.targetValue, 2750L, new CpuCoolStartAction(this));
        }
        AdPopupScheduler.getInstance().showPopup(true);
        // Paired with unregister in onDestroy, so onInterstitialAdClose gets events only while the
        // activity lives.
        EventBus.getDefault().register(this);
        this.mNavigationView.postDelayed(new EnableBackRunnable(this), 1000);
        // The finish popup is shown with the configured probability, and only while the config has
        // not expired.
        if (RandomUtils.checkRate(AppConfig.getInstance().adsConfig.showFinishPopupRate) && !ConfigManager.getInstance().isConfigExpired()) {
            this.adShown = true;
            this.mResultPopupAdView.showFinishPopupAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs any action deferred while an interstitial covered the screen.
        handlePendingAction();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (this.mResultView != null) {
            this.mResultView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open result popup takes the back press to close itself. Otherwise, once canExit is
        // set, the press is either deferred behind an interstitial as action 2 or performed now.
        if (this.mResultPopupAdView != null && this.mResultPopupAdView.popupShown) {
            this.mResultPopupAdView.onClickClose();
        } else if (this.canExit && !requestPendingAction(2)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ResultShownCallback resumes the result view's pending action when the helper reports
        // true.
        RuntimePermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new ResultShownCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(IntWrapper e) {
        // Only value 1 runs the deferred action; other values are ignored.
        if (e.value == 1) {
            handlePendingAction();
        }
    }

    /**
     * With clean true, lowers the battery monitor's randomOffset by a random 2 to 5 degrees and
     * shows that drop in the title. With false, it shows the already-cooled title. In both cases
     * the success view becomes visible with CpuCoolResultAction as its next step.
     */
    void showCleanResult(boolean clean) {
        String title;
        if (clean) {
            BatteryMonitor batteryMonitor = BatteryMonitor.getInstance();
            // Math.random() is in [0,1), so 2 + r*4 lies in [2,6) and the int cast yields 2 to 5;
            // for example, r = 0.6 gives 4.4, so 4.
            int coolValue = (int) (2.0d + (Math.random() * 4.0d));
            batteryMonitor.randomOffset -= coolValue;
            EventBus.getDefault().post(new EventTracker());
            // For a drop of 4, the title reads "-4℃，" followed by the finished string.
            title = String.format("-%d℃，%s", new Object[]{Integer.valueOf(coolValue), getString(R.string.coolling_finished)});
            this.mCleanSuccessView.setTitle(title);
        } else {
            this.mCleanSuccessView.setTitle((int) R.string.coolling_finished_done);
        }
        this.mCleanSuccessView.setVisibility(0);
        this.mCleanSuccessView.setNextAction(new CpuCoolResultAction(this));
    }

    // 插屏广告显示后，把要做的动作记下，等广告关闭再执行
    final boolean requestPendingAction(int action) {
        AppSetupHelper.getInstance();
        boolean requested = AppSetupHelper.showInterstitialAd(this);
        // The action is stored only when the ad was shown. When it was not, the caller acts at
        // once, as onBackPressed does.
        if (requested) {
            this.pendingAction = action;
        }
        return requested;
    }

    private void handlePendingAction() {
        if (this.pendingAction == 2) {
            // Calls the superclass directly so this class's onBackPressed does not request another
            // interstitial.
            super.onBackPressed();
        } else if (this.pendingAction == 1) {
            this.mCleanSuccessView.runOnFinish(this::playResultAnimation);
        }
        // Cleared after handling so a later onResume or close event does not repeat the action.
        this.pendingAction = 0;
    }

    final void playResultAnimation() {
        Analytics.trackEvent2(this, "cpu_result_show");
        this.mGradientAnimationView.startAnimation();
        this.mResultView.showResult();
        // Moves the view down by its own height, then animates y back to its original value over
        // 500 ms so it slides up into place; for example, y 200 and height 800 make it start at
        // 1000.
        float curY = this.mResultView.getY();
        float nextY = this.mResultView.getHeight() + curY;
        this.mResultView.setY(nextY);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.mResultView, "y", new float[]{nextY, curY});
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
