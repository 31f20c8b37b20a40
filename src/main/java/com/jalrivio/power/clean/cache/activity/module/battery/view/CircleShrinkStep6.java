/*
 * Runnable that passes the view's icons[6] and 2000 to animateIcon when run; icons needs seven or
 * more entries.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

final class CircleShrinkStep6 implements Runnable {

	private final CircleShrinkView view;

	@Override
	public final void run() {
		view.animateIcon(view.icons[6],2000);
	}

	CircleShrinkStep6(CircleShrinkView view) {
		this.view = view;
	}
}
