/*
 * Holds a shield cover image and a ShieldScan. It keeps the cover's layout height equal to the
 * scan's current offset, so the cover grows and shrinks with the sweep.
 */
package com.jalrivio.power.clean.cache.activity.module.virus.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;

public class ShieldScanView extends ConstraintLayout implements ShieldScan.OnHeightChangeListener {
    @BindView(R.id.img_shield_cover)
    ImageView img_shield_cover;
    @BindView(R.id.shield_scan)
    public ShieldScan shieldScan;

    public ShieldScanView(Context context) {
        this(context, null);
    }

    public ShieldScanView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Binding must come before the listener call, because shieldScan stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_shield_scan, this, true));
        this.shieldScan.setOnHeightChangeListener(this);
    }

    @Override
    public final void onHeightChanged(int height) {
        ViewGroup.LayoutParams layoutParams = this.img_shield_cover.getLayoutParams();
        // A negative height would be read as MATCH_PARENT (−1) or WRAP_CONTENT (−2), so an offset
        // of 0 or less, such as −46, becomes 1 px.
        if (height <= 0) {
            layoutParams.height = 1;
        } else {
            layoutParams.height = height;
        }
        this.img_shield_cover.setLayoutParams(layoutParams);
    }
}
