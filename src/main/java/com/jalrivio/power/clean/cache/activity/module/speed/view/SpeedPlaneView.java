/*
 * Hosts the plane, fire and airflow images. Inflating starts the fire's frame animation right away
 * and hides the airflow. showAirflow fades the airflow in over 300 ms, and AirflowStartListener
 * then calls startAirflow, which pulses it.
 */
package com.jalrivio.power.clean.cache.activity.module.speed.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;

public class SpeedPlaneView extends RelativeLayout {

    @BindView(R.id.speed_airflow)
    public ImageView ivAirflow;
    @BindView(R.id.speed_plane)
    ImageView ivPlane;
    @BindView(R.id.speed_fire)
    ImageView ivFire;

    public SpeedPlaneView(Context context) {
        super(context);
        initView(context);
    }

    public SpeedPlaneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SpeedPlaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors route here, so each gets the same inflation and starting state.
     */
    private void initView(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_speed_plane, this, true));
        // Airflow begins fully transparent, which is the 0 that showAirflow fades up from.
        ivAirflow.setAlpha(0.0f);
        //火焰抖动
        AnimationDrawable animationDrawable = (AnimationDrawable) ivFire.getDrawable();
        // The fire image's drawable must be an AnimationDrawable or null. Null just skips the
        // flicker.
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    /**
     * Fades the airflow in, then pulses it through AirflowStartListener.
     */
    public final void showAirflow() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivAirflow, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.addListener(new AirflowStartListener(this));
        animator.start();
    }

    /**
     * Example: repeat count 10 with REVERSE gives 11 runs of 600 ms, about 6.6 s, alternating 1 to
     * 0.5 and 0.5 to 1. It ends at 0.5 and stays there.
     */
    static void startAirflow(SpeedPlaneView view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view.ivAirflow, "alpha", 1f, 0.5f);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(10);
        animator.setDuration(600);
        animator.start();
    }
}
