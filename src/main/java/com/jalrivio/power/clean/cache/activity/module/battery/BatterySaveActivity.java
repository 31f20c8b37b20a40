/*
 * Runs the battery-saving screen. It counts up to a scanned item total, plays a
 * shrink-and-count-down cleaning animation, shows a success view with an estimated gain in
 * minutes, and then slides in a result view. Small callback classes drive each step and write back
 * into this activity's package-level fields: cleanItems, permissionRequested, backEnabled,
 * mResultView and friends. Interstitial ads can pause the flow: tryShowAd stores the next step in
 * pendingAction, and handlePendingAction carries it out when the activity resumes or an ad-close
 * event with value 1 arrives.
 */
package com.jalrivio.power.clean.cache.activity.module.battery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.activity.module.battery.view.CircleShrinkView;
import com.jalrivio.power.clean.cache.activity.module.battery.view.WaterRippleScanView;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.dialog.BatteryOptimizeDialog;
import com.jalrivio.power.clean.cache.model2.IntWrapper;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;
import com.jalrivio.power.clean.cache.home.BatteryMonitor;
import com.jalrivio.power.clean.cache.home.CleanRecord;
import com.jalrivio.power.clean.cache.home.ScanManager;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.model.BatteryStatus;
import com.jalrivio.power.clean.cache.model.ListItem;
import com.jalrivio.power.clean.cache.model.MediaItem;
import com.jalrivio.power.clean.cache.permission.PermissionHelper;
import com.jalrivio.power.clean.cache.permission.RuntimePermissionHelper;
import com.jalrivio.power.clean.cache.view.GradientAnimationView;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.ResultPopupAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatterySaveActivity extends BaseActivity {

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


    /**
     * Items fed to the shrink animation. They come from ScanManager's pending items, or later from
     * CleanItemsCallback when onCreate starts a fresh scan.
     */
    List<ListItem> cleanItems;

    /**
     * The counter climbs to this value and later counts back down from it to zero.
     */
    private int itemCount;

    /**
     * 等待显示广告之前的操作
     */
    private int pendingAction = 0;

    /**
     * 请求权限
     */
    boolean permissionRequested = false;

    /**
     * 是否允许返回
     */
    boolean backEnabled = false;

    /**
     * 是否显示弹窗广告
     */
    boolean adShown = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_save);
        // Binding must come after setContentView, so that the annotated views exist in the
        // inflated layout.
        ButterKnife.bind(BatterySaveActivity.this);

        mResultView.setType(1);
        mCleanSuccessView.setVisibility(View.INVISIBLE);
        // The navigation back arrow goes through onBackPressed, so it obeys the same popup, delay
        // and ad gating as the system back key.
        mNavigationView.setNavigationListener(this::onBackPressed);

        ScanManager scanManager = ScanManager.getInstance();
        // Drops any queued message with what 2 from ScanManager's shared handler before its
        // pending items are read.
        scanManager.handler.removeMessages(2);
        List<MediaItem> pending = scanManager.pendingItems;
        if (pending == null) {
            // Math.random() is in [0, 1), so the truncated total is 40 to 59; for example, 0.73
            // gives 54.6, which is stored as 54.
            itemCount = (int) (40 + (Math.random() * 20));
            ScanManager.getInstance().scanCache(new CleanItemsCallback(this), itemCount);
        } else {
            cleanItems = ListItem.fromMedia(pending);
            itemCount = pending.size();
        }
        CleanResultView.loadAds();
        ripple_scan_view.setRippleIcon(R.drawable.ic_battery);
        ripple_scan_view.setVisibility(View.VISIBLE);
        ripple_scan_view.startScan();
        numberScanView.setVisibility(View.VISIBLE);
        numberScanView.setUnit("款");
        numberScanView.setState(R.string.battery_being_analyzed);
        // The counter's completion task is startBatteryClean, so cleaning starts by itself after
        // the 2750 ms count-up.
        numberScanView.animateTo(itemCount, 2750, this::startBatteryClean);
        AdPopupScheduler.getInstance().showPopup(true);

        EventBus.getDefault().register(this);
        // Back presses are ignored for the first second, until EnableBackRunnable sets backEnabled
        // after 1000 ms.
        mNavigationView.postDelayed(new EnableBackRunnable(this), 1000);

        // 按配置的概率展示弹窗广告
        if (RandomUtils.checkRate(AppConfig.getInstance().adsConfig.showFinishPopupRate)) {
            // adShown only decides whether PopupResultCallback later reports the popup space
            // stats.
            adShown = true;
            mResultPopupAdView.showFinishPopupAd();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // PermissionDialogCallback sets this flag just before opening the request, so this branch
        // runs once on return. It reports whether battery optimization is now ignored, then calls
        // startBatteryClean again, which re-checks the dialog condition.
        if (permissionRequested) {
            permissionRequested = false;
            //上报权限
            Map<String, String> params = new HashMap<>();
            if (PermissionHelper.isIgnoringBatteryOptimizations(this)) {
                params.put("result", "success");
            } else {
                params.put("result", "failed");
            }
            Analytics.trackEventWithParams(this, "permission_ignore_battery_result", params);
            startBatteryClean();
        }
        // Runs any step deferred by tryShowAd; when pendingAction is 0, it only resets the field.
        handlePendingAction();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so EventBus stops holding and delivering to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
        ScanManager.getInstance().scheduleDelayedScan();
        if (mResultView != null) {
            mResultView.release();
        }
        super.onDestroy();
    }

    /**
     * Checks run in order. An open popup ad is closed first and consumes the press. Next, presses
     * do nothing until backEnabled is set. Finally, if an interstitial is shown, leaving is
     * deferred by storing action 2.
     */
    @Override
    public void onBackPressed() {
        if (mResultPopupAdView != null && mResultPopupAdView.popupShown) {
            mResultPopupAdView.onClickClose();
            return;
        }
        if (backEnabled && !tryShowAd(2)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RuntimePermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new ResultRefreshCallback(this));
    }

    /**
     * Only events carrying value 1 run the deferred step; all other values are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(IntWrapper event) {
        final int id = event.value;
        if (id == 1) {
            handlePendingAction();
        }
    }

    /**
     * While BatteryOptimizeDialog.shouldShow is true, cleaning waits for the dialog. Confirming
     * leads to the permission request, and onResume then calls this method again.
     */
    public final void startBatteryClean() {
        Analytics.trackEvent2(this, "battery_click_action");
        if (BatteryOptimizeDialog.shouldShow(this)) {
            BatteryOptimizeDialog dialog = new BatteryOptimizeDialog(BatterySaveActivity.this);
            dialog.callback = new PermissionDialogCallback(this);
            dialog.show();
        } else {
            circle_shrink.setShrinkIcon(cleanItems);
            CleanRecord.getInstance().recordCleanTime(2);
            ripple_scan_view.playFadeOut();
            ripple_scan_view.playCleaning();
            circle_shrink.startAnimation();
            numberScanView.setState(R.string.cleaning_consume_power);

            // Counts from itemCount down to 0 over 5000 ms. It then fades the counter, the shrink
            // circle and the ripple out together over 500 ms.
            numberScanView.animateIntRange(itemCount, 0, 5000, new Task() {
                @Override
                public void execute() {
                    circle_shrink.running = true;
                    final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(numberScanView, "alpha", 1f, 0f);
                    ObjectAnimator fadeOut2 = ObjectAnimator.ofFloat(circle_shrink, "alpha", 1f, 0f);
                    ObjectAnimator fadeOut3 = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 1f, 0f);
                    AnimatorSet set = new AnimatorSet();
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    set.setDuration(500);
                    set.play(fadeOut).with(fadeOut2).with(fadeOut3);
                    set.start();
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            BatteryStatus status = BatteryMonitor.getInstance().batteryStatus;
                            int minutes;
                            if (status != null) {
                                // Adds a random base from randomInt(10, 15) to 45% of the battery
                                // level, using integer division; for example, level 80 gives
                                // 80*45/100 = 36 extra minutes.
                                minutes = RandomUtils.randomInt(10, 15) + status.level * 45 / 100;
                                mCleanSuccessView.setTitle(getString(R.string.battery_result_title_success) + minutes + "分钟");
                            } else {
                                // With no battery status available, the whole estimate comes from
                                // randomInt(25, 50).
                                minutes = RandomUtils.randomInt(25, 50);
                                mCleanSuccessView.setTitle(getString(R.string.battery_result_title_success) + minutes + "分钟");
                            }
                            mCleanSuccessView.setVisibility(View.VISIBLE);
                            // PopupResultCallback decides which ad, if any, appears before the
                            // result view.
                            mCleanSuccessView.show(new PopupResultCallback(BatterySaveActivity.this));

                        }
                    });
                }
            });
        }
    }

    /**
     * 显示广告
     * @param action 动作
     * @return true 表示显示广告 false表示没有广告可以显示
     */
    final boolean tryShowAd(int action) {
        // pendingAction changes only when an interstitial was actually shown, so on false the
        // caller goes on at once.
        boolean result = AppSetupHelper.getInstance().showInterstitialAd(this);
        if (result) {
            pendingAction =  action;
        }
        return result;
    }

    /**
     * Action 2 calls the superclass back handler directly, skipping this class's gating so that a
     * second ad is not tried. Action 1 hides the success view and then animates the result in.
     * Resetting to 0 keeps each action from running twice.
     */
    private void handlePendingAction() {
        if (pendingAction == 2) {
            super.onBackPressed();
        } else if (pendingAction == 1) {
            mCleanSuccessView.hide(this::animateResultIn);
        }
        pendingAction = 0;
    }

    final void animateResultIn() {
        Analytics.trackEvent2(this, "battery_result_show");
        mGradientAnimationView.startAnimation();
        mResultView.showResult();
        // Moves the view one height below its laid-out position before animating, so it never
        // shows at its final spot first. For example, y 200 and height 800 start it at 1000 and
        // end it at 200 after 500 ms.
        final float dstY = mResultView.getY();
        float height = mResultView.getHeight();
        final float startY = dstY + height;
        mResultView.setY(startY);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mResultView, "y", startY, dstY);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

}
