/*
 * Inflates a layout holding a bottom icon and label, binds them through ButterKnife, and pulses
 * the icon while a BottomLabelSwapListener alternates the label on each repeat. reset cancels any
 * running pulse, puts the label back on the hint and sets isShowingHint to true.
 * startChargingAnimation calls reset first, so currentAnimator holds at most one pulse at a time.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.animation.Animator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;

public class ChargingShrinkView extends ConstraintLayout {

    @BindView(R.id.ic_bottom)
    public ImageView ic_bottom;

    @BindView(R.id.tv_bottom)
    public TextView tv_bottom;

    public Animator currentAnimator;
    /**
     * Starts true to match the hint text that reset sets. BottomLabelSwapListener reads and flips
     * it, which is why it is package-private.
     */
    boolean isShowingHint = true;

    public ChargingShrinkView(Context context) {
        this(context, null);
    }

    public ChargingShrinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargingShrinkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with attachToRoot true makes this view the parent, so the returned view is
        // this and the binding finds ic_bottom and tv_bottom among its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_charging_shrink, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * Pulses the bottom icon for as long as the lock screen shows; each repeat swaps the hint and
     * the charging label through BottomLabelSwapListener.
     */
    public final void startChargingAnimation() {
        // Cancelling the old pulse first keeps a second listener from swapping the label on the
        // same repeats.
        reset();
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ic_bottom,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f), PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f));
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new BottomLabelSwapListener(this));
        // Kept so reset can cancel this infinite animator later.
        currentAnimator = animator;
        animator.start();
    }

    /**
     * With no animator held, only the label text and the flag are reset.
     */
    public final void reset() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
        tv_bottom.setText(R.string.right_slide_exit);
        isShowingHint = true;
    }
}
