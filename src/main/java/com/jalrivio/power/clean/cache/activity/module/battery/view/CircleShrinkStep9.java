/*
 * Runnable that passes the view's icons[9] and 2000 to animateIcon when run; icons needs ten or
 * more entries.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

final class CircleShrinkStep9 implements Runnable {

	private final CircleShrinkView view;

	@Override
	public final void run() {
		view.animateIcon(view.icons[9],2000);
	}

	CircleShrinkStep9(CircleShrinkView view) {
		this.view = view;
	}
}
