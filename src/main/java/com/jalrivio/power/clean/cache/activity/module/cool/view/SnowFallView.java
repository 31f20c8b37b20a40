package com.jalrivio.power.clean.cache.activity.module.cool.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * Snow falling over the CPU cool screen: flakes drift down and start again at the top until the
 * view is stopped.
 */
public class SnowFallView extends View {
    /**
     * Each flake uses the same index in all four arrays for its position, speed and radius.
     */
    private static final int FLAKES = 40;
    public boolean stopped;
    public AnimatorSet animatorSet;
    private final float[] x = new float[FLAKES];
    private final float[] y = new float[FLAKES];
    private final float[] speed = new float[FLAKES];
    private final float[] radius = new float[FLAKES];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public SnowFallView(Context context) {
        this(context, null);
    }

    public SnowFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /** Scatters the flakes over the view and starts them falling. */
    public final void startSnow() {
        stopped = false;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < FLAKES; i++) {
            // Math.max(1, ...) keeps the range non-zero before layout; with width 0 every flake
            // starts within the first pixel.
            x[i] = random.nextFloat() * Math.max(1, getWidth());
            y[i] = random.nextFloat() * Math.max(1, getHeight());
            // Both are 1 to 4 dp. At density 3 a flake moves 3 to 12 px per update.
            speed[i] = (1 + random.nextFloat() * 3) * density;
            radius[i] = (1 + random.nextFloat() * 3) * density;
        }
        ValueAnimator ticker = ValueAnimator.ofFloat(0f, 1f);
        ticker.setDuration(1000);
        // The ticker's value is ignored; it repeats only to call step each frame, and step does
        // nothing once stopped is set.
        ticker.setRepeatCount(ValueAnimator.INFINITE);
        ticker.setInterpolator(new LinearInterpolator());
        ticker.addUpdateListener(animation -> step());
        animatorSet = new AnimatorSet();
        animatorSet.play(ticker);
        animatorSet.start();
    }

    private void step() {
        if (stopped) {
            return;
        }
        for (int i = 0; i < FLAKES; i++) {
            y[i] += speed[i];
            if (y[i] > getHeight()) {
                // A flake past the bottom restarts one radius above the top at a new x, so it
                // slides in.
                y[i] = -radius[i];
                x[i] = random.nextFloat() * Math.max(1, getWidth());
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < FLAKES; i++) {
            canvas.drawCircle(x[i], y[i], radius[i], paint);
        }
    }
}
