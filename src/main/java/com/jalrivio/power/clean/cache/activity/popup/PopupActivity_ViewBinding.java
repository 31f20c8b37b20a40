/*
 * ButterKnife-generated binder that assigns the popup container view to PopupActivity's field and
 * fails if the layout lacks it; unbind clears the field.
 */
package com.jalrivio.power.clean.cache.activity.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.view.dialog.PopupContainerView;

public class PopupActivity_ViewBinding implements Unbinder {
  private PopupActivity target;

  public PopupActivity_ViewBinding(PopupActivity target, View source) {
    this.target = target;

    target.mPopupContainerView = Utils.findRequiredViewAsType(source, R.id.popup_container_view, "field 'mPopupContainerView'", PopupContainerView.class);
  }

  @Override
  public void unbind() {
    PopupActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopupContainerView = null;
  }
}
