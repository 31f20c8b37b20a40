/*
 * Draws a row of water-wave drawables inside a circle and shifts it sideways by waveOffset, which
 * WaveUpdateListener writes from an animator. onDraw clips to a centred circle and lays three
 * copies of one wave drawable side by side in the lower 55% of the view. It then shifts the row
 * left by an amount derived from waveOffset. prepare stops any animator, resets the offset and
 * redraws.
 */
package com.jalrivio.power.clean.cache.activity.main.clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.jalrivio.power.clean.cache.R;

/**
 * 上方清理水波的view
 */
public class TopWaterWaveView extends View {
    
    private Drawable leftWave;
    private Drawable middleWave;
    private Drawable rightWave;
    private PorterDuffXfermode xfermode;
    private Paint paint;
    private Path clipPath;

    public TopWaterWaveView(Context context) {
        this(context, null);
    }

    public TopWaterWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopWaterWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = context.getResources();
        leftWave = resources.getDrawable(R.drawable.ic_main_clean_water_wave);
        middleWave = resources.getDrawable(R.drawable.ic_main_clean_water_wave);
        rightWave = resources.getDrawable(R.drawable.ic_main_clean_water_wave);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);

        clipPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (leftWave == null || middleWave == null || rightWave == null) {
            return;
        }

        // save and restore bracket the circular clip so it does not leak into later drawing.
        canvas.save();

        int width = getWidth();
        int height = getHeight();

        clipPath.reset();
        // The clip radius is 155/169 of the half-width, so a 338 px wide view gets a circle of
        // radius 155 px.
        clipPath.addCircle(width / 2f, height / 2f, 155f * (width / 2f) / 169f, Path.Direction.CCW);
        canvas.clipPath(clipPath);

        // top is 45% of the height, and bottom is the remaining band height, so the tiles reach
        // the view's bottom edge. With height 300, top is 135, bottom is 165, and unitWidth is 165
        // * 738 / 249 = 489 in integer math.
        int top = (int) (getHeight() * 0.45f);
        int bottom = (int) (getHeight() - top);
        int unitWidth = bottom * 738 / 249;

        // Only waveOffset modulo 100 matters: it is mapped onto one tile width and shifted left by
        // a whole tile, so offset lies between -unitWidth and 0. For example, with unitWidth 489
        // and waveOffset 50, offset is -244 and the three tiles span -244 to 1223.
        int offset = (int) ((waveOffset % 100f) * unitWidth / 100 - unitWidth);

        leftWave.setBounds(
                offset,
                top,
                offset + unitWidth,
                bottom + top
        );
        middleWave.setBounds(
                offset + unitWidth,
                top,
                offset + unitWidth + unitWidth,
                bottom + top
        );
        rightWave.setBounds(
                offset + unitWidth + unitWidth,
                top,
                offset + unitWidth + unitWidth + unitWidth,
                bottom + top
        );

        leftWave.draw(canvas);
        middleWave.draw(canvas);
        rightWave.draw(canvas);

        canvas.restore();
    }

    float waveOffset = 0;
    final ValueAnimator.AnimatorUpdateListener updateListener =
            new WaveUpdateListener(this);

    private ValueAnimator animator;

    /**
     * Stops any running wave and starts the next one from the left edge of a tile.
     */
    public final void prepare() {
        cancelAnimation();
        waveOffset = 0;
        invalidate();
    }

    public final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
