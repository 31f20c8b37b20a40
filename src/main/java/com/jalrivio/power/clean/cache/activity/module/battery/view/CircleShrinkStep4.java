/*
 * Runnable that passes the view's icons[4] and 2000 to animateIcon when run; icons needs five or
 * more entries.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

final class CircleShrinkStep4 implements Runnable {

	private final CircleShrinkView view;

	@Override
	public final void run() {
		view.animateIcon(view.icons[4],2000);
	}

	CircleShrinkStep4(CircleShrinkView view) {
		this.view = view;
	}
}
