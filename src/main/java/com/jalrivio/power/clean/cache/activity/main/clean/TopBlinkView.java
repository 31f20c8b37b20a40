/*
 * Draws up to three concentric rings that grow and fade in a loop behind the scan circle. One
 * repeating ValueAnimator moves animatedValue from 600 to 1000, and each update redraws the view.
 * onDraw then turns that single value into three ring sizes, 400 apart. startBlink and stopBlink
 * control the loop and fade the whole view's alpha in or out, and the view stays INVISIBLE until
 * startBlink is called.
 */
package com.jalrivio.power.clean.cache.activity.main.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;

public class TopBlinkView extends View {
    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * Position in the ring cycle, which runs from 600 to 1000 once startBlink has run; each ring
     * is drawn at a fixed offset below it.
     */
    private float animatedValue = 0;
    /**
     * Holds only the repeating ring cycle. The alpha fades in startBlink and stopBlink are not
     * stored here, so stopAnimator cannot cancel them.
     */
    private ValueAnimator animator;

    public TopBlinkView(Context context) {
        super(context);
        initPaints(context);
    }

    public TopBlinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public TopBlinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(context.getResources().getColor(R.color.colorTopBlinkFill));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtil.dpToPx(context, 1));
        strokePaint.setColor(context.getResources().getColor(R.color.colorTopBlinkBorder));

        // Starts hidden so that nothing shows until startBlink makes it visible.
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With animatedValue at 900, the rings get 900, 500 and 100. At 700 the third one gets
        // -100 and drawRing skips it, so only two rings show while the value is below 800.
        drawRing(canvas, animatedValue);
        drawRing(canvas, animatedValue - 400);
        drawRing(canvas, animatedValue - 800);
    }

    public final void startBlink() {
        // Cancels any running cycle first, so repeated calls never leave two animators writing
        // animatedValue.
        stopAnimator();
        setVisibility(VISIBLE);

        // The value moves linearly from 600 to 1000 in 2000 ms, then jumps back to 600 and repeats
        // until it is cancelled.
        animator = ValueAnimator.ofFloat(600, 1000);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(updateListener);
        animator.start();

        setVisibility(VISIBLE);
        // This local animator shadows the field. The fade from 0 to 1 runs on its own and is not
        // kept.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0, 1);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public final void stopBlink(boolean animation) {
        if (!animation) {
            stopAnimator();
            setVisibility(INVISIBLE);
        } else {
            // Fades out over 300 ms and only then stops the cycle and hides the view. Alpha stays
            // at 0 afterwards, and the next startBlink fades it back in from 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1, 0);
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    stopAnimator();
                    setVisibility(INVISIBLE);
                }
            });
            animator.start();
        }
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = valueAnimator -> {
        animatedValue = (float) valueAnimator.getAnimatedValue();
        // postInvalidate lets the redraw be requested from whatever thread delivers the update.
        postInvalidate();
    };

    private void drawRing(Canvas canvas, float radius) {
        if (radius < 0) {
            return;
        }
        float width = getWidth();
        // The smallest ring diameter is 155/193 of the width, and the largest is the full width.
        float minRadius = width * 155 / 193;
        float radiusPercent = radius / 1000;
        // For a 193 px wide view and radius 800: percent 0.8, diameter 155 + 38 × 0.8 = 185.4,
        // drawn with radius 92.7. The matching fill alpha is 10 and the stroke alpha is 51.
        float animatedRadius = minRadius + (width - minRadius) * radiusPercent;

        int alphaPrecent = (int) (51 * (1 - radiusPercent));
        // Both paints are shared by all three rings, so their alpha has to be set again before
        // each circle; setAlpha replaces the alpha of the resource colour.
        fillPaint.setAlpha(alphaPrecent);
        canvas.drawCircle(width / 2, getHeight() / 2, animatedRadius / 2, fillPaint);

        int alphaPrecentStroke = (int) (255 * (1 - radiusPercent));
        strokePaint.setAlpha(alphaPrecentStroke);
        canvas.drawCircle(width / 2, getHeight() / 2, animatedRadius / 2, strokePaint);
    }
}
