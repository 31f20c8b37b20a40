/*
 * Runnable that calls startSpreading on the view's spread_circle2 when run, so spread_circle2 must
 * be non-null by then.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

final class WaterRippleCircle2Spread implements Runnable {

	private final WaterRippleScanView view;

	@Override
	public final void run() {
		view.spread_circle2.startSpreading();
	}

	WaterRippleCircle2Spread(WaterRippleScanView view) {
		this.view = view;
	}
}
