/*
 * Draws one 1 dp outline circle at the view's centre and, once started, grows its radius from 61
 * dp to the view's width in repeating 2100 ms sweeps. Each new radius triggers a redraw.
 * stopSpreading hides the view and cancels the sweep.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;

public class SpreadCircleView extends View {
    private Paint paint;
    private int radius;
    private ValueAnimator animator;

    public SpreadCircleView(Context context) {
        // Delegates to the two-argument constructor so the paint is set up.
        this(context, null);
    }

    public SpreadCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.colorWhiteAlpha10));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dpToPx(context, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At the end of a sweep the radius equals the view width, so the circle's diameter is then
        // twice the view width.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
    }

    public final void startSpreading() {
        int startRadius = DensityUtil.dpToPx(getContext(), 61);
        // getWidth is 0 before layout, and called then, the ring would shrink from 61 dp to 0.
        // Example: at 3 px per dp and a 900 px wide view, the radius goes from 183 to 900 px.
        int endRadius = getWidth();
        animator = ValueAnimator.ofInt(startRadius, endRadius);
        animator.setDuration(2100);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // RESTART jumps back to 61 dp at the start of each cycle, so the ring always grows outward
        // instead of pulsing.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(updateListener);
        animator.start();
    }

    public final void stopSpreading() {
        setVisibility(View.INVISIBLE);
        if (animator != null) {
            animator.cancel();
            clearAnimation();
        }
        animator = null;
    }

    /**
     * One update listener is shared by every sweep. getAnimatedValue returns an Integer because
     * the animator is built with ofInt.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = animation -> {
            //修改半径
            radius = (Integer) animation.getAnimatedValue();
            //重绘
            invalidate();
    };
}
