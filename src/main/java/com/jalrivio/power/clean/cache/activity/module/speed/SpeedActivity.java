/*
 * Drives the speed-up screen. onCreate binds views and hides every animated view. It then either
 * goes straight to the result when a clean was recent, or posts the plane launch with a random
 * totalCount. A small pending-action state lets an interstitial ad interrupt: deferAction stores 1
 * (show result) or 2 (leave) when the ad appears. runPendingAction then replays that action from
 * onResume or from an IntWrapper event with value 1, and clears it. Back presses are ignored for
 * the first second, except to close an open popup ad.
 */
package com.jalrivio.power.clean.cache.activity.module.speed;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.activity.module.speed.view.SpeedBubbleView;
import com.jalrivio.power.clean.cache.activity.module.speed.view.SpeedPercentView;
import com.jalrivio.power.clean.cache.activity.module.speed.view.SpeedPlaneView;
import com.jalrivio.power.clean.cache.activity.module.speed.view.SpeedStarFallView;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.common.util.MemoryUtils;
import com.jalrivio.power.clean.cache.model2.IntWrapper;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;
import com.jalrivio.power.clean.cache.home.CleanRecord;
import com.jalrivio.power.clean.cache.home.ConfigManager;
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

public class SpeedActivity extends BaseActivity {

    @BindView(R.id.gradient_animation_view)
    GradientAnimationView mGradientAnimationView;

    @BindView(R.id.speed_star_fall)
    SpeedStarFallView mStarFallView;

    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;

    @BindView(R.id.speed_plane_view)
    SpeedPlaneView planeView;

    @BindView(R.id.speed_path)
    ImageView ivPlanePath;

    @BindView(R.id.speed_cloud)
    ImageView ivPlaneCloud;

    @BindView(R.id.speed_bubble_view)
    SpeedBubbleView bubbleView;

    @BindView(R.id.number_scan_view)
    NumberScanView numberScanView;

    @BindView(R.id.clean_success_view)
    CleanSuccessView mCleanSuccessView;

    @BindView(R.id.result_view)
    CleanResultView mResultView;

    @BindView(R.id.speed_percent_view)
    SpeedPercentView speedPercentView;

    @BindView(R.id.result_popup_ad_view)
    ResultPopupAdView mResultPopupAdView;

    /**
     * Count target that PercentRevealListener displays; it is set only on the animated path and
     * stays 0 when the result is shown at once.
     */
    int totalCount;

