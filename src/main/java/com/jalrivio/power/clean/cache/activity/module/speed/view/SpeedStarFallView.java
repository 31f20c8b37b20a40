/*
 * A FrameLayout that only forwards its three standard constructors, so it lays out children
 * exactly like FrameLayout.
 */
package com.jalrivio.power.clean.cache.activity.module.speed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SpeedStarFallView extends FrameLayout {


	public SpeedStarFallView(Context context) {
		super(context);
	}

	public SpeedStarFallView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpeedStarFallView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
