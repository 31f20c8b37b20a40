package com.jalrivio.power.clean.cache.activity.module.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.animation.ObjectAnimator;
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
import com.jalrivio.power.clean.cache.home.AutoStartChecker;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.model.ListItem;
import com.jalrivio.power.clean.cache.scan.WeChatCleaner;
import com.jalrivio.power.clean.cache.scan.task.ScanResult;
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

public class CleanVideoActivity extends BaseActivity {
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;

    float numberScanEndY;
    List<ListItem> cleanFiles;
    long totalSize = 0L;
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

    /**
     * Pending action codes: 0 none, 1 show the result, 2 continue the back press.
     */
    private boolean hasPendingFlag = false;
    private int pendingAction = 0;
    boolean resultReady = false;
    boolean adShownOnCreate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_video);
        ButterKnife.bind(this);
        // Kept invisible, but still laid out, until the cleaning animation ends and makes it
        // visible.
        mCleanSuccessView.setVisibility(View.INVISIBLE);
        mNavigationView.setNavigationListener(this::onBackPressed);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ripple_scan_view.setRippleIcon(R.drawable.ic_video);
        ripple_scan_view.startScan();
        numberScanView.setState(R.string.video_scanning);
        numberScanView.setNumberFormatter(new CleanVideoNumberFormatter(this));
        numberScanView.setNumber(0);
        CleanResultView.loadAds();
        AdPopupScheduler.getInstance().showPopup(true);
        // The size shown is random, 200 to 800 MiB, e.g. 300 gives 314572800 bytes; the largest,
        // 838860800, still fits in an int for the cast below.
        totalSize = RandomUtils.randomInt(200, 800) * 1024L * 1024L;
        // The videos that the storage scan found are the files this screen deletes.
        ScanResult scanResult = WeChatCleaner.getInstance().scanResult;
        if (scanResult != null && scanResult.files != null) {
            cleanFiles = ListItem.fromFiles(scanResult.files);
            // This screen cleans every video found, so each is marked for the listener to delete.
            for (ListItem item : cleanFiles) {
                item.selectable = true;
            }
        }
        numberScanView.animateTo((int) totalSize, 3250L, new CleanVideoStartListener(this));

        mResultView.setType(5);
        FileSizeFormatter.FormattedSize size = FileSizeFormatter.splitSize(totalSize);
        // The formatted number can only be "0" for a size below one unit, which this range never
        // yields, so the generic finish title is a fallback.
        if ("0".equals(size.number)) {
            mResultView.setResultTitle(getString(R.string.video_clean_finish));
        } else {
            mResultView.setResultTitle(getString(R.string.video_clean_done, size.number, size.unit));
        }
        // Must be paired with the unregister in onDestroy so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        // Back presses are ignored for the first second; resultReady turns true only after this
        // delay.
        mNavigationView.postDelayed(new CleanVideoReadyRunnable(this), 1000L);
        // Remembered so the later result flow knows whether to report ad stats.
        if (RandomUtils.checkRate(AppConfig.getInstance().adsConfig.showFinishPopupRate)
                && !ConfigManager.getInstance().isConfigExpired()) {
            adShownOnCreate = true;
            mResultPopupAdView.showFinishPopupAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers an interstitial that closed while the activity was in the background and so
        // posted no close event here.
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
        // An open popup ad takes the back press and only closes itself.
        if (mResultPopupAdView != null && mResultPopupAdView.popupShown) {
            mResultPopupAdView.onClickClose();
            return;
        }
        // When an interstitial shows, the back press is deferred and finished later by
        // runPendingAction with code 2.
        if (resultReady && !showInterstitialAd(2)) {
            super.onBackPressed();
        }
    }

    // Runs the pending action once the interstitial has closed
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(IntWrapper event) {
        // Only close events carrying 1 trigger the pending action; other values are ignored.
        if (event.value == 1) {
            runPendingAction();
        }
    }

    final boolean showInterstitialAd(int adType) {
        boolean shown = AppSetupHelper.getInstance().showInterstitialAd(this);
        if (shown) {
            // Stored only when the interstitial actually showed, so a failed attempt leaves no
            // stale action.
            pendingAction = adType;
        }
        return shown;
    }

    // 2: continue the back press, 1: show the result
    private void runPendingAction() {
        if (pendingAction == 2) {
            // Calls the base back handler directly so the ad and readiness checks in onBackPressed
            // are not run again.
            super.onBackPressed();
        } else if (pendingAction == 1) {
            mCleanSuccessView.showWithCallback(this::playResultAnimation);
        }
        // Cleared after every run so onResume and the close event cannot both run the same action.
        pendingAction = 0;
    }

    final void playResultAnimation() {
        Analytics.trackEvent2(this, "video_result_show");
        mGradientAnimationView.startAnimation();
        mResultView.showResult();
        float from = mResultView.getY();
        // Starts the result view one own height below its laid-out position and slides it back up
        // over 500 ms.
        float to = from + mResultView.getHeight();
        mResultView.setY(to);
        ObjectAnimator showResultAnimator = ObjectAnimator.ofFloat(mResultView, "y", to, from);
        showResultAnimator.setDuration(500L);
        showResultAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        showResultAnimator.start();
        new AutoStartChecker().check(this);
    }
}
