/*
 * Connects PowerLockActivity's view fields and settings-button click handler to views found in a
 * layout, following ButterKnife's Unbinder contract. The constructor looks up each required view
 * by id, casts it to the field type and assigns it to the target, keeping the button so its
 * listener can be replaced later. unbind nulls every field and drops the click handler, and it can
 * run only once.
 */
package com.jalrivio.power.clean.cache.activity.power;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.module.battery.view.ChargingShrinkView;
import com.jalrivio.power.clean.cache.view.ad.CommonShortCardAdView;
import com.tendcloud.dot.DotOnclickListener;

public class PowerLockActivity_ViewBinding implements Unbinder {
    private PowerLockActivity target;

    /**
     * Kept separately from the target's field so unbind can still reach the button after the
     * target's fields have been nulled.
     */
    private View batterySettingView;

    public PowerLockActivity_ViewBinding(PowerLockActivity target, View source) {
        this.target = target;

        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
        View view;
        // The description names both the field and the click method, so a missing button id
        // produces an error that mentions both.
        view = Utils.findRequiredView(source, R.id.battery_setting_btn, "field 'battery_setting_btn' and method 'onClickSetting'");
        target.battery_setting_btn = Utils.castView(view, R.id.battery_setting_btn, "field 'battery_setting_btn'", Button.class);
        batterySettingView = view;
        // The debouncing listener drops clicks that come too quickly after an earlier one before
        // calling onClickSetting.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSetting();
            }
        });
        target.img_battery_outside = Utils.findRequiredViewAsType(source, R.id.img_battery_outside, "field 'img_battery_outside'", ImageView.class);
        target.battery_container = Utils.findRequiredView(source, R.id.battery_container, "field 'battery_container'");
        target.tv_battery_time = Utils.findRequiredViewAsType(source, R.id.tv_battery_time, "field 'tv_battery_time'", TextView.class);
        target.charging_shrink_view = Utils.findRequiredViewAsType(source, R.id.charging_shrink_view, "field 'charging_shrink_view'", ChargingShrinkView.class);
        target.shimmer_view_container = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmer_view_container'", ShimmerFrameLayout.class);
        target.tv_battery_number = Utils.findRequiredViewAsType(source, R.id.tv_battery_number, "field 'tv_battery_number'", TextView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", CommonShortCardAdView.class);
    }

    @Override
    public void unbind() {
        PowerLockActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_time = null;
        target.tv_data = null;
        target.battery_setting_btn = null;
        target.img_battery_outside = null;
        target.battery_container = null;
        target.tv_battery_time = null;
        target.charging_shrink_view = null;
        target.shimmer_view_container = null;
        target.tv_battery_number = null;
        target.mAdView = null;

        // Replaces the listener with one obtained from DotOnclickListener for null, so the button
        // no longer holds a callback into the activity.
        batterySettingView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        batterySettingView = null;
    }
}
