/*
 * Compound view that shows a number through a NumberAnimationView, together with a unit label and
 * a state label. Each setter passes its value to one of the three bound children, which come from
 * the inflated layout. The number can be set at once or animated towards a target, with a
 * completion Task.
 */
package com.jalrivio.power.clean.cache.activity.main.clean;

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
import com.jalrivio.power.clean.cache.view.NumberAnimationView;

public class TopNumberView extends ConstraintLayout {

    public TopNumberView(Context context) {
        // The shorter constructors chain to the three-argument one, so inflation and binding
        // happen exactly once.
        this(context, null);
    }

    public TopNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view. Binding runs straight after inflation, so every
        // setter below can rely on non-null children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_clean_number, this, true);
        ButterKnife.bind(this, view);
    }

    @BindView(R.id.number_scan_progress)
    NumberAnimationView tvProgress;

    @BindView(R.id.number_scan_unit)
    TextView tvUnit;

    @BindView(R.id.number_scan_state)
    TextView tvState;

    public void setNumberFormatter(NumberAnimationView.ValueFormatter formatter) {
        tvProgress.setFormatter(formatter);
    }

    public void setUnit(String unit) {
        tvUnit.setText(unit);
    }

    public void setUnit(int id) {
        tvUnit.setText(id);
    }

    public void setState(String state) {
        tvState.setText(state);
    }

    public void setState(int id) {
        tvState.setText(id);
    }

    public void setStateVisible(int visible) {
        tvState.setVisibility(visible);
    }

    public final void animateNumber(long number, Task task) {
        // The count-up always takes 1500 ms. The task is passed on to NumberAnimationView, which
        // runs it.
        tvProgress.animateTo(number, 1500, task);
    }

    public void setNumber(int number) {
        tvProgress.setNumber(number);
    }

    public void setNumber(long number) {
        tvProgress.setNumber(number);
    }

    /**
     * Writes raw text into the number view, without going through the formatter.
     */
    public void setNumberText(String numberText) {
        tvProgress.setText(numberText);
    }
}
