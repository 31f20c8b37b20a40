/*
 * Draws a scan bar image that sweeps over the view. ShieldScanStarter builds the ValueAnimator
 * that drives it and writes it, along with the sizes, into the package-private fields. Each
 * animated value becomes scanOffset, is passed to the optional height listener, and triggers a
 * redraw. On each repeat scanDown flips, which chooses both the drawable and whether the bar sits
 * below or above the offset line.
 */
package com.jalrivio.power.clean.cache.activity.module.virus.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.jalrivio.power.clean.cache.R;

public class ShieldScan extends AppCompatImageView {
    final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        // The animation runs in reverse mode, so the scan direction flips on every repeat
        @Override
        public final void onAnimationRepeat(Animator animator) {
            ShieldScan.this.scanDown = !ShieldScan.this.scanDown;
        }

        @Override
        public final void onAnimationCancel(Animator animator) {
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
        }

        @Override
        public final void onAnimationStart(Animator animator) {
        }
    };
    ValueAnimator animator;
    /**
     * barHeight, viewHeight and viewWidth are written by ShieldScanStarter before the animator
     * starts. Until then they are 0, so onDraw gives the drawable empty bounds.
     */
    int barHeight;
    private Drawable downDrawable;
    private OnHeightChangeListener heightListener;
    boolean scanDown = true;
    private int scanOffset;
    private Paint paint;
    final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            // ShieldScanStarter builds the animator with ofInt, so this cast holds. An animator
            // built with floats would make it throw ClassCastException.
            ShieldScan.this.scanOffset = ((Integer) valueAnimator.getAnimatedValue()).intValue();
            if (ShieldScan.this.heightListener != null) {
                ShieldScan.this.heightListener.onHeightChanged(ShieldScan.this.scanOffset);
            }
            ShieldScan.this.invalidate();
        }
    };
    private Drawable upDrawable;
    int viewHeight;
    int viewWidth;

    public interface OnHeightChangeListener {
        void onHeightChanged(int height);
    }

    public ShieldScan(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.upDrawable = context.getResources().getDrawable(R.drawable.ic_scan_up);
        this.downDrawable = context.getResources().getDrawable(R.drawable.ic_scan_down);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    public ShieldScan(Context context) {
        this(context, null);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    /**
     * A second call finds animator null and does nothing. Setting it to null also leaves room for
     * ShieldScanStarter to assign a new one.
     */
    public final void cancelAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        // With scanDown true the bar spans from offset to offset+barHeight; otherwise it spans
        // from offset−barHeight to offset. For example, offset 100 with bar 46 gives 100–146 or
        // 54–100.
        if (this.scanDown) {
            this.upDrawable.setBounds(0, this.scanOffset, this.viewWidth, this.scanOffset + this.barHeight);
            this.upDrawable.draw(canvas);
            return;
        }
        this.downDrawable.setBounds(0, this.scanOffset - this.barHeight, this.viewWidth, this.scanOffset);
        this.downDrawable.draw(canvas);
    }

    public void setOnHeightChangeListener(OnHeightChangeListener onHeightChangeListener) {
        this.heightListener = onHeightChangeListener;
    }
}
