/*
 * Runnable that calls startSpreading on the view's spread_circle3 when run, so spread_circle3 must
 * be non-null by then.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

final class WaterRippleCircle3Spread implements Runnable {

	private final WaterRippleScanView view;

	@Override
	public final void run() {
		view.spread_circle3.startSpreading();
	}

	WaterRippleCircle3Spread(WaterRippleScanView view) {
		this.view = view;
	}
}
