package com.jalrivio.power.clean.cache.activity.power;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slide to unlock: the screen content follows the finger to the right; let go past a third of
 * the width and the activity finishes, otherwise the content springs back.
 */
final class SlideUnlockHelper {
    private final Activity activity;
    private final View content;
    private float downX;

    SlideUnlockHelper(Activity activity) {
        this.activity = activity;
        this.content = activity.findViewById(android.R.id.content);
    }

    final void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the reference point fixed while the content moves
                // under the finger.
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0, so dragging left never moves the content left.
                content.setTranslationX(Math.max(0f, event.getRawX() - downX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel counts as a release. Example: a 1080 px wide view finishes once it is
                // dragged past 360 px.
                if (content.getTranslationX() > content.getWidth() / 3f) {
                    activity.finish();
                } else {
                    ObjectAnimator.ofFloat(content, "translationX", content.getTranslationX(), 0f).setDuration(200).start();
                }
                break;
        }
    }
}
