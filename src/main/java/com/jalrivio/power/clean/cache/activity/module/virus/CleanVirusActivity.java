/*
 * Runs the virus-scan screen as a timed sequence of animations, then hands off to a repair flow, a
 * success view or an exit. onCreate starts a 5000 ms percentage count on numberScanView and passes
 * this activity as the Task whose execute() holds the post-scan transition. execute() picks a path
 * from itemCount: a nonzero count reveals the item list and the repair button, and zero goes
 * straight to the success view. Repair taps, back presses and interstitial ads share the
 * pendingAction field, which is acted on in onResume or when an IntWrapper event arrives. onCreate
 * registers with EventBus and onDestroy unregisters.
 */
package com.jalrivio.power.clean.cache.activity.module.virus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.activity.module.virus.view.ShieldScanStarter;
import com.jalrivio.power.clean.cache.activity.module.virus.view.ShieldScanView;
import com.jalrivio.power.clean.cache.activity.module.virus.view.VirusRepairLoadView;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.AnimationUtils;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;
import com.jalrivio.power.clean.cache.dialog.PleaseDialog;
import com.jalrivio.power.clean.cache.model2.IntWrapper;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;
import com.jalrivio.power.clean.cache.home.CleanRecord;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.home.VirusProtect;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.view.GradientAnimationView;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.ResultPopupAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanVirusActivity extends BaseActivity implements Task {

    @BindView(R.id.clean_success_view)
    CleanSuccessView cleanSuccessView;

    @BindView(R.id.gradient_animation_view)
    GradientAnimationView gradientAnimationView;
    boolean popupAdShown;
    @BindView(R.id.result_popup_ad_view)
    ResultPopupAdView mResultPopupAdView;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.number_scan_view)
    NumberScanView numberScanView;

    @BindView(R.id.repair_now)
    Button repair_now;

    @BindView(R.id.result_view)
    CleanResultView resultView;

    @BindView(R.id.shield_scan_view)
    ShieldScanView shieldScanView;

    @BindView(R.id.virus_leak_load)
    ImageView virusLeakLoad;

    @BindView(R.id.virus_place_holder_top)
    View virusPlaceHolderTop;

    @BindView(R.id.virus_pricacy_load)
    ImageView virusPrivacyLoad;

    @BindView(R.id.virus_repair_load_view)
    VirusRepairLoadView virusRepairLoadView;

    @BindView(R.id.virus_scan_view)
    LinearLayout virusScanView;

    @BindView(R.id.virus_threat_load)
    ImageView virusThreatLoad;

    @BindView(R.id.virus_content_view)
    LinearLayout virus_content_view;

    @BindView(R.id.virus_item_privacy)
    View virus_item_privacy;

    @BindView(R.id.virus_item_privacy_action)
    TextView virus_item_privacy_action;

    @BindView(R.id.virus_item_privacy_title)
    TextView virus_item_privacy_title;

    @BindView(R.id.virus_item_protect)
    View virus_item_protect;

    @BindView(R.id.virus_item_protect_action)
    TextView virus_item_protect_action;

    @BindView(R.id.virus_item_protect_title)
    TextView virus_item_protect_title;
    /**
     * Item count read by execute(), onBackPressed and ScanCountShowListener; any nonzero value
     * selects the repair path, and zero selects the direct success view.
     */
    int itemCount;
    /**
     * Layout y of numberScanView, captured in execute() before the view is moved so the repair
     * animation can bring it back; it stays 0.0 if the zero-item path ran.
     */
    float numberScanY = 0.0f;
    /**
     * Deferred action to run once an interstitial ad is done: 0 none, 1 slide in the result view
     * after the success view finishes, 2 leave the screen.
     */
    private int pendingAction = 0;
    /**
     * While false, onBackPressed returns early after its popup and repair checks; this class only
     * reads it.
     */
    boolean exitAllowed = false;
    /**
     * Makes the repair prompt on back press a one-time event; later presses fall through to the
     * exit logic.
     */
    private boolean backPressHandled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_virus);
        ButterKnife.bind(this);
        // Posting delays the shield animation until the view has been laid out.
        this.shieldScanView.shieldScan.post(new ShieldScanStarter(this.shieldScanView));
        this.resultView.setType(8);
        // INVISIBLE (4) rather than GONE keeps these views in the layout, so execute() can read
        // virus_content_view.getY() as the place to slide the content to.
        this.virus_content_view.setVisibility(4);
        this.repair_now.setVisibility(4);
        this.virusRepairLoadView.setVisibility(4);
        this.cleanSuccessView.setVisibility(4);
        // Stays disabled until ScanCountShowListener enables it; onBackPressed also uses this flag
        // to tell that the item list is on screen.
        this.repair_now.setEnabled(false);
        this.navigationView.setNavigationListener(this::onBackPressed);
        this.numberScanView.setState(R.string.virus_scanning);
        this.numberScanView.setNumber(0);
        this.numberScanView.setUnit("%");
        this.numberScanView.postDelayed(new VirusItemVisibilityRunnable(this), 200L);
        // Timeline: each icon spin lasts 1500 ms and the spins start at 0, 1500 and 3000 ms, so
        // all three finish by 4500 ms, before this 5000 ms count reaches 100.
        this.numberScanView.animateTo(100, 5000L, this);
        playIconRotation(this.virusLeakLoad, false);
        this.virusPrivacyLoad.postDelayed(new PrivacyLoadRunnable(this), 1500L);
        this.virusThreatLoad.postDelayed(new ThreatLoadRunnable(this), 3000L);
        CleanResultView.loadAds();
        AdPopupScheduler.getInstance().showPopup(true);
        // Required for onInterstitialAdClose to receive IntWrapper events; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
        this.navigationView.postDelayed(new ScanFinishedFlagSetter(this), 1000L);
        // Shows the finish popup ad only when the random rate check passes and the config has not
        // expired.
        if (RandomUtils.checkRate(AppConfig.getInstance().adsConfig.showFinishPopupRate) && !ConfigManager.getInstance().isConfigExpired()) {
            this.popupAdShown = true;
            this.mResultPopupAdView.showFinishPopupAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs any action that was put off while an interstitial ad covered the screen.
        handlePendingAction();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (this.resultView != null) {
            this.resultView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open popup ad takes the back press, and closing it is all this press does.
        if (this.mResultPopupAdView != null && this.mResultPopupAdView.popupShown) {
            this.mResultPopupAdView.onClickClose();
            return;
        }
        // The first back press after the item list appears is used up here: with items, it opens a
        // repair prompt labelled with the count, for example "3项"; with zero items, it does
        // nothing.
        if (this.repair_now.isEnabled() && !this.backPressHandled) {
            this.backPressHandled = true;
            if (this.itemCount != 0) {
                PleaseDialog prompt = new PleaseDialog(this);
                prompt.showPrompt(1, this.itemCount + "项");
                prompt.listener = new RepairPromptListener(this);
                prompt.show();
                return;
            }
            return;
        }
        // Once exit is allowed, an interstitial ad gets the first chance to show; if it does, the
        // exit waits for handlePendingAction with code 2.
        if (!this.exitAllowed || requestAdAction(2)) {
            return;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(IntWrapper adAction) {
        // Only value 1 triggers the deferred action; other values are ignored here.
        if (adAction.value == 1) {
            handlePendingAction();
        }
    }

    /**
     * One 500 ms turn repeated twice in RESTART mode (1) gives three turns, or 1500 ms. The end
     * icon is the error drawable when error is true and the selected drawable otherwise.
     */
    final void playIconRotation(final ImageView img, final boolean error) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(img, "rotation", 0.0f, 360.0f);
        anim.setDuration(500L);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(2);
        anim.setRepeatMode(1);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationRepeat(Animator animation) {
            }

            @Override
            public final void onAnimationStart(Animator animation) {
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                if (error) {
                    img.setImageResource(R.drawable.virus_scan_error);
                } else {
                    img.setImageResource(R.drawable.clean_app_selected);
                }
            }
        });
        anim.start();
    }

    @Override
    public final void execute() {
        // A nonzero count moves the number to the top area and fades in the list and the repair
        // button; otherwise the scan views fade out and the success view appears.
        if (this.itemCount != 0) {
            this.shieldScanView.shieldScan.cancelAnimation();
            this.virus_content_view.setVisibility(0);
            this.virus_content_view.setAlpha(0.0f);
            this.repair_now.setVisibility(0);
            this.repair_now.setAlpha(0.0f);
            // Centers numberScanView in the placeholder: placeholder y 100, placeholder height 300
            // and number height 100 give 100 + (300 − 100) / 2 = 200.
            float numberScannedY = this.virusPlaceHolderTop.getY();
            float f = this.virusPlaceHolderTop.getHeight();
            this.numberScanY = this.numberScanView.getY();
            float numberScanHeight = this.numberScanView.getHeight();
            float contentY = this.numberScanY + numberScanHeight + DensityUtil.dpToPx(this, 50.0f);
            ObjectAnimator numberScannedYAnim = ObjectAnimator.ofFloat(this.numberScanView, "y", this.numberScanY, ((f - numberScanHeight) / 2.0f) + numberScannedY);
            // The content starts 50 dp below the number's bottom edge and slides up to its own
            // layout y while fading in.
            ObjectAnimator contentYAnim = ObjectAnimator.ofFloat(this.virus_content_view, "y", contentY, this.virus_content_view.getY());
            ObjectAnimator shieldScanFadeOut = ObjectAnimator.ofFloat(this.shieldScanView, "alpha", 1.0f, 0.0f);
            ObjectAnimator scanViewFadeOut = ObjectAnimator.ofFloat(this.virusScanView, "alpha", 1.0f, 0.0f);
            ObjectAnimator contentFadeIn = ObjectAnimator.ofFloat(this.virus_content_view, "alpha", 0.0f, 1.0f);
            ObjectAnimator repairNowFadeIn = ObjectAnimator.ofFloat(this.repair_now, "alpha", 0.0f, 1.0f);
            AnimatorSet showAnim = new AnimatorSet();
            showAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            showAnim.setDuration(300L);
            // All six animators run together over 300 ms; the listener fills in the count and
            // enables the button when they end.
            showAnim.play(numberScannedYAnim).with(contentYAnim).with(contentFadeIn).with(scanViewFadeOut).with(shieldScanFadeOut).with(repairNowFadeIn);
            showAnim.addListener(new ScanCountShowListener(this));
            showAnim.start();
            return;
        }
        // Zero-item path: no list or button is shown, and the success view uses the "scan done"
        // title.
        ObjectAnimator numberScannedFadeOut = ObjectAnimator.ofFloat(this.numberScanView, "alpha", 1.0f, 0.0f);
        ObjectAnimator shieldScanFadeOut2 = ObjectAnimator.ofFloat(this.shieldScanView, "alpha", 1.0f, 0.0f);
        ObjectAnimator scanFadeOutAnim = ObjectAnimator.ofFloat(this.virusScanView, "alpha", 1.0f, 0.0f);
        AnimatorSet hideAnim = new AnimatorSet();
        hideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        hideAnim.setDuration(300L);
        hideAnim.play(numberScannedFadeOut).with(shieldScanFadeOut2).with(scanFadeOutAnim);
        hideAnim.start();
        showSuccessView(false);
    }

    @OnClick({R.id.repair_now})
    public void onClickRepairNow() {
        if (VirusProtect.getInstance().hasDeviceIdentity()) {
            // Re-set the current clip, then clear the clipboard text
            Context context = CleanApp.getInstance();
            ClipboardManager cm = (ClipboardManager) context.getSystemService("clipboard");
            if (cm != null) {
                // Any clipboard exception is swallowed so the repair flow still starts.
                try {
                    ClipData clip = cm.getPrimaryClip();
                    cm.setPrimaryClip(clip);
                    cm.setText(null);
                } catch (Exception e) {
                }
            }
        }
        VirusProtect.getInstance().enableVirusProtect();
        Analytics.trackEvent2(this, "virus_click_action");
        // The load view is made visible at alpha 0 so it can fade in with the animation below.
        this.virusRepairLoadView.setVisibility(0);
        this.virusRepairLoadView.setAlpha(0.0f);
        float numberScanHeight = this.numberScanView.getHeight();
        // Same formula as contentY in execute(), so the list slides back down to where it came in
        // from.
        float contentBottom = this.numberScanY + numberScanHeight + DensityUtil.dpToPx(this, 50.0f);
        // Returns the number from its centered spot to numberScanY, the y saved in execute().
        ObjectAnimator numberScanUp = ObjectAnimator.ofFloat(this.numberScanView, "y", this.numberScanView.getY(), this.numberScanY);
        ObjectAnimator numberScanOut = ObjectAnimator.ofFloat(this.numberScanView, "alpha", 1.0f, 0.0f);
        ObjectAnimator loadViewIn = ObjectAnimator.ofFloat(this.virusRepairLoadView, "alpha", 0.0f, 1.0f);
        ObjectAnimator contentShiftDown = ObjectAnimator.ofFloat(this.virus_content_view, "y", this.virus_content_view.getY(), contentBottom);
        ObjectAnimator contentOut = ObjectAnimator.ofFloat(this.virus_content_view, "alpha", 1.0f, 0.0f);
        ObjectAnimator repairNowOut = ObjectAnimator.ofFloat(this.repair_now, "alpha", 1.0f, 0.0f);
        AnimatorSet repairAnim = new AnimatorSet();
        repairAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        repairAnim.setDuration(500L);
        repairAnim.play(numberScanUp).with(numberScanOut).with(contentShiftDown).with(loadViewIn).with(contentOut).with(repairNowOut);
        repairAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only after the fade-out do the list and button become invisible and the repair
                // spinners and progress count start.
                CleanRecord.getInstance().recordCleanTime(8);
                CleanVirusActivity.this.virus_content_view.setVisibility(4);
                CleanVirusActivity.this.repair_now.setVisibility(4);
                VirusRepairLoadView loadView = CleanVirusActivity.this.virusRepairLoadView;
                // Inner and outer rings spin at different periods, 1000 ms and 1500 ms, and the
                // two calls pass opposite boolean flags.
                loadView.insideAnimator = AnimationUtils.rotateView(loadView.img_load_inside, 1000L, false);
                loadView.outsideAnimator = AnimationUtils.rotateView(loadView.img_load_outside, 1500L, true);
                // Puts the number 30 dp above the button's top edge: a button y of 1500, a number
                // height of 100 and 30 dp at 90 px give 1500 − 100 − 90 = 1310.
                float finalY = (CleanVirusActivity.this.repair_now.getY() - CleanVirusActivity.this.numberScanView.getHeight()) - DensityUtil.dpToPx(CleanVirusActivity.this, 30.0f);
                ObjectAnimator numberScanY = ObjectAnimator.ofFloat(CleanVirusActivity.this.numberScanView, "y", CleanVirusActivity.this.numberScanY, finalY);
                ObjectAnimator numberScanAlpha = ObjectAnimator.ofFloat(CleanVirusActivity.this.numberScanView, "alpha", 0.0f, 1.0f);
                AnimatorSet numberScanAnim = new AnimatorSet();
                numberScanAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                numberScanAnim.setDuration(500L);
                numberScanAnim.play(numberScanY).with(numberScanAlpha);
                numberScanAnim.start();
                CleanVirusActivity.this.numberScanView.setState(R.string.virus_scan_number_state_rapairing);
                CleanVirusActivity.this.numberScanView.setNumber(0);
                CleanVirusActivity.this.numberScanView.setUnit("%");
                // Shows the progress as a plain integer string before the 0 to 100 count over 3000
                // ms.
                CleanVirusActivity.this.numberScanView.setNumberFormatter(l -> String.valueOf(l));
                CleanVirusActivity.this.numberScanView.animateIntRange(0, 100, 3000L, new VirusRepairExitAnimator(CleanVirusActivity.this));
            }

            @Override
            public final void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Disabled at the start so a second tap cannot start another repair, and so
                // onBackPressed no longer takes its repair-prompt branch.
                CleanVirusActivity.this.repair_now.setEnabled(false);
            }
        });
        repairAnim.start();
    }

    /**
     * true shows the "repair finish" title and false shows "scan done"; either way the view is
     * made visible and given the ad callback.
     */
    void showSuccessView(boolean isRepaired) {
        if (isRepaired) {
            this.cleanSuccessView.setTitle(R.string.repair_finish);
        } else {
            this.cleanSuccessView.setTitle(R.string.virus_scan_done);
        }
        this.cleanSuccessView.setVisibility(0);
        this.cleanSuccessView.setResultCallback(new ResultAdCallback(this));
    }

    /**
     * Saves the action code only when the helper reports an interstitial was shown; the return
     * value tells the caller to stop and wait.
     */
    final boolean requestAdAction(int type) {
        boolean requested = AppSetupHelper.getInstance().showInterstitialAd(this);
        if (requested) {
            this.pendingAction = type;
        }
        return requested;
    }

    private void handlePendingAction() {
        if (this.pendingAction == 2) {
            // Calls the superclass directly so this class's own back-press checks do not run again
            // and block the exit.
            super.onBackPressed();
        } else if (this.pendingAction == 1) {
            // Defers the result slide-in until the success view reports it has finished.
            this.cleanSuccessView.setOnFinish(this::slideInResultView);
        }
        // Clears the code so a later onResume does not repeat the action.
        this.pendingAction = 0;
    }

    /**
     * Moves the result view below its own position by its height, then slides it back up over 500
     * ms: y 0 with height 1600 starts at 1600 and ends at 0.
     */
    final void slideInResultView() {
        Analytics.trackEvent2(this, "virus_result_show");
        this.resultView.showResult();
        float originalY = this.resultView.getY();
        float offsetY = this.resultView.getHeight() + originalY;
        this.resultView.setY(offsetY);
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(this.resultView, "y", offsetY, originalY);
        slideUp.setDuration(500L);
        slideUp.setInterpolator(new AccelerateDecelerateInterpolator());
        slideUp.start();
    }
}
