/*
 * Runnable that calls startSpreading on the view's spread_circle4 when run, so spread_circle4 must
 * be non-null by then.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

final class WaterRippleCircle4Spread implements Runnable {

	private final WaterRippleScanView view;

	@Override
	public final void run() {
		view.spread_circle4.startSpreading();
	}

	WaterRippleCircle4Spread(WaterRippleScanView view) {
		this.view = view;
	}
}
