/*
 * Drives the notification-clean screen. The constructor loads a list (one placeholder in demo
 * mode), fills a RecyclerView through NotificationAdapter and counts the scan result up on
 * NumberScanView. Selection state lives in each NotificationInfo.enabled flag. The all-select
 * toggle, the adapter callback onActionClick and the clean button all read or write those flags
 * and keep allSelected and the button's enabled state in step. The clean button runs a two-stage
 * animation, posts SelectionEvents on API 21 and up, then counts down to zero. requestAd stores a
 * pending action, and onAdClosed runs it after the interstitial closes.
 */
package com.jalrivio.power.clean.cache.activity.module.notification.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.module.battery.view.CircleShrinkView;
import com.jalrivio.power.clean.cache.activity.module.battery.view.WaterRippleScanView;
import com.jalrivio.power.clean.cache.activity.module.notification.CleanNotificationActivity;
import com.jalrivio.power.clean.cache.activity.module.notification.NotificationInfoManager;
import com.jalrivio.power.clean.cache.activity.module.notification.NotificationInfo;
import com.jalrivio.power.clean.cache.activity.module.notification.event.SelectionEvent;
import com.jalrivio.power.clean.cache.adapter.NotificationAdapter;
import com.jalrivio.power.clean.cache.adapter.SpacingItemDecoration;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;
import com.jalrivio.power.clean.cache.model2.IntWrapper;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;
import com.jalrivio.power.clean.cache.home.CleanRecord;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.ResultPopupAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationCleanView extends ConstraintLayout implements NotificationAdapter.OnNotificationActionListener {
    /**
     * These view fields are filled by ButterKnife.bind in the constructor, through
     * NotificationCleanView_ViewBinding, so they are null before that call and after unbind.
     */
    @BindView(R.id.circle_shrink)
    CircleShrinkView mCircleShrink;
    @BindView(R.id.number_scan_view)
    NumberScanView mNumberScanView;
    @BindView(R.id.ripple_scan_view)
    WaterRippleScanView mRippleScanView;
    @BindView(R.id.notification_content_title)
    TextView mNotificationContentTitle;
    @BindView(R.id.notification_content_number)
    TextView notification_content_number;
    @BindView(R.id.notification_content_list)
    RecyclerView mNotificationContentList;
    @BindView(R.id.notification_content_view)
    LinearLayout mNotificationContentView;
    @BindView(R.id.clean_success_view)
    CleanSuccessView mCleanSuccessView;
    @BindView(R.id.speed_now)
    Button mSpeedNow;
    @BindView(R.id.speed_place_holder_top)
    View mSpeedPlaceHolderTop;
    @BindView(R.id.item_clean_app_selected)
    ImageView item_clean_app_selected;
    @BindView(R.id.all_select_view)
    ConstraintLayout all_select_view;
    /**
     * Shared list whose enabled flags are the single source of selection; the adapter is handed
     * the same list, so its toggles change these objects.
     */
    List<NotificationInfo> notifications;
    /**
     * Target y for the number display during the clean transition; only read in this class, never
     * assigned here, so it stays 0 unless set from elsewhere in the package.
     */
    float topOffset;
    private NotificationAdapter adapter;
    /**
     * True only when every notification is enabled; starts true to match a list in which all items
     * begin selected.
     */
    private boolean allSelected = true;
    /**
     * Captured at click time so the countdown, which starts after the first animation, uses the
     * count as it was when cleaning began.
     */
    private int selectedCount;
    @BindView(R.id.result_popup_ad_view)
    public ResultPopupAdView mResultPopupAdView;
    /**
     * 0 means nothing pending, 1 means play the success panel then show the result, 2 means finish
     * the activity; set by requestAd, consumed by onAdClosed.
     */
    private int pendingAction = 0;
    private CleanNotificationActivity activity;
    boolean adShown = false;
    private boolean isDemo = false;

    public NotificationCleanView(CleanNotificationActivity context, boolean isDemo) {
        super(context, null);
        this.activity = context;
        this.isDemo = isDemo;

        // Inflates into this layout with attachToRoot true, so the returned view is this container
        // and the binding finds the children inside it.
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_notification_clean, this, true);
        ButterKnife.bind(this, v);

        // The list, button and success panel start hidden, and the button starts disabled, so
        // nothing can be cleaned before the scan count finishes.
        mNotificationContentView.setVisibility(INVISIBLE);
        mSpeedNow.setVisibility(INVISIBLE);
        mCleanSuccessView.setVisibility(INVISIBLE);
        mSpeedNow.setEnabled(false);

        // Demo mode shows a single fake entry labelled with this app's package name and default
        // title and message strings, instead of reading real notifications.
        if (isDemo) {
            NotificationInfo info = new NotificationInfo();
            info.buttonLabel = CleanApp.getInstance().getPackageName();
            info.title = this.activity.getString(R.string.notification_default_title);
            info.message = this.activity.getString(R.string.notification_default_content);
            notifications = new ArrayList<>();
            notifications.add(info);
        } else {
            notifications = NotificationInfoManager.getInstance().enableAll();
        }
        // The label's number is the list size at construction and is not updated when selections
        // change.
        notification_content_number.setText("清理" + notifications.size() + "个通知");


        if (getContext() != null) {
            adapter = new NotificationAdapter(getContext(), NotificationCleanView.this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mNotificationContentList.setLayoutManager(layoutManager);
            mNotificationContentList.addItemDecoration(new SpacingItemDecoration(getContext()));
            mNotificationContentList.setAdapter(adapter);
            adapter.setItems(notifications);

            // With nothing to clean, result ads are preloaded now, because the clean button path
            // that normally loads them is not reached.
            if (notifications.size() == 0) {
                CleanResultView.loadAds();
            }
            mRippleScanView.startScan();
            mRippleScanView.setRippleIcon(R.drawable.ic_notification);
            mNumberScanView.setUnit(R.string.notification_strip);
            mNumberScanView.setState(R.string.notification_scanning);

            // Counts up from the display's start to the list size over 2.25 s; ScanFinishListener
            // receives this view to continue once the count ends.
            mNumberScanView.animateTo(notifications.size(), 2250L, new ScanFinishListener(NotificationCleanView.this));

            // The finish popup ad is shown only if a random roll passes the configured rate and
            // the config has not expired; adShown records that it was shown.
            if (RandomUtils.checkRate(AppConfig.getInstance().adsConfig.showFinishPopupRate) && !ConfigManager.getInstance().isConfigExpired()) {
                adShown = true;
                mResultPopupAdView.showFinishPopupAd();
            }
        }


    }

    /**
     * EventBus delivers this on the main thread. Only value 1 is treated as an interstitial close;
     * every other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(IntWrapper wrapper) {
        if (wrapper.value == 1) {
            onAdClosed();
        }
    }


    @OnClick(R.id.speed_now)
    public void onClickSpeedNow() {
        Analytics.trackEvent2(getContext(), "notification_click_action");
        // Builds the list of enabled entries so the shrink animation only shows icons for
        // notifications that will be cleaned.
        List<NotificationInfo> selectdNotifications = new ArrayList<>();
        for (int i = 0; i < notifications.size(); i++) {
            if (notifications.get(i).enabled) {
                selectdNotifications.add(notifications.get(i));
            }
        }
        mCircleShrink.setShrinkIconNotification(selectdNotifications);
        selectedCount = getSelectedNum();
        // Where the list slides to: number display height plus topOffset plus 50 dp. For example,
        // with height 300 px, topOffset 100 and 50 dp equal to 100 px, baseY is 500.
        final float baseY = mNumberScanView.getHeight() + topOffset + DensityUtil.dp2px(getContext(), 50.0F);
        mRippleScanView.playFadeOut();
        mNumberScanView.setState(R.string.cleanning_notification);
        //动画
        ObjectAnimator numberScanViewMoveUp = ObjectAnimator.ofFloat(mNumberScanView, "y",
                mNumberScanView.getY(), topOffset);
        ObjectAnimator numberScanViewHide = ObjectAnimator.ofFloat(mNumberScanView, "alpha", 1.0f, 0f);

        ObjectAnimator contentViewMoveDown = ObjectAnimator.ofFloat(mNotificationContentView, "y",
                mNotificationContentView.getY(), baseY);
        ObjectAnimator contentViewHide = ObjectAnimator.ofFloat(mNotificationContentView, "alpha", 1.0f, 0f);

        ObjectAnimator rippleScanViewShow = ObjectAnimator.ofFloat(mRippleScanView, "alpha", 0, 1f);

        ObjectAnimator buttonHide = ObjectAnimator.ofFloat(mSpeedNow, "alpha", 1.0f, 0f);

        // Stage one, 500 ms with all six animators together: the number display rises to topOffset
        // and fades, the list drops to baseY and fades, the ripple fades in and the button fades
        // out.
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(500L);
        set.play(numberScanViewMoveUp).with(numberScanViewHide).with(contentViewMoveDown).with(contentViewHide).with(rippleScanViewShow).with(buttonHide);
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs only after stage one. It records the clean time under key 7, hides the
                // faded views so they cannot be tapped, and starts the shrink animation.
                CleanRecord.getInstance().recordCleanTime(7);
                mNotificationContentView.setVisibility(INVISIBLE);
                mSpeedNow.setVisibility(INVISIBLE);

                mCircleShrink.startAnimation();
                ObjectAnimator scanViewMoveTo = ObjectAnimator.ofFloat(mNumberScanView, "y",
                        topOffset, mNumberScanView.getY());
                ObjectAnimator scanViewShow = ObjectAnimator.ofFloat(mNumberScanView, "alpha", 0, 1f);

                AnimatorSet showStateSet = new AnimatorSet();
                showStateSet.setInterpolator(new AccelerateDecelerateInterpolator());
                showStateSet.setDuration(500L);
                showStateSet.play(scanViewMoveTo).with(scanViewShow);
                showStateSet.start();
                // Counts from the captured selectedCount down to 0 over 3 s; ScanResultCallback
                // gets this view to continue afterwards.
                mNumberScanView.animateIntRange(selectedCount, 0, 3000L, new ScanResultCallback(NotificationCleanView.this));
            }

            @Override
            public final void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Disabling on start blocks a second tap from starting the transition again while
                // it runs.
                mSpeedNow.setEnabled(false);
            }
        });
        set.start();
        //eventbus
        if (allSelected) {
            if (Build.VERSION.SDK_INT >= 21) {
                EventBus.getDefault().post
                        (new SelectionEvent(true, ""));
            }
        } else {
            for (int i = 0; i < notifications.size(); i++) {
                if (notifications.get(i).enabled) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        EventBus.getDefault().post
                                (new SelectionEvent(false, notifications.get(i).buttonLabel));

                    }
                }
            }


        }
        // Loads result ads while the animations run, so they can be ready by the result screen.
        CleanResultView.loadAds();
    }


    /**
     * Asks the app's setup helper to show an interstitial. The action is remembered only when the
     * ad is shown, so a refused ad leaves pendingAction untouched and the caller must act on the
     * false result itself.
     */
    public final boolean requestAd(int action) {
        boolean show = AppSetupHelper.getInstance().showInterstitialAd(activity);
        if (show) {
            pendingAction = action;
        }
        return show;
    }

    /**
     * Runs the remembered action once, then resets it to 0, so a second close event does nothing.
     * With action 2 and no activity, it only resets.
     */
    public final void onAdClosed() {
        if (pendingAction == 2) {
            if (activity != null) {
                activity.finish();
            }
        } else if (pendingAction == 1) {
            mCleanSuccessView.playWithCallback(this::showResultView);
        }
        pendingAction = 0;
    }

    /**
     * Slides the activity's result view up from below its laid-out position. For example, with y
     * 200 and height 800, it starts at 1000 and moves to 200 over 500 ms.
     */
    final void showResultView() {
        Analytics.trackEvent2(getContext(), "notification_result_show");
        CleanNotificationActivity act = this.activity;
        act.gradient_animation_view.startAnimation();
        act.mResultView.showResult();
        float end = act.mResultView.getY();
        float start = end + act.mResultView.getHeight();
        act.mResultView.setY(start);
        ObjectAnimator animator = ObjectAnimator.ofFloat
                (act.mResultView, "y", start, end);
        animator.setDuration(500L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @OnClick(R.id.all_select_view)
    public void onClickAllSelect() {
        // Toggles every entry's enabled flag together; the button follows, because all-on means at
        // least one is selected unless the list is empty.
        if (allSelected) {
            item_clean_app_selected.setImageResource(R.drawable.clean_app_unselect);
            allSelected = false;
            for (int i = 0; i < notifications.size(); i++) {
                notifications.get(i).enabled = false;
            }
            mSpeedNow.setEnabled(false);
        } else {
            item_clean_app_selected.setImageResource(R.drawable.clean_app_selected);
            allSelected = true;
            for (int i = 0; i < notifications.size(); i++) {
                notifications.get(i).enabled = true;
            }
            mSpeedNow.setEnabled(true);
        }
        // Re-sending the same list makes the adapter show the changed flags.
        adapter.setItems(notifications);
    }

    @Override
    public final void onItemClick(int position) {
        // Opening an entry fires its stored PendingIntent if it has one. A cancelled intent is
        // only logged, and the screen stays as it is.
        PendingIntent intent = notifications.get(position).intent;
        if (intent != null) {
            try {
                intent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onActionClick() {
        // Recomputes allSelected after the adapter changed a flag: the first disabled entry sets
        // false and stops the loop, and a full pass of enabled entries leaves true. An empty list
        // leaves the old value.
        for (int i = 0; i < notifications.size(); i++) {
            if (!notifications.get(i).enabled) {
                allSelected = false;
                break;
            }
            allSelected = true;
        }
        if (allSelected) {
            item_clean_app_selected.setImageResource(R.drawable.clean_app_selected);
        } else {
            item_clean_app_selected.setImageResource(R.drawable.clean_app_unselect);
        }
        // The clean button is enabled exactly when at least one entry is enabled.
        if (getSelectedNum() > 0) {
            mSpeedNow.setEnabled(true);
        } else {
            mSpeedNow.setEnabled(false);
        }
    }

    /**
     * Counts enabled entries with a linear pass; 0 for an empty list.
     */
    private int getSelectedNum() {
        int selectedNum = 0;
        for (int i = 0; i < notifications.size(); i++) {
            if (notifications.get(i).enabled) {
                selectedNum++;
            }
        }
        return selectedNum;
    }
}
