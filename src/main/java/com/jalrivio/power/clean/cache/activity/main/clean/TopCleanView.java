/*
 * Main-screen card that joins the scan circle, the animated size number, the blinking rings and
 * the clean button. After inflation, ButterKnife fills the @BindView fields and wires the button
 * to onClickScan. showResult switches the card from its hint state to a result state, either
 * animated or at once. Both paths end with the button pulse started by startButtonPulse. A click
 * on the button is tracked and then passed on to the optional ScanClickListener.
 */
package com.jalrivio.power.clean.cache.activity.main.clean;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.AnimationUtils;
import com.jalrivio.power.clean.cache.model.JunkGroup;
import com.jalrivio.power.clean.cache.scan.task.ScanResult;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

public class TopCleanView extends ConstraintLayout {

    private List<JunkGroup> cleanItems;
    /**
     * Package-private and optional. It may stay null, and then a click is only tracked.
     */
    ScanClickListener scanClickListener;
    private ObjectAnimator pulseAnimator;

    public TopCleanView(Context context) {
        super(context);
        init(context);
    }

    public TopCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopCleanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is attached to this view, so the bound children live inside it. Binding has
        // to come before the formatter call, because numberScanView is null until then.
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_clean, this, true);
        ButterKnife.bind(this, view);
        numberScanView.setNumberFormatter(new NumberFormatter(this));

        // This listener covers the whole card, apart from the clean button, which has its own
        // listener set during binding.
        setOnClickListener(DotOnclickListener.getDotOnclickListener(new CleanClickListener(this)));
    }

    public void setOnClickScanListener(TopCleanView.ScanClickListener listener) {
        scanClickListener = listener;
    }

    @OnClick(R.id.main_clean_button)
    public void onClickScan() {
        // 主界面中点击立即清理的次数
        Analytics.trackEvent2(getContext(), "home_click_clean_now");

        // With no listener set, the click is still counted, but nothing else happens.
        if (scanClickListener != null) {
            scanClickListener.onScanClick();
        }
    }

    @BindView(R.id.main_scan_number)
    public TopNumberView numberScanView;
    @BindView(R.id.main_scan_blink_view)
    public TopBlinkView topBlinkView;
    @BindView(R.id.main_scan_hint_text)
    public TextView tvHint;
    @BindView(R.id.main_scan_view)
    public TopScanView topScanView;
    @BindView(R.id.main_shrink_view)
    public TopShrinkView topShrinkView;
    @BindView(R.id.main_clean_button)
    public Button buttonScan;
    @BindView(R.id.main_scan_hint_image)
    public ImageView ivHint;
    @BindView(R.id.main_scan_hint_image_2)
    public ImageView ivHint2;

    public final void showResult(ScanResult scanResult, boolean animation) {
        topScanView.setVisibility(VISIBLE);
        numberScanView.setVisibility(VISIBLE);
        tvHint.setVisibility(INVISIBLE);
        ivHint2.setVisibility(INVISIBLE);
        ivHint.setVisibility(INVISIBLE);
        buttonScan.setText(R.string.main_item_action_clean);
        buttonScan.setBackgroundResource(R.drawable.bg_main_clean_button_normal);

        // The scan result is grouped into cleanItems, and their summed size is what the number
        // shows.
        cleanItems = JunkGroup.createGroups(scanResult);
        long size = JunkGroup.getTotalSize(cleanItems);

        if (animation) {
            // Animated path: the number counts up to size, and the button pulse starts only when
            // counting finishes. Meanwhile particles and the scan run, and the rings fade out.
            numberScanView.animateNumber(size, new Task() {
                @Override
                public final void execute() {
                    startButtonPulse();
                }
            });
            topShrinkView.startParticles();
            topScanView.startScan();
            topBlinkView.stopBlink(true);
        } else {
            numberScanView.setNumber(size);
            topScanView.showWaterWave();
            topBlinkView.startBlink();
            // Static path: the number is set at once, and the pulse waits 300 ms, the same length
            // as the wave and ring fade-ins.
            postDelayed(this::startButtonPulse, 300);
        }
    }

    public final void startButtonPulse() {
        // Cancels the previous pulse so that two animators never drive the button at the same
        // time.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        pulseAnimator = AnimationUtils.bounceView(buttonScan, 0.95f, 1.05f, 0, 1500);
    }

    /**
     * After a scan: the water wave fills the ring and the clean button starts to pulse.
     */
    public final void startCleanAnimation() {
        topScanView.showWaterWave();
        startButtonPulse();
    }

    public interface ScanClickListener {
        /* Called when the user click on Clean */
        void onScanClick();
    }
}
