/*
 * Binds a MeFragment to its layout. The spacer and ad view become fields, and each of the four
 * buttons becomes a field plus a debounced click listener that forwards to onClickView, which
 * tells them apart by id. The four button views are also held here so unbind can replace their
 * listeners after clearing the fragment's fields. unbind runs once; a second call throws
 * IllegalStateException.
 */
package com.jalrivio.power.clean.cache.activity.main;

import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.view.ad.CommonShortCardAdView;
import com.tendcloud.dot.DotOnclickListener;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Kept apart from the fragment's button fields because unbind nulls those before it replaces the
   * listeners.
   */
  private View settingClickView;

  private View termsClickView;

  private View privacyClickView;

  private View contactClickView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.mTopSpace = Utils.findRequiredViewAsType(source, R.id.me_top_space, "field 'mTopSpace'", Space.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", CommonShortCardAdView.class);
    // The buttons are bound as plain View, so no castView step is needed; the lookup still throws
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'mBtnSetting' and method 'onClickView'");
    target.mBtnSetting = view;
    settingClickView = view;
    // Debouncing keeps a fast repeated tap from, for example, opening the settings screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms, "field 'mBtnTerms' and method 'onClickView'");
    target.mBtnTerms = view;
    termsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "field 'mBtnPrivacy' and method 'onClickView'");
    target.mBtnPrivacy = view;
    privacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'mBtnContact' and method 'onClickView'");
    target.mBtnContact = view;
    contactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopSpace = null;
    target.adView = null;
    target.mBtnSetting = null;
    target.mBtnTerms = null;
    target.mBtnPrivacy = null;
    target.mBtnContact = null;

    // Replacing each listener drops the anonymous one that holds the fragment, before the stored
    // view reference is cleared.
    settingClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    settingClickView = null;
    termsClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    termsClickView = null;
    privacyClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    privacyClickView = null;
    contactClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    contactClickView = null;
  }
}
