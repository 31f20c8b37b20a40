/*
 * Draws a one-shot burst of 20 orange circles that travel from outside the view's sides toward its
 * center, fading and resizing as they go. startParticles builds the particles with staggered start
 * times and runs a 2-second linear animator from 0 to 1000. Its listener writes progress and
 * requests a redraw, and onDraw asks each Particle to draw itself for that progress. progress is
 * the shared state: -1 means idle, and the end listener restores it.
 */
package com.jalrivio.power.clean.cache.activity.main.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;

/**
 * 上方收缩的粒子效果
 */
public class TopShrinkView extends View {
    private Paint paint;
    private ValueAnimator animator;
    private final ValueAnimator.AnimatorUpdateListener updateListener = animation -> {
        progress = (float) animation.getAnimatedValue();
        postInvalidate();
    };

    /**
     * -1 marks the idle state; any value outside 0..1000 makes onDraw return without drawing.
     */
    private float progress = -1;

    private Particle[] particles = new Particle[20];

    private static final long animationDuration = 2000;
    // 单个持续的时间
    private static final int particleDuration = 250;

    public TopShrinkView(Context context) {
        super(context);
        initPaint(context);
    }

    public TopShrinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public TopShrinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(R.color.color_main_top_clean_orange));
    }

    public final void startParticles() {
        // A restart cancels the running animator; its end listener still fires and resets progress
        // before the new burst begins.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        postInvalidate();
        Context context = getContext();
        for (int i = 0; i < particles.length; i++) {
            Particle particle = new Particle();
            // Odd indices start right of center and even ones left, at 1.2 half-widths. Indices
            // with i % 4 of 2 or 3 start below center and 0 or 1 start above, by a random 0.3 to
            // 1.0 half-heights, so the particles cycle through the four quadrants.
            particle.xDirection = (i % 2 == 1 ? 1.2f : -1.2f);
            double v = Math.random() * 0.7 + 0.3;
            particle.yDirection = (float) v * (i % 4 > 1 ? 1 : -1);
            // draw moves the radius linearly from minRadius to maxRadius, so with these ranges
            // each circle goes from 15–20 dp to 8–13 dp.
            particle.maxRadius = DensityUtil.dpToPx(context, RandomUtils.randomInt(8, 13));
            particle.minRadius = DensityUtil.dpToPx(context, RandomUtils.randomInt(15, 20));
            // progress runs from 0 to 1000
            particle.startTime = (1000 - particleDuration) / (float) particles.length * i;
            particle.endTime = particle.startTime + particleDuration;
            particles[i] = particle;
        }
        // Running 0 to 1000 over 2000 ms advances 0.5 units per ms, so each 250-unit particle is
        // visible for about 500 ms.
        animator = ValueAnimator.ofFloat(0, 1000);
        animator.setInterpolator(
                new LinearInterpolator()
        );
        animator.setDuration(animationDuration);
        animator.addUpdateListener(updateListener);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progress = -1;
                postInvalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress < 0 || progress > 1000) {
            return;
        }
        for (Particle particle : particles) {
            if (particle != null) {
                particle.draw(canvas, paint, progress, getWidth() / 2f, getHeight() / 2f);
            }
        }
    }

    private final class Particle {
        float startTime;
        float endTime;
        float xDirection;
        float yDirection;
        float maxRadius;
        float minRadius;

        public Particle() {
        }

        /**
         * subPercent runs 0 to 1 across this particle's window, while alpha fades from 255 to 0
         * and the offset from center shrinks with 1 - subPercent. For example, with centerX 100
         * and xDirection 1.2, x is 220 at the start, 160 halfway and 100 at the end.
         */
        public void draw(Canvas canvas, Paint paint, float percent, float centerX, float centerY) {
            if (percent < startTime || percent > endTime) {
                return;
            }

            float subPercent = (percent - startTime) / particleDuration;
            float reverse = 1 - subPercent;
            paint.setAlpha((int) (reverse * 255));

            float radius = minRadius + (maxRadius - minRadius) * (subPercent);
            canvas.drawCircle(
                    centerX + (reverse * centerX * xDirection),
                    centerY + (reverse * centerY * yDirection),
                    radius,
                    paint
            );
        }
    }
}
