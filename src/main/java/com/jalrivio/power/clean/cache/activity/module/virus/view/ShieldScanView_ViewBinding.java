/*
 * ButterKnife binding that fills ShieldScanView's two view fields from the inflated layout and
 * clears them again on unbind.
 */
package com.jalrivio.power.clean.cache.activity.module.virus.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class ShieldScanView_ViewBinding implements Unbinder {
    private ShieldScanView view;

    public ShieldScanView_ViewBinding(ShieldScanView shieldScanView, View view) {
        this.view = shieldScanView;
        // findRequiredViewAsType throws an exception if the id is missing or the view found is of
        // another type.
        shieldScanView.shieldScan = Utils.findRequiredViewAsType(view, R.id.shield_scan, "field 'shieldScan'", ShieldScan.class);
        shieldScanView.img_shield_cover = Utils.findRequiredViewAsType(view, R.id.img_shield_cover, "field 'img_shield_cover'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShieldScanView shieldScanView = this.view;
        // A second unbind throws, because the first one sets this.view to null.
        if (shieldScanView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.view = null;
        shieldScanView.shieldScan = null;
        shieldScanView.img_shield_cover = null;
    }
}