    private boolean initialized = false;
    /**
     * Set by EnableBackRunnable one second after creation; until then onBackPressed returns early.
     */
    boolean backEnabled = false;
    /**
     * 0 means none, 1 means replay the result view, 2 means finish as a back press; it is reset to
     * 0 after each replay.
     */
    private int pendingAction = 0;
    /**
     * Set when the finish popup ad was chosen; ResultFlowCallback reports ad stats only in that
     * case.
     */
    boolean showingAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed);
        ButterKnife.bind(this);

        mResultView.setType(0);

        // The navigation back button goes through onBackPressed, so the popup, delay and
        // interstitial checks also apply to it.
        mNavigationView.setNavigationListener(this::onBackPressed);
        mNavigationView.postDelayed(new EnableBackRunnable(this), 1000);

        // INVISIBLE rather than GONE keeps the layout, so later reads of getY() and getHeight() in
        // the animation code return real positions.
        mStarFallView.setVisibility(View.INVISIBLE);
        planeView.setVisibility(View.INVISIBLE);
        ivPlanePath.setVisibility(View.INVISIBLE);
        ivPlaneCloud.setVisibility(View.INVISIBLE);
        speedPercentView.setVisibility(View.INVISIBLE);
        numberScanView.setVisibility(View.INVISIBLE);
        mCleanSuccessView.setVisibility(View.INVISIBLE);
        mResultView.setVisibility(View.INVISIBLE);

        CleanResultView.loadAds();

        if (!initialized) {
            initialized = true;
            CleanRecord cleanRecord = CleanRecord.getInstance();
            // A recent type-1 clean, recorded at the end of the reveal animation, skips the whole
            // animation.
            if (cleanRecord.isRecentlyCleaned(1)) {
                planeView.postDelayed(new ShowResultRunnable(this), 200);
            } else {
                planeView.postDelayed(new PlaneLaunchRunnable(this), 200);
                long usedSize = MemoryUtils.getUsedMemory(this);
                long totalSize = MemoryUtils.getTotalMemory(this);
                StringBuilder sb = new StringBuilder();
                sb.append("memory: total = ");
                sb.append(totalSize);
                sb.append(", used = ");
                sb.append(usedSize);

                numberScanView.setUnit("款");
                numberScanView.setState(R.string.speed_cleaning_number_state);

                // Math.random() is in [0, 1), so totalCount falls in 20 to 39; for example, 0.5
                // gives 30.
                totalCount = (int) (20 + Math.random() * 20);
                numberScanView.setNumber(totalCount);
            }
        }
        AdPopupScheduler.getInstance().showPopup(true);

        EventBus.getDefault().register(this);

        // The popup is shown only if the configured rate check passes and the config has not
        // expired.
        if (RandomUtils.checkRate(AppConfig.getInstance().adsConfig.showFinishPopupRate)
                && !ConfigManager.getInstance().isConfigExpired()) {
            showingAd = true;
            mResultPopupAdView.showFinishPopupAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays an action deferred while an interstitial covered the screen.
        runPendingAction();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mResultView != null) {
            mResultView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open popup ad takes priority: back only closes it, even during the first second.
        if (mResultPopupAdView != null && mResultPopupAdView.popupShown) {
            mResultPopupAdView.onClickClose();
            return;
        }
        if (!backEnabled) {
            return;
        }
        // If an interstitial appears, the finish waits in pendingAction 2 until resume or ad
        // close.
        if (deferAction(2)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RuntimePermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                new ResultViewCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(IntWrapper action) {
        // Only value 1 replays; both this and onResume call runPendingAction, but whichever runs
        // first clears the action, so it runs once.
        if (action.value == 1) {
            runPendingAction();
        }
    }

    /**
     * 显示清理结果页面
     *
     * @param isPlaybill 是否显示随机的加速百分比标题
     */
    final void showCleanResult(boolean isPlaybill) {
        // True on the animated path, where a random 5 to 15 percent is formatted into the title;
        // false on the skip path, which uses the fixed string resource.
        if (isPlaybill) {
            int percent = RandomUtils.randomInt(5, 15);
            mCleanSuccessView.setTitle(String.format("已加速%d%%", percent));
        } else {
            mCleanSuccessView.setTitle(R.string.speed_result_title);
        }
        mCleanSuccessView.setVisibility(View.VISIBLE);
        mCleanSuccessView.playAnimation(new ResultFlowCallback(this));
    }

    /**
     * 显示清理结果
     */
    final void showResultView() {
        Analytics.trackEvent2(this, "speed_result_show");
        mGradientAnimationView.startAnimation();
        mResultView.showResult();

        // The view is moved down by its own height before animating, so it slides up into place;
        // with y 300 and height 1200 it starts at 1500.
        float y = mResultView.getY();
        float height = mResultView.getHeight();
        mResultView.setY(y + height);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mResultView,
                "y", y + height, y);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Returns whether an interstitial was shown, and stores the action only in that case.
     */
    final boolean deferAction(int action) {
        boolean deferred = AppSetupHelper.getInstance().showInterstitialAd(this);
        if (deferred) {
            pendingAction = action;
        }
        return deferred;
    }

    /**
     * 恢复暂停的操作
     */
    private void runPendingAction() {
        if (pendingAction == 2) {
            // Calls super directly so the replay skips this class's checks and cannot trigger
            // another interstitial.
            super.onBackPressed();
        } else if (pendingAction == 1) {
            mCleanSuccessView.playAnimationThen(this::showResultView);
        }
        pendingAction = 0;
    }
}
