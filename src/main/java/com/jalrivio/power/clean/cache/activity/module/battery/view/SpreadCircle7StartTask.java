/*
 * Runnable that startScan posts 1800 ms after it begins, which starts the seventh ring spreading.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

final class SpreadCircle7StartTask implements Runnable {

    private final WaterRippleScanView view;

    @Override
    public final void run() {
        view.spread_circle7.startSpreading();

    }

    SpreadCircle7StartTask(WaterRippleScanView view) {
        this.view = view;
    }

}
