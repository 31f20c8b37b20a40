/*
 * Drives the deep speed-up screen. onCreate hides the stage views, wires the app list to
 * CleanAdapter, measures the used-memory percentage, and either starts a running-app scan through
 * ScanManager or reuses its cached itemList. After showSpeedContent reveals the list, the user
 * picks rows and presses the button; onClickSpeedNow then counts the number down to 0 and hands
 * off to SpeedDeepFadeOutListener, which shows the success view. Interstitial ads can defer
 * finishing or the success animation: setPendingIfAllowed stores a pendingAction code, and
 * onResume or an IntWrapper event with value 1 runs it once. Fields stay package-visible because
 * the listener classes in this package read and write them.
 */
package com.jalrivio.power.clean.cache.activity.module.speeddeep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.adapter.CleanAdapter;
import com.jalrivio.power.clean.cache.adapter.SpacingItemDecoration;
import com.jalrivio.power.clean.cache.common.util.AnimationUtils;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;
import com.jalrivio.power.clean.cache.common.util.MemoryUtils;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;
import com.jalrivio.power.clean.cache.home.CleanRecord;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.home.ScanManager;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.model.ListItem;
import com.jalrivio.power.clean.cache.model2.IntWrapper;
import com.jalrivio.power.clean.cache.permission.RuntimePermissionHelper;
import com.jalrivio.power.clean.cache.view.GradientAnimationView;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.ResultPopupAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;
import com.tendcloud.dot.DotActivityLifeCycleManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedDeepActivity extends AppCompatActivity implements  CleanAdapter.RowClickListener {
    /**
     * Set once a scan was started or the cached list was loaded; onDestroy then queues ScanManager
     * message 1 to rescan 30 s later.
     */
    private boolean dataRequested;
    private boolean initialized = false;
    /**
     * 0 means nothing is pending, 1 plays the success animation and then the result view, and 2
     * finishes the activity. It is only set while an interstitial is showing and is reset to 0 by
     * runPendingAction.
     */
    private int pendingAction = 0;
    /**
     * Whether every list row is selectable; the select-all icon flips it and updateSelectionState
     * recomputes it from the rows.
     */
    private boolean allSelected = true;

    @BindView(R.id.gradient_animation_view)
    GradientAnimationView mGradientAnimationView;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.number_scan_view)
    NumberScanView numberScanView;
    @BindView(R.id.speed_place_holder_top)
    View placeHolderView;
    @BindView(R.id.speed_content_view)
    View contentView;
    @BindView(R.id.speed_content_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.speed_now)
    Button mButtonSpeedNow;
    @BindView(R.id.clean_success_view)
    CleanSuccessView mCleanSuccessView;
    @BindView(R.id.result_view)
    CleanResultView mResultView;
    @BindView(R.id.view_loading)
    ImageView view_loading;

    @BindView(R.id.view_breath)
    ImageView view_breath;

    @BindView(R.id.view_speeding)
    ImageView view_speeding;
    @BindView(R.id.tv_scanning)
    TextView tv_scanning;
    @BindView(R.id.speed_content_subtitle)
    TextView speed_content_subtitle;

    @BindView(R.id.speed_content_selected)
    ImageView speed_content_selected;

    @BindView(R.id.result_popup_ad_view)
    ResultPopupAdView mResultPopupAdView;

    ObjectAnimator loadingAnimator;

    /**
     * The y of numberScanView before showSpeedContent moved it; onClickSpeedNow uses it to send
     * contentView back below the number's original spot.
     */
    float numberScanTop;
    CleanAdapter cleanAdapter;
    /**
     * Memory used as a whole percentage; SpeedDeepIntroListener counts the number up to it and
     * onClickSpeedNow counts it down to 0.
     */
    int usedPercent;

    /**
     * The rows shown in the list; the selection methods iterate it and expect it to be non-null.
     */
    List<ListItem> cleanItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle callback forwards to DotActivityLifeCycleManager right after its super
        // call.
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        setContentView(R.layout.activity_speed_deep);
        ButterKnife.bind(this);
        mResultView.setType(9);
        mNavigationView.setNavigationListener(this::onBackPressed);
        // The stage views start invisible and the button disabled; later steps fade them in, so
        // nothing shows before the scan stage reaches them.
        view_speeding.setVisibility(View.INVISIBLE);

        view_loading.setVisibility(View.INVISIBLE);
        view_breath.setVisibility(View.INVISIBLE);
        numberScanView.setVisibility(View.INVISIBLE);
        mButtonSpeedNow.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        mButtonSpeedNow.setEnabled(false);


        mResultView.setVisibility(View.INVISIBLE);
        mCleanSuccessView.setVisibility(View.INVISIBLE);

        cleanAdapter = new CleanAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(this));
        mRecyclerView.setAdapter(cleanAdapter);
        // Row clicks come back through onRowClicked, which recounts the selection.
        cleanAdapter.selectionListener = this;

        CleanResultView.loadAds();
        if (!initialized) {
            initialized = true;
            Runnable runnable = new SpeedDeepFadeInRunnable(this);
            view_loading.postDelayed(runnable, 200);
            // Used memory over total memory, multiplied by 100 before the division and truncated
            // by the int cast; for example, 3000 used of 4000 total gives 75.
            usedPercent = (int) (MemoryUtils.getUsedMemory(this) * 100 / MemoryUtils.getTotalMemory(this));
            numberScanView.setUnit("%");
            numberScanView.setState(R.string.speed_clean_used);
            // The caption under the number stays hidden until showSpeedContent makes it visible.
            numberScanView.setStateVisible(View.GONE);
            ScanManager sm = ScanManager.getInstance();
            // Cancels a delayed rescan that an earlier onDestroy queued as message 1, so it cannot
            // fire while this screen is loading its data.
            sm.handler.removeMessages(1);
            // A null itemList means there is no cached scan, so one is started; otherwise the
            // cached list is reused and the subtitle and button are refreshed at once.
            if(sm.itemList==null) {
                // A random value in [40, 60), truncated to 40..59, passed to the scan together
                // with the callback.
                int progress = (int) (40 + Math.random() * 20);
                ScanManager.getInstance().scanRunningApps(new SpeedDeepDataCallback(this), progress);
            }else {
                cleanItems = ListItem.fromMedia(sm.itemList);
                cleanAdapter.setApps(cleanItems);
                updateSelectionState();
            }
            dataRequested = true;
        }
        EventBus.getDefault().register(this);
        // Posted on every onCreate, outside the init block, with a one-second delay on the
        // navigation view.
        Runnable runnable2 = new SpeedDeepReadyRunnable(this);
        mNavigationView.postDelayed(runnable2, 1000);

        // post show ad
        if(RandomUtils.checkRate(AppConfig.getInstance().adsConfig.showFinishPopupRate)) {
            // The finish popup shows only when the random rate check passes and the config has not
            // expired; adShown records that it was shown.
            if (!ConfigManager.getInstance().isConfigExpired()) {
                adShown = true;
                mResultPopupAdView.showFinishPopupAd();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
        // Runs an action that was deferred while an interstitial covered the screen; nothing
        // happens when pendingAction is 0.
        runPendingAction();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The rescan is queued only if this screen asked for data, which pairs with the
        // removeMessages call in onCreate.
        if (dataRequested) {
            // The running apps are scanned again 30 s later.
            ScanManager.getInstance().handler.sendEmptyMessageDelayed(1, 30 * 1000L);
        }
        // Releases the result view before the super call tears the activity down.
        if (mResultView != null) {
            mResultView.release();
        }
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    /**
     * canFinish gates the back button, which is ignored while it is false; adShown marks that
     * onCreate showed the finish popup.
     */
    boolean canFinish = false, adShown = false;

    @Override
    public void onBackPressed() {
        // An open popup consumes the back press by closing itself.
        if(mResultPopupAdView!=null && mResultPopupAdView.popupShown){
            mResultPopupAdView.onClickClose();
            return;
        }
        if (canFinish) {
            // If an interstitial shows, finishing waits for runPendingAction with code 2;
            // otherwise the back press proceeds at once.
            if (!setPendingIfAllowed(2)) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go on to RuntimePermissionHelper together with a
        // SpeedDeepResultCallback for this activity.
        RuntimePermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new SpeedDeepResultCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(IntWrapper intWrapper) {
        // Only value 1 triggers the pending action. EventBus delivers the event on the main
        // thread, so views may be touched here.
        if (intWrapper.value == 1) {
            runPendingAction();
        }
    }

    @OnClick(R.id.speed_now)
    public void onClickSpeedNow() {
        AdPopupScheduler.getInstance().showPopup(true);
        Analytics.trackEvent2(this, "deep_speed_click_action");
        float scanHeight = numberScanView.getHeight();
        // The target y for contentView is 50 dp below where the number sat before
        // showSpeedContent, which is the start position used by that method.
        float contentY = numberScanTop+ scanHeight + DensityUtil.dpToPx(this, 50);
        numberScanView.setState(R.string.deep_speed_number_subtitle);
        // The number slides down until its bottom sits 30 dp above the button's top.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(numberScanView, "y",
                numberScanView.getY(), mButtonSpeedNow.getY()-scanHeight-DensityUtil.dpToPx(this, 30));

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(contentView, "y",
                contentView.getY(), contentY);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(contentView, "alpha",
                1f,
                0f);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(view_speeding, "alpha",
                0f,
                1f);
        ObjectAnimator anim5 = ObjectAnimator.ofFloat(mButtonSpeedNow, "alpha",
                1f,
                0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500);
        // All five animations run together for 500 ms.
        animatorSet.play(anim1).with(anim2).with(anim3).with(anim4).with(anim5);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The button is disabled at the start so a second tap cannot restart the sequence.
                mButtonSpeedNow.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                contentView.setVisibility(View.INVISIBLE);
                mButtonSpeedNow.setVisibility(View.INVISIBLE);

                view_speeding.setVisibility(View.VISIBLE);
                // Records the clean time under the same type code that onCreate gave mResultView.
                CleanRecord.getInstance().recordCleanTime(9);
                // scan number change to 0
                numberScanView.animateIntRange(usedPercent, 0, 3000,null);
                // speeding icon rotation
                ObjectAnimator loopAnimator = ObjectAnimator.ofFloat(view_speeding, "rotation",
                        0f,
                        1520f);
                // 1520 degrees over 3000 ms is about 4.2 turns, ending together with the 3000 ms
                // count-down.
                loopAnimator.setDuration(3000);
                loopAnimator.setRepeatCount(0);
                loopAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                loopAnimator.start();
                // The listener is added after start but still fires, because the animation runs
                // for 3 s; SpeedDeepFadeOutListener then hides the number and shows the success
                // view.
                loopAnimator.addListener(new SpeedDeepFadeOutListener(SpeedDeepActivity.this));
            }
        });
        animatorSet.start();
    }

    /**
     * Asks AppSetupHelper to show an interstitial and stores pendingType only when that returns
     * true, so a false return tells the caller to act at once.
     */
    boolean setPendingIfAllowed(int pendingType) {
        boolean showAd = AppSetupHelper.getInstance().showInterstitialAd(this);
        if (showAd) {
            pendingAction = pendingType;
        }
        return showAd;
    }

    private void runPendingAction() {
        if (pendingAction == 2) {
            // Calls the super method to skip this class's popup and canFinish checks, which
            // already passed before the action was deferred.
            super.onBackPressed();
        } else if (pendingAction == 1) {
            // The success animation plays first, and showResultView runs as its callback.
            mCleanSuccessView.playAnimation(this::showResultView);
        }
        // Cleared so a later resume or ad event does not repeat the action.
        pendingAction = 0;
    }

    void showResultView() {
        Analytics.trackEvent2(this, "deep_speed_result_show");
        mResultView.showResult();
        // The view starts one full height below its laid-out y and slides back up; for example, y
        // 200 and height 800 animate from 1000 to 200 in 500 ms.
        float lastY = mResultView.getY();
        float Y = lastY + mResultView.getHeight();
        mResultView.setY(Y);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mResultView, "y", Y, lastY);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    public void onRowClicked() {
        updateSelectionState();
    }
    @OnClick(R.id.speed_content_selected)
    public void onClickAllSelect() {
        // Flips the flag and applies it to every row; updateSelectionState then recomputes it from
        // the rows, and setApps redraws the list.
        allSelected = !allSelected;
        for (int i = 0; i < cleanItems.size(); i++) {
            cleanItems.get(i).selectable = allSelected;
        }
        updateSelectionState();
        cleanAdapter.setApps(cleanItems);
    }
    void updateSelectionState() {
        int selectCount = 0;
        for (int j = 0; j < cleanItems.size(); j++) {
            if (cleanItems.get(j).selectable) {
                selectCount++;
            }
        }
        // The button is enabled only when at least one row is selected.
        if (selectCount > 0) {
            mButtonSpeedNow.setEnabled(true);
        } else {
            mButtonSpeedNow.setEnabled(false);
        }
        // An empty list counts as all selected (0 == 0) while the button stays disabled.
        allSelected = (selectCount == cleanItems.size());
        speed_content_selected.setImageResource(allSelected ? R.drawable.clean_app_selected : R.drawable.clean_app_unselect);
        String title = this.getResources().getString(R.string.deep_speed_list_subtitle);
        // The subtitle resource is a format pattern filled with the selected count.
        String format = String.format(title, selectCount);
        speed_content_subtitle.setText(format);
    }

    // moves the scan number up and fades in the app list after scanning
    static void showSpeedContent(SpeedDeepActivity activity) {
        // Alpha is zeroed before the views are made visible, so they appear only as the animation
        // fades them in.
        activity.contentView.setAlpha(0f);
        activity.contentView.setVisibility(View.VISIBLE);
        activity.mButtonSpeedNow.setAlpha(0f);
        activity.mButtonSpeedNow.setVisibility(View.VISIBLE);
        activity.numberScanView.setStateVisible(View.VISIBLE);
        activity.tv_scanning.setVisibility(View.INVISIBLE);
        // Stops the loading spin that SpeedDeepIntroListener started.
        AnimationUtils.cancelAnimator(activity.loadingAnimator);
        float holderY = activity.placeHolderView.getY();
        float holderHeight = activity.placeHolderView.getHeight();
        // Saved before the move, because onClickSpeedNow needs this original top to compute its
        // content target.
        activity.numberScanTop = activity.numberScanView.getY();
        float scanHeight = activity.numberScanView.getHeight();
        float contentY = activity.numberScanTop + scanHeight + DensityUtil.dpToPx(activity, 50);
        // Centres the number vertically in the placeholder; for example, holderY 100, holderHeight
        // 300 and scanHeight 100 give 100 + (300 - 100) / 2 = 200.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(activity.numberScanView, "y",
                activity.numberScanTop, holderY + (holderHeight - scanHeight) / 2);
        // The content rises from 50 dp below the number's bottom to its laid-out y while fading
        // in.
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(activity.contentView, "y",
                contentY, activity.contentView.getY());
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(activity.contentView, "alpha",
                0f,
                1f);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(activity.view_loading, "alpha",
                1f,
                0f);
        ObjectAnimator anim5 = ObjectAnimator.ofFloat(activity.view_breath, "alpha",
                1f,
                0f);
        ObjectAnimator anim6 = ObjectAnimator.ofFloat(activity.mButtonSpeedNow, "alpha",
                0f,
                1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // The six animations run together for 300 ms, and SpeedDeepContentListener enables the
        // button when they end.
        animatorSet.setDuration(300);
        animatorSet.play(anim1).with(anim2).with(anim3).with(anim4).with(anim5).with(anim6);
        animatorSet.addListener(new SpeedDeepContentListener(activity));
        animatorSet.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
    }
}
