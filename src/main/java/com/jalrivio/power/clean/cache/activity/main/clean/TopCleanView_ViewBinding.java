/*
 * Binder for TopCleanView that ButterKnife.bind uses. It looks up each required child by id, casts
 * it and stores it in the matching field. It also wires the clean button to onClickScan. unbind
 * clears the fields and swaps out the button listener, and it can be called only once.
 */
package com.jalrivio.power.clean.cache.activity.main.clean;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.tendcloud.dot.DotOnclickListener;

public class TopCleanView_ViewBinding implements Unbinder {
  private TopCleanView target;

  /**
   * The clean button is kept so that unbind can replace its listener after the fields are cleared.
   */
  private View clickView;

  public TopCleanView_ViewBinding(TopCleanView target, View source) {
    this.target = target;

    target.topBlinkView = Utils.findRequiredViewAsType(source, R.id.main_scan_blink_view, "field 'topBlinkView'", TopBlinkView.class);
    target.topScanView = Utils.findRequiredViewAsType(source, R.id.main_scan_view, "field 'topScanView'", TopScanView.class);
    target.topShrinkView = Utils.findRequiredViewAsType(source, R.id.main_shrink_view, "field 'topShrinkView'", TopShrinkView.class);
    target.numberScanView = Utils.findRequiredViewAsType(source, R.id.main_scan_number, "field 'numberScanView'", TopNumberView.class);
    // A single lookup serves both the buttonScan field and the click handler. The description
    // string names both so that the failure message reads clearly if the id is missing.
    View view = Utils.findRequiredView(source, R.id.main_clean_button, "field 'buttonScan' and method 'onClickScan'");
    target.buttonScan = Utils.castView(view, R.id.main_clean_button, "field 'buttonScan'", Button.class);
    clickView = view;
    // Debouncing drops a second click that comes in quickly, so onClickScan is not called twice
    // for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScan();
      }
    });

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.main_scan_hint_text, "field 'tvHint'", TextView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.main_scan_hint_image, "field 'ivHint'", ImageView.class);
    target.ivHint2 = Utils.findRequiredViewAsType(source, R.id.main_scan_hint_image_2, "field 'ivHint2'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopCleanView target = this.target;
    // A second call finds target null and throws, because the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBlinkView = null;
    target.topScanView = null;
    target.topShrinkView = null;
    target.numberScanView = null;
    target.buttonScan = null;
    target.tvHint = null;
    target.ivHint = null;
    target.ivHint2 = null;

    // The button gets a wrapped null listener in place of the debounced one, so it no longer calls
    // into the target.
    clickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    clickView = null;
  }
}
