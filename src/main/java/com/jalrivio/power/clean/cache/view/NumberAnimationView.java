/*
 * A TextView that shows a number, either through an optional ValueFormatter or as plain decimal
 * text, and can count it up or down with an animation. Only one animation runs at a time: each
 * start cancels the previous ValueAnimator and replaces it. Int ranges animate whole numbers
 * directly. Long ranges go through a float animator whose values are truncated to long before
 * display. An optional Task runs when an animation ends.
 */
package com.jalrivio.power.clean.cache.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalrivio.power.clean.cache.common.callback.Task;

public class NumberAnimationView extends AppCompatTextView {
// ------------------------------ FIELDS ------------------------------

	private ValueAnimator animator;

	/**
	 * When null, numbers are shown with String.valueOf.
	 */
	private ValueFormatter formatter;

	/**
	 * animation listener for int type
	 * 整数动画监听器
	 */
	private ValueAnimator.AnimatorUpdateListener intUpdateListener = animation -> {
		// Both update listeners are shared by every animator, so changing the formatter while an
		// animation runs applies to the frames that follow.
		setNumber((int) animation.getAnimatedValue());
	};

	/**
	 * animation listener for float type
	 * 浮点数动画监听器
	 */
	private ValueAnimator.AnimatorUpdateListener floatUpdateListener = animation -> {
		// The float is truncated toward zero, so a frame value of 12.7 is shown as 12.
		setNumber(((Float) animation.getAnimatedValue()).longValue());
	};

// --------------------------- CONSTRUCTORS ---------------------------

	public NumberAnimationView(Context context) {
		super(context);
	}

	public NumberAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

// -------------------------- PUBLIC METHODS --------------------------

	public void setFormatter(ValueFormatter formatter) {
		this.formatter = formatter;
	}

	public void setNumber(int value) {
		if (formatter != null) {
			// The int is widened to long, since the formatter only accepts long values.
			setText(formatter.format(value));
		} else {
			setText(String.valueOf(value));
		}
	}

	public void setNumber(long value) {
		if (formatter != null) {
			setText(formatter.format(value));
		} else {
			setText(String.valueOf(value));
		}
	}

	/**
	 * animate value to [0, number]
	 *
	 * @param number   目标数字
	 * @param duration 动画持续时间
	 * @param callback 回调
	 */
	public final void animateTo(long number, long duration, final Task callback) {
		// Counts up from 0, using the float path so that long targets are accepted.
		animateFloatRange(0, number, duration, callback);
	}

	/**
	 * 动画从from变成to
	 *
	 * @param from     开始的值
	 * @param to       最终的值
	 * @param duration 花费时间
	 * @param callback 回调
	 */
	public final void animateIntRange(int from, int to, long duration, final Task callback) {
		// ValueAnimator.cancel also fires onAnimationEnd, so a callback from the replaced
		// animation still runs.
		cancelAnimation();
		animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(duration);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(intUpdateListener);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (callback != null) {
					callback.execute();
				}
			}
		});
		// Starts from `from`, so the first frame shows the start value.
		animator.start();
	}

	/**
	 * 漂浮数字类型的开始和结束
	 *
	 * @param from     开始
	 * @param to       结束
	 * @param duration 持久时间，毫秒哦
	 * @param callback 回调
	 */
	public final void animateFloatRange(long from, long to, long duration, final Task callback) {
		cancelAnimation();
		// The longs become floats, which represent every integer exactly only up to 16,777,216, so
		// larger ranges move in coarser steps.
		animator = ValueAnimator.ofFloat(from, to);
		animator.setDuration(duration);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(floatUpdateListener);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (callback != null) {
					callback.execute();
				}
			}
		});
		animator.start();
	}

// -------------------------- OTHER METHODS --------------------------

	private void cancelAnimation() {
		// Clearing the field leaves no reference to the old animator after it is cancelled.
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}

// -------------------------- INNER CLASSES --------------------------

	public interface ValueFormatter {
		String format(long value);
	}
}
