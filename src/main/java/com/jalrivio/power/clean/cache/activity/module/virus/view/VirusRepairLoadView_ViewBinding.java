/*
 * ButterKnife binding for VirusRepairLoadView. The constructor looks up both images by id and
 * assigns them into the view's public fields, and unbind sets them to null along with its own
 * reference.
 */
package com.jalrivio.power.clean.cache.activity.module.virus.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class VirusRepairLoadView_ViewBinding implements Unbinder {
    private VirusRepairLoadView view;

    public VirusRepairLoadView_ViewBinding(VirusRepairLoadView virusRepairLoadView, View view) {
        this.view = virusRepairLoadView;
        // Each lookup throws an exception if the layout lacks the id or holds a view of another
        // type.
        virusRepairLoadView.img_load_inside = Utils.findRequiredViewAsType(view, R.id.img_load_inside, "field 'img_load_inside'", ImageView.class);
        virusRepairLoadView.img_load_outside = Utils.findRequiredViewAsType(view, R.id.img_load_outside, "field 'img_load_outside'", ImageView.class);
    }

    @Override
    public void unbind() {
        VirusRepairLoadView virusRepairLoadView = this.view;
        // Unbind works only once; a repeated call throws because this.view is already null.
        if (virusRepairLoadView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.view = null;
        virusRepairLoadView.img_load_inside = null;
        virusRepairLoadView.img_load_outside = null;
    }
}
