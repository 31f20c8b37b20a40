/*
 * Scan circle: a rotating progress ring, a fading scan overlay and a looping water wave drawn by
 * TopWaterWaveView. startScan shows the rotating ring and fades the overlay in. stopScan fades the
 * overlay out and then resets progress, and showWaterWave starts an endless wave loop and fades
 * the wave in. The wave animator is cancelled on detach and started again on attach, so it runs
 * only while the view is in a window.
 */
package com.jalrivio.power.clean.cache.activity.main.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.util.AnimationUtils;

public class TopScanView extends ConstraintLayout {
    public TopScanView(Context context) {
        this(context, null);
    }

    public TopScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.view_main_clean_scan, this, true);
        ButterKnife.bind(this, view);
        // The overlay starts fully transparent, so the first fade-in in startScan begins at 0.
        scanAnimatorView.setAlpha(0f);

        // Runs after binding, because it touches the bound progress images.
        resetProgress();
    }

    @BindView(R.id.main_scan_bg)
    ImageView ivScanBg;

    @BindView(R.id.main_scan_animator_view)
    View scanAnimatorView;

    @BindView(R.id.main_scan_progress1)
    ImageView ivScanProgress1;

    @BindView(R.id.main_scan_progress2)
    ImageView ivScanProgress2;

    @BindView(R.id.main_scan_progress3)
    ImageView ivScanProgress3;

    @BindView(R.id.main_clean_water_wave)
    TopWaterWaveView waterWaveView;

    public final void startScan() {
        // Clears any earlier progress animators and hides the wave, so that a repeated scan starts
        // fresh.
        resetProgress();
        waterWaveView.prepare();
        waterWaveView.setVisibility(INVISIBLE);

        ivScanProgress2.setVisibility(VISIBLE);
        // Only the second progress image is shown and rotated, with 1500 as the duration argument.
        // Its animator is kept so that resetProgress can cancel it.
        progressAnimator = AnimationUtils.rotateView(ivScanProgress2, 1500, true);

        scanAnimatorView.setVisibility(VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(scanAnimatorView, View.ALPHA, 0, 1);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public final void stopScan() {
        // Fades the overlay from 1 to 0 over 300 ms. The cleanup runs in onAnimationEnd, so the
        // progress ring keeps turning until the fade is over.
        ObjectAnimator animator = ObjectAnimator.ofFloat(scanAnimatorView, View.ALPHA, 1, 0);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                resetProgress();
                scanAnimatorView.setVisibility(INVISIBLE);
            }
        });
        animator.start();
    }

    /**
     * resetProgress cancels each of these and sets it to null when it is non-null.
     */
    private Animator progressAnimator;
    private Animator fadeAnimator;
    private Animator blinkAnimator;
    private ValueAnimator waveAnimator;

    public final void showWaterWave(){
        waterWaveView.setVisibility(VISIBLE);
        waterWaveView.prepare();

        // loop the wave offset endlessly from its current position
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
        // Starts at the wave view's current offset and adds 100 over each 6000 ms cycle, repeating
        // forever. Each update goes to the wave view's listener, and any earlier loop is cancelled
        // first.
        waveAnimator = ValueAnimator.ofFloat(waterWaveView.waveOffset, waterWaveView.waveOffset + 100);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(waterWaveView.updateListener);
        waveAnimator.setDuration(6000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setRepeatMode(ValueAnimator.RESTART);
        waveAnimator.start();

        ObjectAnimator animator = ObjectAnimator.ofFloat(waterWaveView, View.ALPHA, 0, 1);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a wave loop that was cancelled on detach. Cancel leaves isStarted false, so the
        // loop begins again from its start offset.
        if (waveAnimator != null && !waveAnimator.isStarted()) {
            waveAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before the superclass call so that the wave stops updating while the view is
        // out of the window.
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Hides all three progress images and cancels any progress animators. It leaves the wave loop
     * and the overlay alpha alone.
     */
    public final void resetProgress() {
        ivScanProgress1.setVisibility(INVISIBLE);
        ivScanProgress2.setVisibility(INVISIBLE);
        ivScanProgress3.setVisibility(INVISIBLE);

        if (blinkAnimator != null) {
            blinkAnimator.cancel();
            blinkAnimator = null;
        }

        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }

        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }
}
