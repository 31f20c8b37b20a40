/*
 * Makes a button pulse in size in a loop. startShake builds a scale animator that waits, plays,
 * and on a natural end starts a fresh one. cancelShake stops the loop, and detaching from the
 * window calls it. Attaching again resumes only a loop that was started before.
 */
package com.jalrivio.power.clean.cache.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ShakeButton extends AppCompatButton {

    /**
     * The current loop animator, null until startShake is first called.
     */
    private ObjectAnimator shakeAnimator;

    public ShakeButton(Context context) {
        super(context);
    }

    public ShakeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stops the loop; a cancelled animator doesn't start a new shake.
     */
    public final void cancelShake() {
        if (shakeAnimator != null) shakeAnimator.cancel();
    }

    public final void startShake() {
        // Cancelling first keeps only one animator; a cancelled animator doesn't start another.
        cancelShake();

        // Both axes go from 1 to 0.95, 1.05, 0.95 and back to 1 at quarter steps. The button
        // shrinks and swells by 5% and ends at its normal size.
        PropertyValuesHolder scaleXShaking =
                PropertyValuesHolder
                        .ofKeyframe(View.SCALE_X
                                , Keyframe.ofFloat(0f, 1f)
                                , Keyframe.ofFloat(0.25f, 0.95f)
                                , Keyframe.ofFloat(0.5f, 1.05f)
                                , Keyframe.ofFloat(0.75f,
                                        0.95f)
                                , Keyframe.ofFloat(1f,
                                        1f));
        PropertyValuesHolder scaleYShaking =
                PropertyValuesHolder
                        .ofKeyframe(View.SCALE_Y
                                , Keyframe.ofFloat(0f, 1f)
                                , Keyframe.ofFloat(0.25f, 0.95f)
                                , Keyframe.ofFloat(0.5f, 1.05f)
                                , Keyframe.ofFloat(0.75f,
                                        0.95f)
                                , Keyframe.ofFloat(1f,
                                        1f));
        shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(this, scaleXShaking, scaleYShaking);
        shakeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Each cycle is a 1500 ms wait plus 2000 ms of motion, so a new pulse starts every 3500
        // ms.
        shakeAnimator.setDuration(2000);
        shakeAnimator.setStartDelay(1500);
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            // Flag kept per animator: cancel() also triggers onAnimationEnd, and this flag stops
            // that end from starting another loop.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!canceled) startShake();
            }
        });
        shakeAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted() is false after the cancel done on detach, so this restarts the loop. A view
        // whose startShake was never called stays still.
        if (shakeAnimator != null && !shakeAnimator.isStarted()) {
            startShake();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before super stops the loop, so it no longer animates a detached view.
        cancelShake();
        super.onDetachedFromWindow();
    }
}
