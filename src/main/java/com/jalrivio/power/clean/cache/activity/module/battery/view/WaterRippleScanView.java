/*
 * Inflates a scan screen with a ripple icon, a cleaning icon, a radar sweep and seven spreading
 * rings, and drives them through start, stop, fade-out and cleaning steps. startScan staggers the
 * ring starts 300 ms apart and spins the radar without end, and stopScan stops every ring and the
 * radar. playFadeOut fades the rings and radar out together. playCleaning cross-fades the ripple
 * icon into the cleaning icon and spins the cleaning icon seven turns.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;

public class WaterRippleScanView extends ConstraintLayout {

    /**
     * Bound fields are not private because WaterRippleScanView_ViewBinding, in the same package,
     * writes them directly.
     */
    @BindView(R.id.ripple_icon)
    ImageView ripple_icon;

    @BindView(R.id.ripple_icon_fan)
    public ImageView ripple_icon_fan;

    @BindView(R.id.ripple_icon_cleanning)
    ImageView ripple_icon_cleanning;
    @BindView(R.id.radar_scan)
    ImageView radar_scan;

    @BindView(R.id.spread_circle1)
    SpreadCircleView spread_circle1;
    @BindView(R.id.spread_circle2)
    SpreadCircleView spread_circle2;
    @BindView(R.id.spread_circle3)
    SpreadCircleView spread_circle3;
    @BindView(R.id.spread_circle4)
    SpreadCircleView spread_circle4;
    @BindView(R.id.spread_circle5)
    SpreadCircleView spread_circle5;
    @BindView(R.id.spread_circle6)
    SpreadCircleView spread_circle6;
    @BindView(R.id.spread_circle7)
    SpreadCircleView spread_circle7;

    /**
     * Null until startScan runs, which is why stopScan checks it before cancelling.
     */
    private ObjectAnimator radarAnimator;
    /**
     * Set by playCleaning; null before that.
     */
    public ObjectAnimator cleaningAnimator;

    public WaterRippleScanView(Context context) {
        this(context, null);
    }

    public WaterRippleScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_water_ripple_scan, this, true);
        ButterKnife.bind(this, view);
    }


    public final void startScan() {
        // Ring starts are staggered at 0, 300 and so on up to 1800 ms. The last is
        // SpreadCircle7StartTask, which calls startSpreading on spread_circle7, and that call
        // takes its sweep size from the ring's width.
        post(new WaterRippleCircle1Spread(this));
        postDelayed(new WaterRippleCircle2Spread(this), 300);
        postDelayed(new WaterRippleCircle3Spread(this), 300 * 2);
        postDelayed(new WaterRippleCircle4Spread(this), 300 * 3);
        postDelayed(new WaterRippleCircle5Spread(this), 300 * 4);
        postDelayed(new WaterRippleCircle6Spread(this), 300 * 5);
        postDelayed(new SpreadCircle7StartTask(this), 300 * 6);


        // One full turn every 1500 ms at constant speed, repeating until stopScan cancels it.
        radarAnimator = ObjectAnimator.ofFloat(radar_scan, "rotation", 0, 360);
        radarAnimator.setDuration(1500);
        radarAnimator.setInterpolator(new LinearInterpolator());
        radarAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        radarAnimator.setRepeatMode(ObjectAnimator.RESTART);
        radarAnimator.start();
    }


    public final void stopScan() {
        // Each ring hides itself and cancels its sweep. Tasks already posted by startScan are not
        // removed here, so a ring whose start delay has not yet passed still starts later.
        spread_circle1.stopSpreading();
        spread_circle2.stopSpreading();
        spread_circle3.stopSpreading();
        spread_circle4.stopSpreading();
        spread_circle5.stopSpreading();
        spread_circle6.stopSpreading();
        spread_circle7.stopSpreading();
        if (radarAnimator != null) {
            radarAnimator.cancel();
        }
    }

    public void setRippleIcon(int resId) {
        ripple_icon.setImageResource(resId);
    }


    /**
     * Changes only alpha; the rings' spread animators and the radar rotation are not cancelled
     * here.
     */
    public final void playFadeOut() {

        ObjectAnimator alphaAnim1 = ObjectAnimator.ofFloat(spread_circle1, "alpha", 1f, 0f);
        ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(spread_circle2, "alpha", 1f, 0f);
        ObjectAnimator alphaAnim3 = ObjectAnimator.ofFloat(spread_circle3, "alpha", 1f, 0f);
        ObjectAnimator alphaAnim4 = ObjectAnimator.ofFloat(spread_circle4, "alpha", 1f, 0f);
        ObjectAnimator alphaAnim5 = ObjectAnimator.ofFloat(spread_circle5, "alpha", 1f, 0f);
        ObjectAnimator alphaAnim6 = ObjectAnimator.ofFloat(spread_circle6, "alpha", 1f, 0f);
        ObjectAnimator alphaAnim7 = ObjectAnimator.ofFloat(spread_circle7, "alpha", 1f, 0f);
        ObjectAnimator alphaAnim8 = ObjectAnimator.ofFloat(radar_scan, "alpha", 1f, 0f);

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(1000);
        // All eight fades start together and share the set's 1000 ms duration and interpolator.
        set.play(alphaAnim1).with(alphaAnim2).with(alphaAnim3).with(alphaAnim4).with(alphaAnim5).with(alphaAnim6).with(alphaAnim7).with(alphaAnim8);
        set.start();
    }


    public final void playCleaning() {
        // The ripple icon fades out while the cleaning icon fades in over the same second.
        // Alongside the fade, the cleaning icon starts spinning.
        ObjectAnimator alphaAnim1 = ObjectAnimator.ofFloat(ripple_icon, "alpha", 1f, 0f);
        ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(ripple_icon_cleanning, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(1000);
        set.play(alphaAnim1).with(alphaAnim2);
        set.start();

        // 360 * 7 = 2520 degrees, which is seven turns in 5000 ms. It plays once and eases in and
        // out, so the spin is fastest midway.
        cleaningAnimator = ObjectAnimator.ofFloat(ripple_icon_cleanning, "rotation", 0, 360 * 7);
        cleaningAnimator.setDuration(5000);
        cleaningAnimator.setRepeatCount(0);
        cleaningAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        cleaningAnimator.start();

    }


}
