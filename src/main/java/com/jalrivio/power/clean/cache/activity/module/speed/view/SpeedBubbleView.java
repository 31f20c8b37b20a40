/*
 * Shows six bubble views that burst from the bottom centre of this layout toward random points in
 * the upper area. playBubbles splits the current size into a grid of eighths across and quarters
 * down. It gives each bubble its own cell, and each bubble flies from the bottom centre to a
 * random point in that cell while fading and shrinking to nothing. Sizes come from
 * getWidth/getHeight at call time, so calling before layout sends every bubble to the origin.
 */
package com.jalrivio.power.clean.cache.activity.module.speed.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;

/**
 * 加速页面的 气泡 view
 */

public class SpeedBubbleView extends ConstraintLayout {

    @BindView(R.id.speed_bubble_1)
    View viewBubble1;
    @BindView(R.id.speed_bubble_2)
    View viewBubble2;
    @BindView(R.id.speed_bubble_3)
    View viewBubble3;
    @BindView(R.id.speed_bubble_4)
    View viewBubble4;
    @BindView(R.id.speed_bubble_5)
    View viewBubble5;
    @BindView(R.id.speed_bubble_6)
    View viewBubble6;

    public SpeedBubbleView(Context context) {
        this(context, null);
    }

    public SpeedBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates view_speed_bubble into this layout and binds the six bubble fields, so the fields
     * are set before any other method runs.
     */
    public SpeedBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_speed_bubble, this, true));
    }

    /**
     * Example: width 800 and height 400 give 100 by 100 cells. Bubble 1 lands with x in [0, 100)
     * and y in [200, 300), and bubble 4 with x in [700, 800) and y in [100, 200).
     */
    public final void playBubbles(long duration) {
        float width = getWidth();
        float height = getHeight();
        float tw = width / 8;
        float th = height / 4;

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet anim1 = createBubbleAnimator(viewBubble1, 0, th * 2, tw, th);
        AnimatorSet anim2 = createBubbleAnimator(viewBubble2, tw, 0, tw, th);
        AnimatorSet anim3 = createBubbleAnimator(viewBubble3, tw * 2, th, tw, th);
        AnimatorSet anim4 = createBubbleAnimator(viewBubble4, width - tw, th, tw, th);
        AnimatorSet anim5 = createBubbleAnimator(viewBubble5, width - (tw * 2), th * 2, tw, th);
        AnimatorSet anim6 = createBubbleAnimator(viewBubble6, width - (tw * 3), 0, tw, th);
        // The set's duration applies to every child animator, so all bubbles finish together.
        animatorSet.setDuration(duration);
        animatorSet.play(anim1).with(anim2).with(anim3).with(anim4).with(anim5).with(anim6);
        animatorSet.start();
    }

    /**
     * Builds one bubble's animator without starting it. x and y move from origin to a random
     * target while alpha, scaleX and scaleY all fall from 1 to 0.
     */
    private AnimatorSet createBubbleAnimator(View view, float transX, float transY, float tw, float th) {

        // Subtracting 24 dp before halving gives the left edge of a 24 dp wide view centred
        // horizontally.
        float originX = (getWidth() - DensityUtil.dpToPx(getContext(), 24.0F)) / 2.0F;
        // Starting at the full height puts each bubble at the bottom edge of this layout.
        float originY = getHeight();

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator transAnim1 = ObjectAnimator.ofFloat(view, "x",
                originX,
                randomRange(transX, tw));
        transAnim1.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator transAnim2 = ObjectAnimator.ofFloat(view, "y",
                originY,
                randomRange(transY, th));
        transAnim2.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator trainAnimaAlpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        trainAnimaAlpha.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator trainAnimaScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        trainAnimaScaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator trainAnimaScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);
        trainAnimaScaleY.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(transAnim1).with(transAnim2).with(trainAnimaAlpha).with(trainAnimaScaleX).with
                (trainAnimaScaleY);
        return animatorSet;
    }

    /**
     * Math.random is in [0, 1), so the result lies in [origin, origin + range).
     */
    private static float randomRange(float origin, float range) {
        return (float) (origin + range * Math.random());
    }
}
