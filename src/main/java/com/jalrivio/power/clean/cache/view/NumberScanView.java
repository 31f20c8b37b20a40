/*
 * A composite view made of a NumberAnimationView, a unit label and a state label, inflated from
 * view_number_scan and bound by ButterKnife. Most of its methods forward to one of these three
 * child views. animateTo counts up from 0, and animateFloatTo counts down from the given number to
 * 0. setNumberTextColor gives all three labels the same color.
 */
package com.jalrivio.power.clean.cache.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.callback.Task;

/**
 * 处理数字滚动的View
 */
public class NumberScanView extends ConstraintLayout {
// ------------------------------ FIELDS ------------------------------

	@BindView(R.id.number_scan_progress)
	public NumberAnimationView tvProgress;
	@BindView(R.id.number_scan_unit)
	TextView tvUnit;
	@BindView(R.id.number_scan_state)
	TextView tvState;

// --------------------------- CONSTRUCTORS ---------------------------

	public NumberScanView(Context context) {
		this(context, null);
	}

	public NumberScanView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NumberScanView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View view = LayoutInflater.from(context).inflate(R.layout.view_number_scan, this, true);
		// Must finish before any setter runs, since every setter uses one of the bound fields.
		ButterKnife.bind(this, view);
	}

// -------------------------- PUBLIC METHODS --------------------------

	// 设置格式化的方式
	public void setNumberFormatter(NumberAnimationView.ValueFormatter formatter) {
		// Affects setNumber and the animation frames that follow, but not the text already shown.
		tvProgress.setFormatter(formatter);
	}

	public void setUnit(String unit) {
		tvUnit.setText(unit);
	}

	public void setUnit(int unit) {
		// The int is a string resource id.
		tvUnit.setText(unit);
	}

	public void setState(String state) {
		tvState.setText(state);
	}

	public void setState(int stateStringRes) {
		tvState.setText(stateStringRes);
	}

	public void setStateVisible(int visibility) {
		tvState.setVisibility(visibility);
	}

	public final void animateTo(int number, long duration, Task callback) {
		// Counts up from 0 to number.
		tvProgress.animateIntRange(0, number, duration, callback);
	}

	public final void animateIntRange(int from, int to, long duration, Task callback) {
		tvProgress.animateIntRange(from, to, duration, callback);
	}

	public final void animateFloatTo(long number, long duration, Task callback) {
		// Counts down from number to 0, the reverse direction of NumberAnimationView.animateTo.
		tvProgress.animateFloatRange(number, 0, duration, callback);
	}

	public void setNumber(int value) {
		tvProgress.setNumber(value);
	}

	public void setNumber(long value) {
		tvProgress.setNumber(value);
	}

	public void setNumberText(String value) {
		// Sets the text directly, so the formatter is not used.
		tvProgress.setText(value);
	}

	public void setNumberTextColor(int color) {
		tvProgress.setTextColor(color);
		tvUnit.setTextColor(color);
		tvState.setTextColor(color);
	}
}
