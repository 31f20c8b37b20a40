/*
 * Wires SettingActivity's layout to its fields and click handler. The constructor looks up each
 * required view by id, casts it, and assigns it to the activity. It also gives each of the three
 * rows a debouncing listener that forwards to target.onClick. unbind nulls every field, swaps out
 * the row listeners, and drops its own references. It must be called at most once: a null target
 * marks the binding as cleared, and a second call throws.
 */
package com.jalrivio.power.clean.cache.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.suke.widget.SwitchButton;
import com.tendcloud.dot.DotOnclickListener;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; unbind uses that as its already-cleared check.
   */
  private SettingActivity target;

  /**
   * The row views are kept here only so unbind can replace their listeners after the activity's
   * fields are nulled.
   */
  private View termsView;

  private View privacyView;

  private View contactUsView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable row: the untyped view is given the listener, while the field gets
    // the cast copy.
    View view;
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.screen_lock_switch = Utils.findRequiredViewAsType(source, R.id.screen_lock_switch, "field 'screen_lock_switch'", SwitchButton.class);
    target.charging_lock_switch = Utils.findRequiredViewAsType(source, R.id.charging_lock_switch, "field 'charging_lock_switch'", SwitchButton.class);
    target.notification_switch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'notification_switch'", SwitchButton.class);
    // The lookup fails if the layout has no such id. The message names both the field and the
    // method, so the error points at either binding.
    view = Utils.findRequiredView(source, R.id.rela_terms, "field 'rela_terms' and method 'onClick'");
    target.rela_terms = Utils.castView(view, R.id.rela_terms, "field 'rela_terms'", RelativeLayout.class);
    termsView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not open
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_pricavy, "field 'rela_pricavy' and method 'onClick'");
    target.rela_pricavy = Utils.castView(view, R.id.rela_pricavy, "field 'rela_pricavy'", RelativeLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_contact_us, "field 'rela_contact_us' and method 'onClick'");
    target.rela_contact_us = Utils.castView(view, R.id.rela_contact_us, "field 'rela_contact_us'", RelativeLayout.class);
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind reaches here with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationView = null;
    target.screen_lock_switch = null;
    target.charging_lock_switch = null;
    target.notification_switch = null;
    target.rela_terms = null;
    target.rela_pricavy = null;
    target.rela_contact_us = null;
    target.tv_version = null;

    // Each row's listener is replaced with the DotOnclickListener result for null. The rows then
    // no longer hold the anonymous listeners that capture the activity.
    termsView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    termsView = null;
    privacyView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    privacyView = null;
    contactUsView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    contactUsView = null;
  }
}
