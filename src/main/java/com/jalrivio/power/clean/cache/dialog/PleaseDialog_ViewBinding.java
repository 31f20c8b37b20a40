/*
 * ButterKnife binding for PleaseDialog. The constructor looks up the icon, title and content views
 * and both buttons by id and stores them in the dialog's fields. It routes clicks on both buttons
 * and the close view through debounced listeners to the dialog's single onClick. unbind clears
 * those fields and listeners and may run only once.
 */
package com.jalrivio.power.clean.cache.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.tendcloud.dot.DotOnclickListener;

public class PleaseDialog_ViewBinding implements Unbinder {
  private PleaseDialog target;

  private View negativeButtonView;

  private View positiveButtonView;

  private View closeView;

  public PleaseDialog_ViewBinding(final PleaseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source, and its message names the
    // field given here.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.dialog_common_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_common_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.dialog_common_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_common_negative_button, "field 'buttonNegative' and method 'onClick'");
    target.buttonNegative = Utils.castView(view, R.id.dialog_common_negative_button, "field 'buttonNegative'", Button.class);
    // The view is kept so that unbind can replace its listener later.
    negativeButtonView = view;
    // The debouncing wrapper ignores extra clicks that arrive before the main thread re-enables
    // it, which stops a double tap from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_common_positive_button, "field 'buttonPositive' and method 'onClick'");
    target.buttonPositive = Utils.castView(view, R.id.dialog_common_positive_button, "field 'buttonPositive'", Button.class);
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The close view has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.dialog_common_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PleaseDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.buttonNegative = null;
    target.buttonPositive = null;

    // Replacing each debouncing listener drops its reference to target, so the bound views no
    // longer keep the dialog reachable.
    negativeButtonView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    positiveButtonView = null;
    closeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    closeView = null;
  }
}
