/*
 * Inflates view_speed_percent and exposes its number animation view and sum text view as public
 * fields for other classes to drive.
 */
package com.jalrivio.power.clean.cache.activity.module.speed.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.view.NumberAnimationView;

public class SpeedPercentView extends ConstraintLayout {

    @BindView(R.id.number_animation_view)
    public NumberAnimationView numberAnimationView;
    @BindView(R.id.number_sum_tv)
    public TextView number_sum_tv;

    public SpeedPercentView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the bubble view, this goes straight to super without a default style argument, then
     * inflates and binds both fields.
     */
    public SpeedPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_speed_percent, this, true));
    }
}
