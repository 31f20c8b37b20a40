/*
 * Runnable that passes the view's icons[3] and 2000 to animateIcon when run; icons needs four or
 * more entries.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

final class CircleShrinkStep3 implements Runnable {

	private final CircleShrinkView view;

	@Override
	public final void run() {
		view.animateIcon(view.icons[3],2000);
	}

	CircleShrinkStep3(CircleShrinkView view) {
		this.view = view;
	}
}
