/*
 * Runs a cache-cleaning screen in three phases: an animated scan that adds up the sizes of found
 * junk, a panel that lists the junk groups beside a clean button, and a cleaning animation that
 * ends in a success view and a result view that slides up. onCreate takes one of three routes. If
 * a clean was recorded recently it skips scanning and posts a ResultDelayRunnable. If
 * WeChatCleaner already holds a scan result it reuses that. Otherwise it starts a ScanTask whose
 * callbacks keep scannedSize and the counter in step. showSpeedPanel and onClickSpeedNow are
 * mirror animations that share scanViewTopY. Interstitial ads defer work through pendingAction,
 * which onResume or an ad-close event then runs once.
 */
package com.jalrivio.power.clean.cache.activity.module.cache;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.activity.module.battery.view.CircleShrinkView;
import com.jalrivio.power.clean.cache.activity.module.battery.view.WaterRippleScanView;
import com.jalrivio.power.clean.cache.adapter.CacheAdapter;
import com.jalrivio.power.clean.cache.adapter.SpacingItemDecoration;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;
import com.jalrivio.power.clean.cache.dialog.PleaseDialog;
import com.jalrivio.power.clean.cache.model2.IntWrapper;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;
import com.jalrivio.power.clean.cache.home.AppIdentity;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;
import com.jalrivio.power.clean.cache.home.CleanRecord;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.scan.ScanResultCallback;
import com.jalrivio.power.clean.cache.scan.WeChatCleaner;
import com.jalrivio.power.clean.cache.scan.task.CacheDeleteTask;
import com.jalrivio.power.clean.cache.scan.task.ScanCallback;
import com.jalrivio.power.clean.cache.scan.task.ScanResult;
import com.jalrivio.power.clean.cache.scan.task.ScanTask;
import com.jalrivio.power.clean.cache.model.AdCacheItem;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.model.FileItem;
import com.jalrivio.power.clean.cache.model.FolderItem;
import com.jalrivio.power.clean.cache.model.JunkGroup;
import com.jalrivio.power.clean.cache.model.ListItem;
import com.jalrivio.power.clean.cache.view.GradientAnimationView;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.ResultPopupAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanCacheActivity extends BaseActivity implements CacheAdapter.ItemClickListener,
        CacheAdapter.SelectionListener {

    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.speed_content_view)
    View speed_content_view;
    @BindView(R.id.speed_now)
    Button speed_now;
    @BindView(R.id.speed_place_holder_top)
    View mSpeedPlaceHolderTop;
    @BindView(R.id.number_scan_view)
    NumberScanView numberScanView;
    @BindView(R.id.ripple_scan_view)
    WaterRippleScanView ripple_scan_view;
    @BindView(R.id.circle_shrink)
    CircleShrinkView circle_shrink;
    @BindView(R.id.gradient_animation_view)
    GradientAnimationView mGradientAnimationView;
    @BindView(R.id.clean_success_view)
    CleanSuccessView mCleanSuccessView;

    @BindView(R.id.result_popup_ad_view)
    ResultPopupAdView mResultPopupAdView;

    @BindView(R.id.result_view)
    CleanResultView mResultView;

    /**
     * Top y of numberScanView, saved by showSpeedPanel before it moves the view, so that
     * onClickSpeedNow can animate back to this position and measure the content panel's hidden
     * offset from it.
     */
    float scanViewTopY;

    CacheAdapter adapter;

    private String filePath; // 要安装的 APK 路径

    @BindView(R.id.speed_content_list)
    RecyclerView mSpeedContentList;

    /**
     * Junk groups shown in the list. Here they are set only from a cached WeChatCleaner result;
     * several methods return early or take a fallback when this is null.
     */
    List<JunkGroup> cacheGroups;

    /**
     * Running total of found bytes, starting at 0 and never reset. The cached-result path and the
     * live scan callbacks only ever add to it.
     */
    long scannedSize = 0;


    /**
     * Refreshed by updateSpeedNowText from JunkGroup.getTotalSize(cacheGroups). showCleanSuccess
     * reads it for the success title.
     */
    private long selectedSize = 0;


    /**
     * Values for pendingAction. Zero means nothing is pending. handlePendingAction acts on these
     * two and then clears the field.
     */
    private static final int PENDING_DONE_BACK = 2;

    private static final int PENDING_RESULT_SHOW = 1;

    /**
     * Set only when an interstitial was actually shown. It is consumed and reset to 0 by
     * handlePendingAction, so the deferred action runs at most once.
     */
    private int pendingAction = 0;

    /**
     * Set to true when the random rate check in onCreate shows the finish popup ad.
     */
    boolean adShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_cache);
        ButterKnife.bind(this);
        // The views that appear later are hidden here. speed_now also stays disabled until
        // showSpeedPanel finishes, so the back key cannot offer the clean prompt during the scan.
        mResultView.setType(2);
        speed_content_view.setVisibility(View.INVISIBLE);
        speed_now.setVisibility(View.INVISIBLE);
        mCleanSuccessView.setVisibility(View.INVISIBLE);

        speed_now.setEnabled(false);
        
        ripple_scan_view.setRippleIcon(R.drawable.ic_clean_cache);
        mNavigationView.setNavigationListener(this::onBackPressed);


        adapter = new CacheAdapter(this);

        adapter.selectionListener = this;

        adapter.itemClickListener = this;

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSpeedContentList.setLayoutManager(manager);
        mSpeedContentList.addItemDecoration(new SpacingItemDecoration(this));
        mSpeedContentList.setAdapter(adapter);

        numberScanView.setState(R.string.junk_file_scanning);
        numberScanView.setNumberFormatter(new NumberUnitFormatter(this));
        numberScanView.setNumber(0);

        // Ads for the result view start loading now, so they can be ready by the time the cleaning
        // finishes.
        CleanResultView.loadAds();

        // The same argument 3 is later passed to recordCleanTime in onClickSpeedNow. A clean done
        // here therefore makes this branch take over on a revisit within the recorded window.
        if (CleanRecord.getInstance().isRecentlyCleaned(3)) {
            // Analytics state codes: 0 means a recent clean skipped the scan, 1 means a cached
            // scan result was reused, and 2 means a fresh scan was started.
            reportDetailState(0);
            ripple_scan_view.setVisibility(View.INVISIBLE);
            numberScanView.setVisibility(View.INVISIBLE);
            numberScanView.postDelayed(new ResultDelayRunnable(CleanCacheActivity.this), 200);
        } else {
            ripple_scan_view.setVisibility(View.VISIBLE);
            ripple_scan_view.startScan();
            numberScanView.setVisibility(View.VISIBLE);

            ScanResult scanResult = WeChatCleaner.getInstance().scanResult;
            if (scanResult != null) {
                reportDetailState(1);

                // With a cached result the total is known at once. For example, groups of 10 MB
                // and 5 MB give scannedSize 15 MB. The counter then counts up to it over 2250 ms
                // and calls showSpeedPanel when done.
                cacheGroups = JunkGroup.createGroups(scanResult);
                adapter.setSections(cacheGroups);
                for (JunkGroup groupItem : cacheGroups) {
                    scannedSize = scannedSize + groupItem.totalSize;
                }
                numberScanView.tvProgress.animateTo(scannedSize, 2250, this::showSpeedPanel);

            } else {
                reportDetailState(2);
                WeChatCleaner cleaner = WeChatCleaner.getInstance();
                // The finished result goes to a CleanResultCallback built around this activity,
                // wrapped in a ScanResultCallback with the shared cleaner. The per-item callbacks
                // below only update the live counter.
                CleanResultCallback resultCallback = new CleanResultCallback(CleanCacheActivity.this);

                // Adds the size of every found entry to the running total
                ScanCallback scanCallback = new ScanCallback() {
                    @Override
                    public void onDirectoryFound(File directory, FileItem cacheItem) {
                        scannedSize = scannedSize + cacheItem.size;
                        numberScanView.setNumber(scannedSize);
                    }

                    @Override
                    public void onFileFound(File file) {
                        scannedSize = scannedSize + file.length();
                        numberScanView.setNumber(scannedSize);
                    }

                    @Override
                    public void onCategoryFound(AdCacheItem category) {
                        scannedSize = scannedSize + category.size;
                        numberScanView.setNumber(scannedSize);
                    }

                    @Override
                    public void onItemFound(FolderItem folderItem) {
                        scannedSize = scannedSize + folderItem.size;
                        numberScanView.setNumber(scannedSize);
                    }
                };
                // The scan runs on the app's shared executor rather than the default serial
                // AsyncTask executor.
                new ScanTask(cleaner.context, new ScanResultCallback(cleaner, resultCallback),
                        scanCallback).executeOnExecutor(AppIdentity.getInstance().getExecutor());
            }
        }
        // Registered here and unregistered in onDestroy, so onInterstitialAdClose only receives
        // events while the activity exists.
        EventBus.getDefault().register(this);
        mNavigationView.postDelayed(new ShowFlagRunnable(this), 1000);

        AdPopupScheduler.getInstance().showPopup(true);
        // The finish popup ad is shown only when the random rate check passes and the remote
        // config has not expired. When it shows, onBackPressed first closes it instead of leaving.
        if (RandomUtils.checkRate(AppConfig.getInstance().adsConfig.showFinishPopupRate)
                && !ConfigManager.getInstance().isConfigExpired()) {
            adShown = true;
            mResultPopupAdView.showFinishPopupAd();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first. When no interstitial is pending it only
        // clears pendingAction.
        handlePendingAction();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops ad-close events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (mResultView != null) {
            mResultView.release();
        }
        super.onDestroy();
    }





    /**
     * The dialog pop-up flag
     */
    private boolean dialogShowing = false;
    /**
     * The back key does nothing past the prompt checks unless this is true. No code here sets it
     * to true.
     */
    boolean canFinish = false;

    @Override
    public void onBackPressed() {
        // The checks run in a fixed order: an open popup ad is closed first, then the clean prompt
        // is offered, and only then may the screen finish.
        if (mResultPopupAdView != null && mResultPopupAdView.popupShown) {
            mResultPopupAdView.onClickClose();
            return;
        }

        // speed_now is enabled only between the end of showSpeedPanel and the start of the
        // cleaning animation, so the prompt is offered only while the junk list is shown.
        // dialogShowing is only ever set to true, so the prompt appears at most once per activity.
        if (speed_now.isEnabled() && !dialogShowing) {
            dialogShowing = true;

            PleaseDialog pleaseDialog = new PleaseDialog(this);

            if (cacheGroups != null) {
                long totalSize = JunkGroup.getTotalSize(cacheGroups);
                FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.splitSize(totalSize);
                // When the total formats to a number "0", or when there are no groups, a fixed
                // wording replaces the size in the prompt.
                if (!"0".equals(formattedSize.number)) {
                    pleaseDialog.showPrompt(0, formattedSize.number + " "+formattedSize.unit);
                } else {
                    pleaseDialog.showPrompt(0,"大量");
                }
            } else {
                pleaseDialog.showPrompt(0,"大量");
            }
            pleaseDialog.listener = new PleaseDialog.PleaseDialogListener(){

                @Override
                public void onPositiveClick() {
                    onClickSpeedNow();
                }

                @Override
                public void onNegativeClick() {
                    AdPopupScheduler.getInstance().showPopup(false);
                    // The negative choice turns the popup scheduler off and finishes directly,
                    // without checking canFinish or trying an interstitial.
                    CleanCacheActivity.super.finish();
                }
            };
            pleaseDialog.show();
            return;
        }
        if(canFinish){
            // If an interstitial is shown, leaving is deferred: handlePendingAction calls
            // super.onBackPressed after the ad closes.
            if (tryShowInterstitial(PENDING_DONE_BACK)) {
                return;
            }
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(IntWrapper event) {
        // Only an event value of 1 triggers the deferred action; other values are ignored.
        if (event.value == 1) {
            handlePendingAction();
        }
    }


    private void reportDetailState(int state) {
        Map<String, String> params = new HashMap<>();
        params.put("state", String.valueOf(state));
        Analytics.trackEventWithParams(this, "clean_detail_state", params);

    }

    final void showSpeedPanel() {
        
        // Stores a true flag under a fixed key in the default MMKV store.
        MMKV.defaultMMKV().encode("qlql_first_clean_cache", true);
        updateSpeedNowText();
        ripple_scan_view.stopScan();

        speed_content_view.setVisibility(View.VISIBLE);
        speed_content_view.setAlpha(0);

        speed_now.setVisibility(View.VISIBLE);
        speed_now.setAlpha(0);

        // The counter is centred inside the placeholder. For example, a placeholder at y 100 with
        // height 200 and a counter 120 high gives a target of 100 + (200 - 120) / 2 = 140.
        float y = mSpeedPlaceHolderTop.getY();
        float h = mSpeedPlaceHolderTop.getHeight();

        scanViewTopY = numberScanView.getY();

        float sh = numberScanView.getHeight();

        // The list panel starts 50 dp below the counter's bottom edge and slides up to its
        // laid-out y while it fades in. onClickSpeedNow reuses the same offset to slide it back
        // down.
        float content_original_y = scanViewTopY + sh + DensityUtil.dpToPx(this, 50);

        ObjectAnimator dragChangeY = ObjectAnimator.ofFloat(numberScanView, "y", scanViewTopY, y + (h - sh) / 2);

        ObjectAnimator fileChangeY = ObjectAnimator.ofFloat(speed_content_view, "y", content_original_y,
                speed_content_view.getY());
        ObjectAnimator fileChangeA = ObjectAnimator.ofFloat(speed_content_view, "alpha", 0, 1);
        ObjectAnimator particleChangeA = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 1, 0);
        ObjectAnimator launchChangeA = ObjectAnimator.ofFloat(speed_now, "alpha", 0, 1);
        final AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(300);
        set.play(dragChangeY)
                .with(fileChangeY)
                .with(fileChangeA)
                .with(particleChangeA)
                .with(launchChangeA);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                numberScanView.setState(R.string.junk_file);
                // Enabling the button only after the 300 ms transition keeps both clicks and the
                // back prompt off until the panel is fully visible.
                speed_now.setEnabled(true);
            }
        });
        set.start();
    }

    @OnClick(R.id.speed_now)
    public void onClickSpeedNow() {
        
        Analytics.trackEvent2(this, "clean_click_action");

        List<JunkGroup> cleanGroups = cacheGroups;

        List<ListItem> selectedForScan = new ArrayList<>();
        // Every item whose selectable flag is set is passed to circle_shrink for its icons, group
        // by group.
        for (int i = 0; i < cleanGroups.size(); i++) {
            for (int j = 0; j < cleanGroups.get(i).items.size(); j++) {
                if (cleanGroups.get(i).items.get(j).selectable) {
                    selectedForScan.add(cleanGroups.get(i).items.get(j));
                }
            }
        }

        circle_shrink.setShrinkIcon(selectedForScan);

        float h = numberScanView.getHeight();

        float content_original_y = scanViewTopY + h + DensityUtil.dpToPx(this, 50);

        ripple_scan_view.playFadeOut();

        ObjectAnimator dragChangeY = ObjectAnimator.ofFloat(numberScanView, "y",
                numberScanView.getY(), scanViewTopY);
        ObjectAnimator dragChangeA = ObjectAnimator.ofFloat(numberScanView, "alpha", 1, 0);

        ObjectAnimator fileChangeY = ObjectAnimator.ofFloat(speed_content_view, "y",
                speed_content_view.getY(),
                content_original_y);
        ObjectAnimator fileChangeA = ObjectAnimator.ofFloat(speed_content_view, "alpha", 1, 0);
        ObjectAnimator particleChangeA = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 0, 1);

        ObjectAnimator launchChangeA = ObjectAnimator.ofFloat(speed_now, "alpha", 1, 0);
        final AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(500);
        set.play(dragChangeY).with(dragChangeA)
                .with(fileChangeY)
                .with(fileChangeA)
                .with(particleChangeA)
                .with(launchChangeA);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Disabling the button at the start stops a second click and the back prompt
                // during cleaning.
                speed_now.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                speed_content_view.setVisibility(View.INVISIBLE);
                speed_now.setVisibility(View.INVISIBLE);
                circle_shrink.startAnimation();
                // After the first set the counter already sits at scanViewTopY, so this y
                // animation has equal end points and the set in effect only fades the counter back
                // in.
                ObjectAnimator dragChangeY = ObjectAnimator.ofFloat(numberScanView, "y",
                        scanViewTopY, numberScanView.getY());
                ObjectAnimator dragChangeA = ObjectAnimator.ofFloat(numberScanView, "alpha", 0, 1);
                final AnimatorSet set = new AnimatorSet();
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                set.setDuration(500);
                set.play(dragChangeY).with(dragChangeA);
                set.start();

                numberScanView.setState(R.string.junk_file_cleanning);

                long totalSize = JunkGroup.getTotalSize(cacheGroups);
                // The counter runs up to the total group size over 3500 ms. Its completion task
                // then fades out the counter, circle and ripple over 500 ms, and only after that
                // fade does showCleanSuccess run.
                numberScanView.animateFloatTo(totalSize, 3500, new Task() {
                    @Override
                    public void execute() {
                        
                        circle_shrink.running = true;

                        ObjectAnimator dragChangeY = ObjectAnimator.ofFloat(numberScanView, "y",
                                numberScanView.getY(), scanViewTopY);
                        ObjectAnimator dragChangeA = ObjectAnimator.ofFloat(numberScanView, "alpha", 1, 0);

                        ObjectAnimator particleChangeA = ObjectAnimator.ofFloat(circle_shrink, "alpha", 1, 0);
                        ObjectAnimator wave_animation_view = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 1, 0);
                        final AnimatorSet set = new AnimatorSet();
                        set.setInterpolator(new AccelerateDecelerateInterpolator());
                        set.setDuration(500);
                        set.play(dragChangeY).with(dragChangeA).with(particleChangeA).with(wave_animation_view);
                        set.start();
                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                showCleanSuccess(true);
                            }
                        });
                    }
                });
            }
        });
        set.start();

        // The deletion starts right away and runs alongside the animations. The cleaned size and
        // time are recorded before any file is deleted.
        if (cacheGroups != null) {
            long totalSize = JunkGroup.getTotalSize(cacheGroups);
            CleanRecord.getInstance().addCleanedSize(totalSize);
            CleanRecord.getInstance().recordCleanTime(3);

            List<JunkGroup> groups = cacheGroups;
            // After deletion, or at once when there are no groups, WeChatCleaner is asked to scan
            // again.
            Task callback = () -> {
                WeChatCleaner.getInstance().startScan();
            };

            if (groups == null || groups.size() == 0) {
                if (callback != null) {
                    callback.execute();
                }
                return;
            }

            // CacheDeleteTask runs on the shared app executor with the same group list the
            // animation used.
            CacheDeleteTask task = new CacheDeleteTask(groups, callback);
            task.executeOnExecutor(AppIdentity.getInstance().getExecutor());
        }
    }


    @Override
    public void onItemSelectionChanged() {
        updateSpeedNowText();
    }

    @Override
    public void onSectionSelectionChanged() {
        updateSpeedNowText();
    }

    /**
     * Both selection callbacks land here, so the button label follows the list. When the size
     * formats to "0", a plain clean label is used instead of a size.
     */
    private void updateSpeedNowText() {
        if (cacheGroups == null) {
            return;
        }
        selectedSize = JunkGroup.getTotalSize(cacheGroups);
        FileSizeFormatter.FormattedSize formattedSize =
                FileSizeFormatter.splitSize(selectedSize);
        if ("0".equals(formattedSize.number)) {
            
            speed_now.setText(R.string.main_item_action_clean);
        } else {
            
            speed_now.setText(String.format("%s %s %s",
                    getString(R.string.video_clean_select),
                    formattedSize.number, 
                    formattedSize.unit)); 
        }
    }

    final void showCleanSuccess(boolean clean) {

        // When the size formats to "0", a generic finished title is used; otherwise the title
        // includes the size. The false branch uses a separate done title.
        if (clean) {
            FileSizeFormatter.FormattedSize formattedSize =
                    FileSizeFormatter.splitSize(selectedSize);
            if ("0".equals(formattedSize.number)) {
                mCleanSuccessView.setTitle(R.string.clean_finish);
            } else {
                
                mCleanSuccessView.setTitle(getString(R.string.clean_done_size, formattedSize.number, formattedSize.unit));
            }
            
            
        } else {
            mCleanSuccessView.setTitle(R.string.junk_file_done); 
        }
        
        mCleanSuccessView.setVisibility(View.VISIBLE);
        // The AdCloseCallback is attached only after the view is visible, so it is tied to this
        // success screen.
        mCleanSuccessView.setAdCloseCallback(new AdCloseCallback(this));
    }

    /**
     * pendingAction is recorded only when the ad really showed. When it did not, the caller goes
     * on at once and nothing is left pending.
     */
    final boolean tryShowInterstitial(int pendingAction) {
        boolean shown = AppSetupHelper.getInstance()
                .showInterstitialAd(this);
        if (shown) {
            this.pendingAction = pendingAction;
        }
        return shown;
    }

    private void handlePendingAction() {
        if (pendingAction == PENDING_DONE_BACK) {
            super.onBackPressed();
        } else if (pendingAction == PENDING_RESULT_SHOW) {
            // The result view is not shown here; it is queued as the success view's end action, so
            // it follows that view's own ending.
            mCleanSuccessView.setEndAction(CleanCacheActivity.this::showResultView);
        }
        pendingAction = 0;
    }

    final void showResultView() {
        
        Analytics.trackEvent2(this, "clean_result_show");
        mGradientAnimationView.startAnimation();
        mResultView.showResult();
        // The view is moved one full height below its laid-out y and then slides back up. For
        // example, y 800 with height 600 starts at 1400 and returns to 800 over 500 ms.
        float hiddenY = mResultView.getY();
        float y = hiddenY + mResultView.getHeight();
        mResultView.setY(y);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(mResultView, "y",
                y, hiddenY);
        translationYAnimator.setDuration(500);
        translationYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translationYAnimator.start();
    }

    @Override
    public void onItemClick(ListItem item) {
        // Item type 2 opens the file in a viewer as video/mp4. The URI comes from the FileProvider
        // authority named after the package, with read access granted. Any exception, such as a
        // path outside the provider's roots or no matching app, is printed and ignored.
        if (item.type == 2) {
            Uri uri = null;
            try {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", (File) item.data);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String type = "video/mp4";
                intent.setDataAndType(uri, type);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Item type 1 starts an APK install for the item's path through AppUtils. The same call is
        // made on every API level. Items of any other type do nothing.
        if (item.type == 1) {
            filePath = ((FileItem) item.data).path;

            String path = filePath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppUtils.installApk(CleanCacheActivity.this, new File(path));
            } else {
                AppUtils.installApk(CleanCacheActivity.this, new File(path));
            }

            return;
        }
    }


}
