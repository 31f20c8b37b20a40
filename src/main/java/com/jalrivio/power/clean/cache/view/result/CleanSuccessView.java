package com.jalrivio.power.clean.cache.view.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The "done" screen of every feature: the blinking success circle with a title under it. It shows
 * for DISPLAY_MS, fades out, and then runs the tasks its screen handed it (the ad flow, or the
 * slide-in of the result list). A task handed in after the fade runs at once, so the screens may
 * chain the ad flow and the result in any order.
 */
public class CleanSuccessView extends LinearLayout {
    static final long DISPLAY_MS = 1500L;
    static final long EXIT_MS = 300L;

    private final CleanSuccessBlinkView blinkView;
    private final TextView titleView;
    private final List<Task> pending = new ArrayList<>();
    private boolean started;
    private boolean finished;

    public CleanSuccessView(Context context) {
        this(context, null);
    }

    public CleanSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        blinkView = new CleanSuccessBlinkView(context);
        int size = DensityUtil.dp2px(context, 200f);
        addView(blinkView, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setTitle(int resId) {
        titleView.setText(resId);
    }

    public final void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Shows the success display if it has not started, and runs the task once it has faded out.
     */
    public final void runOnFinish(Task task) {
        if (finished) {
            if (task != null) {
                task.execute();
            }
            return;
        }
        if (task != null) {
            pending.add(task);
        }
        if (!started) {
            started = true;
            setVisibility(VISIBLE);
            setAlpha(1f);
            startBlink();
            postDelayed(this::exit, DISPLAY_MS);
        }
    }

    private void startBlink() {
        blinkView.stopAnimator();
        blinkView.animator = ValueAnimator.ofFloat(0f, blinkView.period);
        blinkView.animator.setDuration(1000L);
        blinkView.animator.setInterpolator(new LinearInterpolator());
        blinkView.animator.setRepeatCount(ValueAnimator.INFINITE);
        blinkView.animator.addUpdateListener(blinkView.updateListener);
        blinkView.animator.start();
    }

    private void exit() {
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f);
        fade.setDuration(EXIT_MS);
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                blinkView.stopAnimator();
                setVisibility(GONE);
                finished = true;
                List<Task> tasks = new ArrayList<>(pending);
                pending.clear();
                for (Task task : tasks) {
                    task.execute();
                }
            }
        });
        fade.start();
    }

    // The screens call the same step under these names.

    public final void setAdCloseCallback(Task task) {
        runOnFinish(task);
    }

    public final void show(Task task) {
        runOnFinish(task);
    }

    public final void setNextAction(Task task) {
        runOnFinish(task);
    }

    public final void setOnCloseAction(Task task) {
        runOnFinish(task);
    }

    public final void setResultCallback(Task task) {
        runOnFinish(task);
    }

    public final void playExitAnimation(Task task) {
        runOnFinish(task);
    }

    public final void playAnimation(Task task) {
        runOnFinish(task);
    }

    public final void setOnFinishListener(Task task) {
        runOnFinish(task);
    }

    public final void setEndAction(Task task) {
        runOnFinish(task);
    }

    public final void hide(Task task) {
        runOnFinish(task);
    }

    public final void playAnimationThen(Task task) {
        runOnFinish(task);
    }

    public final void showWithCallback(Task task) {
        runOnFinish(task);
    }

    public final void start(Task task) {
        runOnFinish(task);
    }

    public final void playWithCallback(Task task) {
        runOnFinish(task);
    }

    public final void startSuccessAnimation(Task task) {
        runOnFinish(task);
    }

    public final void setOnFinish(Task task) {
        runOnFinish(task);
    }

    public final void playResultAnimation(Task task) {
        runOnFinish(task);
    }

    public final void setOnResultEndListener(Task task) {
        runOnFinish(task);
    }
}
