/*
 * Shows the WeChat cleaning screen: onCreate starts the ripple scan, counts the number view up to
 * a total taken from the scanner's last result, and prepares the result view's title before it is
 * shown. Leaving the screen and revealing the result can both be held back while an interstitial
 * ad is up. Such a deferred step is stored in pendingAction and replayed by runPendingAction,
 * either on resume or when an IntWrapper event with value 1 arrives on the main thread.
 */
package com.jalrivio.power.clean.cache.activity.module.wechat;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.activity.module.battery.view.CircleShrinkView;
import com.jalrivio.power.clean.cache.activity.module.battery.view.WaterRippleScanView;
import com.jalrivio.power.clean.cache.model2.IntWrapper;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.scan.WeChatFileScanner;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.model.CacheCategory;
import com.jalrivio.power.clean.cache.view.GradientAnimationView;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.ResultPopupAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanWechatActivity extends BaseActivity {
    /**
     * Values for pendingAction, where 0 means nothing is waiting; FLAG_ANIM plays the success
     * animation, FLAG_FINISH closes the screen.
     */
    static final int FLAG_ANIM = 1;
    static final int FLAG_FINISH = 2;

    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.ripple_scan_view)
    WaterRippleScanView ripple_scan_view;
    @BindView(R.id.number_scan_view)
    NumberScanView numberScanView;
    @BindView(R.id.circle_shrink)
    CircleShrinkView circle_shrink;
    @BindView(R.id.clean_success_view)
    CleanSuccessView mCleanSuccessView;
    @BindView(R.id.result_view)
    CleanResultView mResultView;
    @BindView(R.id.gradient_animation_view)
    GradientAnimationView mGradientAnimationView;
    @BindView(R.id.result_popup_ad_view)
    ResultPopupAdView mResultPopupAdView;
    List<CacheCategory> junkItems;
    long totalSize = 0;
    private int pendingAction = 0;
    /**
     * Stays false until something sets it, so onBackPressed ignores presses during that time.
     */
    boolean canGoBack = false;
    boolean adShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_wechat);
        ButterKnife.bind(this);
        this.mCleanSuccessView.setVisibility(View.INVISIBLE);
        this.mNavigationView.setNavigationListener(this::onBackPressed);
        this.ripple_scan_view.setRippleIcon(R.drawable.ic_wechat);
        this.ripple_scan_view.startScan();
        this.numberScanView.setState(R.string.wechat_file_scanning);
        this.numberScanView.setNumberFormatter(new WechatNumberFormatter(this));
        this.numberScanView.setNumber(0);
        // A null result leaves junkItems null and totalSize at 0, which then falls into the
        // random-size branch below.
        WeChatFileScanner.ScanResultSet result = WeChatFileScanner.getInstance().lastResult;
        this.totalSize = 0;
        if (result != null) {
            this.junkItems = CacheCategory.buildCategories(result);
            for (CacheCategory item : this.junkItems) this.totalSize += item.totalSize;
        }
        // Below 100 MB a random size between 200 and 500 MB is shown instead
        if (this.totalSize <= 104857600L) {
            // The result is in bytes; for example 300 gives 300 * 1024 * 1024 = 314572800.
            totalSize = RandomUtils.randomInt(200, 500) * 1024 * 1024;
        }
        // The count runs to the same totalSize that the result title is built from, so the scan
        // and the result show one figure.
        this.numberScanView.tvProgress.animateTo(totalSize, 3250L, new ScanStartCallback(this));
        this.mResultView.setType(4);
        FileSizeFormatter.FormattedSize splitSize = FileSizeFormatter.splitSize(totalSize);
        // A size whose number part is "0" gets the plain success title without a size.
        if ("0".equals(splitSize.number)) {
            this.mResultView.setResultTitle(getString(R.string.wechat_result_success));
        } else {
            this.mResultView.setResultTitle(getString(R.string.wechat_result_success_detail,
                    splitSize.number, splitSize.unit));
        }
        EventBus.getDefault().register(this);
        // Back presses are ignored until this runnable fires one second later.
        this.mNavigationView.postDelayed(new EnableBackRunnable(this), 1000L);
        if (RandomUtils.checkRate(AppConfig.getInstance().adsConfig.showFinishPopupRate) && !ConfigManager.getInstance().isConfigExpired()) {
            adShown = true;
            this.mResultPopupAdView.showFinishPopupAd();
        }
        AdPopupScheduler.getInstance().showPopup(true);
        CleanResultView.loadAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // An open finish popup takes the press, so back first closes the popup and only a later
        // press can leave.
        if (mResultPopupAdView != null && mResultPopupAdView.popupShown) {
            mResultPopupAdView.onClickClose();
            return;
        }
        // If requestPendingAction reports that an ad is being shown, the exit is stored as
        // FLAG_FINISH and happens later in runPendingAction.
        if (this.canGoBack && !requestPendingAction(FLAG_FINISH)) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(IntWrapper event) {
        if (event.value == 1) {
            this.runPendingAction();
        }
    }

    /**
     * Returns true when showInterstitialAd reports an ad, and only then records the action; on
     * false the caller must do the step itself right away.
     */
    final boolean requestPendingAction(int action) {
        boolean shouldSkip = AppSetupHelper.getInstance().showInterstitialAd(this);
        if (shouldSkip) {
            pendingAction = action;
        }
        return shouldSkip;
    }

    /**
     * Called from onResume and from the ad-close event, so a stored step runs once whichever comes
     * first. The reset to 0 stops it from running again. A stored exit calls super.onBackPressed
     * directly, without the popup and canGoBack checks.
     */
    private void runPendingAction() {
        if (pendingAction == FLAG_FINISH) {
            super.onBackPressed();
        } else if (pendingAction == FLAG_ANIM) {
            this.mCleanSuccessView.playAnimation(CleanWechatActivity.this::animateResultIn);
        }
        pendingAction = 0;
    }

    /**
     * Reads the result view's resting y after showResult, moves it down by its own height and
     * animates it back up over 500 ms. For example, y 200 and height 800 start it at 1000 and end
     * it at 200.
     */
    final void animateResultIn() {
        Analytics.trackEvent2(this, "wechat_result_show");
        this.mGradientAnimationView.startAnimation();
        this.mResultView.showResult();
        float finalY = this.mResultView.getY();
        float startY = finalY + this.mResultView.getHeight();
        this.mResultView.setY(startY);
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(this.mResultView, "y", startY, finalY);
        moveAnimator.setDuration(500L);
        moveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        moveAnimator.start();
    }
}
