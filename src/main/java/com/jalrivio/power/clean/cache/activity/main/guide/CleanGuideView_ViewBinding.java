/*
 * ButterKnife binding for CleanGuideView, which ButterKnife.bind finds by this class name. The
 * constructor looks up each required child in source and assigns the three annotated fields. It
 * also sends clicks on the cover, background and action views to target.onAction through
 * debouncing listeners. unbind undoes this once, clearing the fields, replacing the click
 * listeners and dropping every reference.
 */
package com.jalrivio.power.clean.cache.activity.main.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.tendcloud.dot.DotOnclickListener;

public class CleanGuideView_ViewBinding implements Unbinder {
    private CleanGuideView target;

    private View coverView;
    private View bgView;
    private View actionView;

    public CleanGuideView_ViewBinding(CleanGuideView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing, and the description string names the field
        // or method in the error. castView also checks the view's type.
        view = Utils.findRequiredView(source, R.id.clean_guide_cover_view, "field 'mCleanGuideCoverView' and method 'onAction'");
        target.mCleanGuideCoverView = Utils.castView(view, R.id.clean_guide_cover_view, "field 'mCleanGuideCoverView'", CleanGuideCoverView.class);
        coverView = view;
        // The listener forwards the tapped view so that onAction can tell the three sources apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAction(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.clean_guide_top_space, "field 'mTopSpaceView'");
        target.mTopSpaceView = view;
        view = Utils.findRequiredView(source, R.id.clean_guide_bottom_view, "field 'mBottomView'");
        target.mBottomView = view;
        view = Utils.findRequiredView(source, R.id.clean_guide_bg_view, "method 'onAction'");
        bgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAction(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.clean_guide_action, "method 'onAction'");
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAction(v);
            }

        });
    }

    @Override
    public void unbind() {
        CleanGuideView target = this.target;
        // Because the first call nulls target, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCleanGuideCoverView = null;
        target.mTopSpaceView = null;
        target.mBottomView = null;

        // Holding the clicked views in fields lets unbind replace listeners that capture target.
        coverView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        coverView = null;
        bgView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        bgView = null;
        actionView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        actionView = null;
    }
}
