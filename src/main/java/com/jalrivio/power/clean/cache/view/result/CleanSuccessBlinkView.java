/*
 * Draws a translucent disc with an icon centred on it and up to three white rings spreading
 * outward from its edge. progress comes from animator through updateListener, which stores each
 * value and requests a redraw. onDraw turns progress into three ring offsets spaced a third of a
 * period apart.
 */
package com.jalrivio.power.clean.cache.view.result;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;

public class CleanSuccessBlinkView extends View {
    private Paint fillPaint;
    private Paint strokePaint;
    private Drawable icon;
    private float circleSize;
    private float progress;
    private float waveStep;
    ValueAnimator animator;
    /**
     * Distance in pixels a ring travels before it wraps: 45 dp, with waveStep set to a third of
     * it.
     */
    float period;
    ValueAnimator.AnimatorUpdateListener updateListener = animator -> {
        progress = (float) animator.getAnimatedValue();
        postInvalidate();
    };

    public CleanSuccessBlinkView(Context context) {
        super(context);
        init(context);
    }

    public CleanSuccessBlinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CleanSuccessBlinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        circleSize = DensityUtil.dpToPx(context, 108f);
        period = DensityUtil.dpToPx(context, 45f);
        waveStep = period / 3f;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setARGB(76, 255, 255, 255);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        icon = context.getResources().getDrawable(R.drawable.ic_clean_success);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleSize / 2f, fillPaint);

        // Java's % keeps the sign of its operand, so the later rings get negative offsets until
        // progress passes their delay, and drawWave skips them. With period 45 and waveStep 15 at
        // density 1, progress 20 gives offsets 20, 5 and -10.
        drawWave(canvas, progress % period);
        drawWave(canvas, (progress - waveStep) % period);
        drawWave(canvas, (progress - waveStep * 2) % period);

        int w = getWidth();
        int h = getHeight();
        // The icon is scaled to the disc's square and centred in the view.
        float left = (w - circleSize) / 2f;
        float right = left + circleSize;
        float top = (h - circleSize) / 2f;
        float bottom = top + circleSize;
        icon.setBounds((int) left, (int) top, (int) right, (int) bottom);

        icon.draw(canvas);
    }

    /**
     * Cancels and drops the animator, and a second call finds it null and does nothing.
     */
    public final void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Draws one ring at the given offset beyond the disc edge. Alpha starts at 76, matching the
     * disc fill, and falls to 0 at one full period; for example, offset 20 of 45 gives 765*25/450
     * = 42.
     */
    private void drawWave(Canvas canvas, float progress) {
        if (progress <= 0) {
            return;
        }

        // Rings fade out as they grow outward.
        int alpha = (int) (255 * 3 * (period - progress) / (10 * period));
        // The width grows with the offset up to waveStep. The radius below puts the ring's outer
        // edge at the disc edge plus the offset, so its inner edge never enters the disc.
        float strokeWidth = Math.min(progress, waveStep);
        strokePaint.setARGB(alpha, 255, 255, 255);
        strokePaint.setStrokeWidth(strokeWidth);

        int w = getWidth();
        int h = getHeight();
        canvas.drawCircle(w / 2, h / 2, circleSize / 2f + progress - strokeWidth / 2f, strokePaint);
    }
}
