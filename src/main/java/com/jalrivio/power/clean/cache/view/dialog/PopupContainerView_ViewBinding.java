/*
 * Looks up the container's content and ad views by id with type checks, throwing if either is
 * missing, when ButterKnife binds the container; unbind nulls both fields.
 */
package com.jalrivio.power.clean.cache.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.view.ad.CommonShortCardAdView;

public class PopupContainerView_ViewBinding implements Unbinder {
  private PopupContainerView target;

  public PopupContainerView_ViewBinding(PopupContainerView target, View source) {
    this.target = target;

    target.mPopupContentView = Utils.findRequiredViewAsType(source, R.id.popup_container_content, "field 'mPopupContentView'", PopupContentView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.popup_container_ad_view, "field 'mAdView'", CommonShortCardAdView.class);
  }

  @Override
  public void unbind() {
    PopupContainerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind reach the throw above.
    this.target = null;

    target.mPopupContentView = null;
    target.mAdView = null;
  }
}
