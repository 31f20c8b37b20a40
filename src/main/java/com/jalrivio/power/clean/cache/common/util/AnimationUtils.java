/*
 * Builds and starts view property animations and returns the running animator, which the caller
 * keeps and later stops through cancelAnimator; cancelAnimator also tolerates the null that
 * bounceView returns for a missing view.
 */
package com.jalrivio.power.clean.cache.common.util;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class AnimationUtils {

    public static ObjectAnimator rotateView(
            View view,
            long duration,
            boolean clockwise
    ) {
        // One cycle covers a full turn in the given duration; clockwise goes from 0 to 360
        // degrees, otherwise from 360 to 0.
        float value = 360;
        ObjectAnimator animator;
        if (clockwise) {
            animator = ObjectAnimator.ofFloat(view, "rotation", 0f, value);
        } else {
            animator = ObjectAnimator.ofFloat(view, "rotation", value, 0f);
        }
        animator.setDuration(duration);
        // Linear Interpolator
        animator.setInterpolator(new LinearInterpolator());
        // Infinite loop
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        // RESTART jumps back to the start value, which is the same angle as the end, so the
        // endless spin shows no seam and stops only when cancelled.
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();

        return animator;
    }

    public static ObjectAnimator bounceView(
            View view,
            float scaleAnchor0,
            float scaleAnchor1,
            float rotation,
            long duration
    ) {
        if (view == null) {
            return null;
        }
        // Scale goes 1, scaleAnchor0, scaleAnchor1, scaleAnchor0, 1 at quarter steps, so anchors
        // 1.1 and 1.2 grow the view, peak at mid-animation and return it to normal size.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, scaleAnchor0),
                Keyframe.ofFloat(0.5f, scaleAnchor1),
                Keyframe.ofFloat(0.75f, scaleAnchor0),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, scaleAnchor0),
                Keyframe.ofFloat(0.5f, scaleAnchor1),
                Keyframe.ofFloat(0.75f, scaleAnchor0),
                Keyframe.ofFloat(1f, 1f)
        );
        // Rotation alternates between -rotation and +rotation every eighth, seven extremes in all,
        // starting and ending at 0; a rotation of 5 wobbles within plus or minus 5 degrees.
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.125f, -rotation),
                Keyframe.ofFloat(.25f, rotation),
                Keyframe.ofFloat(.375f, -rotation),
                Keyframe.ofFloat(.5f, rotation),
                Keyframe.ofFloat(.625f, -rotation),
                Keyframe.ofFloat(.75f, rotation),
                Keyframe.ofFloat(.875f, -rotation),
                Keyframe.ofFloat(1f, 0f)
        );
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                scaleX,
                scaleY,
                rotationHolder
        );
        // Keyframes sit on the interpolated fraction, so with ease-in-out the middle ones pass
        // quickest; with no repeat count set, the animation plays once.
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.start();

        return animator;
    }

    public static void cancelAnimator(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

}
