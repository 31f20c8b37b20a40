/*
 * Connects a SpeedGuideView to views inside its layout. The constructor looks up the cover, top,
 * bottom, background and action views and stores three of them on the target's fields. Clicks on
 * the cover, background and action views go to target.onAction(v). unbind undoes this once; a
 * second call finds the target already cleared and throws IllegalStateException.
 */
package com.jalrivio.power.clean.cache.activity.main.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.tendcloud.dot.DotOnclickListener;

public class SpeedGuideView_ViewBinding implements Unbinder {
  private SpeedGuideView target;

  private View coverView;

  private View bgView;

  private View actionView;

  public SpeedGuideView_ViewBinding(final SpeedGuideView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description when the id is
    // missing from source. castView also throws if the view is not a SpeedGuideCoverView, so a
    // wrong layout fails here at construction.
    view = Utils.findRequiredView(source, R.id.clean_guide_cover_view, "field 'mCleanGuideCoverView' and method 'onAction'");
    target.mCleanGuideCoverView = Utils.castView(view, R.id.clean_guide_cover_view, "field 'mCleanGuideCoverView'", SpeedGuideCoverView.class);
    coverView = view;
    // All three click paths pass the clicked view to the same onAction, so that method has to tell
    // them apart by the view it receives. The debouncing base class drops repeat clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onAction(v);
      }
    });
    target.mTopView = Utils.findRequiredView(source, R.id.clean_guide_top_view, "field 'mTopView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.clean_guide_bottom_view, "field 'mBottomView'");
    view = Utils.findRequiredView(source, R.id.clean_guide_bg_view, "method 'onAction'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_guide_action, "method 'onAction'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onAction(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpeedGuideView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanGuideCoverView = null;
    target.mTopView = null;
    target.mBottomView = null;

    coverView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    coverView = null;
    bgView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    bgView = null;
    actionView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    actionView = null;
  }
}
