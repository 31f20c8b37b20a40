/*
 * Binds a MainActivity to its layout by looking up the root constraint layout, bottom tab bar,
 * pager and floating ad container, each of which must exist with the stated type or the lookup
 * throws. unbind nulls the same four fields and throws on a second call.
 */
package com.jalrivio.power.clean.cache.activity.main;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jalrivio.power.clean.cache.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ConstraintLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mFloatAdContainer = Utils.findRequiredViewAsType(source, R.id.main_float_ad_container, "field 'mFloatAdContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFloatAdContainer = null;
  }
}
