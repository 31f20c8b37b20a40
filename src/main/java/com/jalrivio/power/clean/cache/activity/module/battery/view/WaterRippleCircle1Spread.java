/*
 * Runnable that calls startSpreading on the view's spread_circle1 when run, so spread_circle1 must
 * be non-null by then.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

final class WaterRippleCircle1Spread implements Runnable {

	private final WaterRippleScanView view;

	@Override
	public final void run() {
		view.spread_circle1.startSpreading();
	}

	WaterRippleCircle1Spread(WaterRippleScanView view) {
		this.view = view;
	}
}
