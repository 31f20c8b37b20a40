/*
 * Runnable that passes the view's icons[5] and 2000 to animateIcon when run; icons needs six or
 * more entries.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

final class CircleShrinkStep5 implements Runnable {

	private final CircleShrinkView view;

	@Override
	public final void run() {
		view.animateIcon(view.icons[5],2000);
	}

	CircleShrinkStep5(CircleShrinkView view) {
		this.view = view;
	}
}
