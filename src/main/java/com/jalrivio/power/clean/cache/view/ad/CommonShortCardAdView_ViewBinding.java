/*
 * ButterKnife binding that sets mAdContainer from the inflated layout when the view is bound and
 * clears it in unbind(); calling unbind() a second time throws IllegalStateException.
 */
package com.jalrivio.power.clean.cache.view.ad;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class CommonShortCardAdView_ViewBinding implements Unbinder {
  private CommonShortCardAdView target;

  public CommonShortCardAdView_ViewBinding(CommonShortCardAdView target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or is not a CardView.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_short_card_container, "field 'mAdContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    CommonShortCardAdView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdContainer = null;
  }
}
