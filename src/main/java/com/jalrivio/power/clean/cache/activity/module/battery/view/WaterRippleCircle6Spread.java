/*
 * Runnable that calls startSpreading on the view's spread_circle6 when run, so spread_circle6 must
 * be non-null by then.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

final class WaterRippleCircle6Spread implements Runnable {

	private final WaterRippleScanView view;

	@Override
	public final void run() {
		view.spread_circle6.startSpreading();
	}

	WaterRippleCircle6Spread(WaterRippleScanView view) {
		this.view = view;
	}
}
