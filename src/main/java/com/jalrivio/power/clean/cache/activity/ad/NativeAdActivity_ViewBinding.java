/*
 * ButterKnife binding that, when constructed, assigns the container and spacer views found in
 * source to the activity. It also wires the close button to the activity's onClick through a
 * debouncing listener. unbind clears those references and the listener; it may run once, and a
 * second call throws IllegalStateException.
 */
package com.jalrivio.power.clean.cache.activity.ad;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.tendcloud.dot.DotOnclickListener;

public class NativeAdActivity_ViewBinding implements Unbinder {

  private NativeAdActivity target;

  /**
   * Kept only so unbind can replace its click listener.
   */
  private View closeButton;

  public NativeAdActivity_ViewBinding(final NativeAdActivity target, View source) {
    this.target = target;

    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container,
        "field 'mAdContainer'", RelativeLayout.class);
    target.mTopSpace = Utils.findRequiredViewAsType(source, R.id.native_ad_top_space,
        "field 'mTopSpace'", Space.class);
    View view;
    // Throws if the layout has no view with this id; the text names the bound method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ad_close_ad, "method 'onClick'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NativeAdActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mAdContainer = null;
    target.mTopSpace = null;

    // Replacing the debouncing listener means the button no longer holds a listener that calls
    // back into the cleared target.
    closeButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    closeButton = null;
  }
}
