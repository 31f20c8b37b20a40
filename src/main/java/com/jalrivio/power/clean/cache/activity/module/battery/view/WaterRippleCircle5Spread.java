/*
 * Runnable that calls startSpreading on the view's spread_circle5 when run, so spread_circle5 must
 * be non-null by then.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

final class WaterRippleCircle5Spread implements Runnable {

	private final WaterRippleScanView view;

	@Override
	public final void run() {
		view.spread_circle5.startSpreading();
	}

	WaterRippleCircle5Spread(WaterRippleScanView view) {
		this.view = view;
	}
}
