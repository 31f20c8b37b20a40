/*
 * Runnable that passes the view's icons[7] and 2000 to animateIcon when run; icons needs eight or
 * more entries.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

final class CircleShrinkStep7 implements Runnable {

	private final CircleShrinkView view;

	@Override
	public final void run() {
		view.animateIcon(view.icons[7],2000);
	}

	CircleShrinkStep7(CircleShrinkView view) {
		this.view = view;
	}
}
