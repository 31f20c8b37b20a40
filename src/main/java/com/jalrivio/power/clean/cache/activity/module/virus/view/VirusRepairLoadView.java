/*
 * Inflates the repair loader layout into itself and binds its inside and outside images. The two
 * public animator fields are left null here; VirusRepairExitAnimator cancels them through
 * AnimationUtils.
 */
package com.jalrivio.power.clean.cache.activity.module.virus.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;

public class VirusRepairLoadView extends ConstraintLayout {
    @BindView(R.id.img_load_inside)
    public ImageView img_load_inside;
    @BindView(R.id.img_load_outside)
    public ImageView img_load_outside;
    public ObjectAnimator insideAnimator;
    public ObjectAnimator outsideAnimator;

    public VirusRepairLoadView(Context context) {
        this(context, null);
    }

    public VirusRepairLoadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // With attachToRoot true, inflate returns this view itself, so the bindings resolve
        // against the children just added to it.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_virus_repair_load, this, true));
    }
}
