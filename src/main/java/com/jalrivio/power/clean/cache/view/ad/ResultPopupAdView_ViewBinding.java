/*
 * Binds ResultPopupAdView's views by id and wires its close button when ButterKnife binds that
 * view. Every lookup uses helpers that throw if the id is absent or the view has the wrong type,
 * so the inflated layout must contain all five ids. unbind clears those fields and the close
 * listener and may run only once per binding.
 */
package com.jalrivio.power.clean.cache.view.ad;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.tendcloud.dot.DotOnclickListener;

public class ResultPopupAdView_ViewBinding implements Unbinder {
  private ResultPopupAdView target;

  /**
   * Held so unbind can still reach the close button after the target's own field for it is nulled.
   */
  private View closeView;

  public ResultPopupAdView_ViewBinding(final ResultPopupAdView target, View source) {
    this.target = target;

    View view;
    target.mBgView = Utils.findRequiredView(source, R.id.ad_result_popup_bg_view, "field 'mBgView'");
    target.mFrameLayoutCard = Utils.findRequiredViewAsType(source, R.id.ad_result_popup_content_card, "field 'mFrameLayoutCard'", FrameLayout.class);
    target.mFrameLayoutContainer = Utils.findRequiredViewAsType(source, R.id.ad_result_popup_content_view, "field 'mFrameLayoutContainer'", FrameLayout.class);
    // The close button is looked up once and serves both the mButtonClose field and the click
    // wiring.
    view = Utils.findRequiredView(source, R.id.ad_result_popup_close, "field 'mButtonClose' and method 'onClickClose'");
    target.mButtonClose = Utils.castView(view, R.id.ad_result_popup_close, "field 'mButtonClose'", Button.class);
    closeView = view;
    // The debouncing listener drops repeat clicks until it re-enables itself on a later posted
    // message, so a fast double tap calls onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    target.mCloseContent = Utils.findRequiredView(source, R.id.ad_result_popup_close_content, "field 'mCloseContent'");
  }

  @Override
  public void unbind() {
    ResultPopupAdView target = this.target;
    // A second unbind throws, because the first clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgView = null;
    target.mFrameLayoutCard = null;
    target.mFrameLayoutContainer = null;
    target.mButtonClose = null;
    target.mCloseContent = null;

    // The close button's listener is replaced rather than left pointing at the target.
    closeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    closeView = null;
  }
}
