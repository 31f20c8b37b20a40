/*
 * Posted 3000 ms after counting starts, so the bubbles begin with the plane exit; it passes 600 to
 * playBubbles.
 */
package com.jalrivio.power.clean.cache.activity.module.speed;

final class StartBubbleRunnable implements Runnable {

    private final SpeedActivity activity;

    @Override
    public final void run() {
        activity.bubbleView.playBubbles(600);
    }

    StartBubbleRunnable(SpeedActivity activity) {
        this.activity = activity;
    }
}
