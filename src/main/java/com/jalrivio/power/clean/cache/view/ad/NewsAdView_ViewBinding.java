/*
 * ButterKnife binding that looks up view_news_ad_container as a RelativeLayout for mAdContainer,
 * failing if it is absent, and sets the field to null in unbind().
 */
package com.jalrivio.power.clean.cache.view.ad;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class NewsAdView_ViewBinding implements Unbinder {
  private NewsAdView target;

  public NewsAdView_ViewBinding(NewsAdView target, View source) {
    this.target = target;

    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.view_news_ad_container, "field 'mAdContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdView target = this.target;
    // target is set to null right after this check, so a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdContainer = null;
  }
}
