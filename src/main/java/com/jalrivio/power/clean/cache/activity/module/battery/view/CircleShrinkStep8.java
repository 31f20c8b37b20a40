/*
 * Runnable posted by CircleShrinkView.startAnimation at 1800 ms that starts the fly-in loop of the
 * ninth icon, icons[8], with a 2000 ms duration.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

final class CircleShrinkStep8 implements Runnable {

    private final CircleShrinkView view;

    @Override
    public final void run() {
        view.animateIcon(view.icons[8], 2000);
    }

    CircleShrinkStep8(CircleShrinkView view) {
        this.view = view;
    }

}
