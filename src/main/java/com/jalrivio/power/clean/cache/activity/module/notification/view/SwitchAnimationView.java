/*
 * Draws a pill-shaped switch track that animates from gray to green over and over while reporting
 * a 0 to 100 progress value to a listener. setValueListener restarts the cycle. Each pass waits 1
 * s, then over 1 s blends the fill colour and counts progress in step, and on a normal end starts
 * a fresh pass. stopAnimation cancels the current set, which ends the loop and is also called on
 * detach.
 */
package com.jalrivio.power.clean.cache.activity.module.notification.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 开关动画
 */
public class SwitchAnimationView extends View {

    /** 灰色 **/
    private static final int GRAY_COLOR = 0xffd8d8d8;

    /** 绿色 **/
    private static final int GREEN_COLOR = 0xff46cd85;

    private Paint paint;

    /**
     * Stores the blended ARGB value and requests a redraw; postInvalidate works off the UI thread
     * too.
     */
    private ValueAnimator.AnimatorUpdateListener colorUpdateListener = animation -> {
        color = (int) animation.getAnimatedValue();
        postInvalidate();
    };

    /**
     * Forwards each progress value, 0 to 100, to the listener if one is set.
     */
    private ValueAnimator.AnimatorUpdateListener progressUpdateListener = animation -> {
        int curValue = (int) animation.getAnimatedValue();
        if (this.valueListener != null) {
            this.valueListener.onValueChanged(curValue);
        }
    };

    private int color;

    private ProgressListener valueListener;

    private AnimatorSet animatorSet;

    public SwitchAnimationView(Context context) {
        super(context);
        initPaint();
    }

    public SwitchAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SwitchAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        color = GRAY_COLOR;
    }

    /**
     * Replacing the listener cancels any running cycle before starting a new one, so only one loop
     * is active.
     */
    public final void setValueListener(ProgressListener fraction) {
        valueListener = fraction;
        stopAnimation();
        startAnimation();
    }

    private void startAnimation() {
        ValueAnimator colorAnimator = new ValueAnimator();
        colorAnimator.setIntValues(GRAY_COLOR, GREEN_COLOR);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.addUpdateListener(colorUpdateListener);

        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.addUpdateListener(progressUpdateListener);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.play(colorAnimator).with(progressAnimator);
        animatorSet.setStartDelay(1000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // 取消时也会回调 onAnimationEnd，此时不再循环
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Without this check, a cancel would start a new pass from inside stopAnimation.
                if (!canceled) {
                    startAnimation();
                }
            }
        });
        animatorSet.start();
    }

    public final void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            // Nulling it makes a second stop call do nothing.
            animatorSet = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(color);

        int width = getWidth();
        int height = getHeight();
        // Half the shorter side gives fully rounded ends, e.g. a 120 by 40 view gets radius 20.
        float radius = Math.min(width, height) / 2f;

        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
    }

    public interface ProgressListener {
        void onValueChanged(int value);
    }
}
