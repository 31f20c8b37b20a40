/*
 * Binds DeleteApkFragment's list, buttons and empty view from the inflated layout, and wires the
 * two buttons to their click handlers. The button views are kept in fields so unbind can detach
 * their listeners after the target's fields are cleared. As with the other binder, missing views
 * throw at bind time, and a second unbind throws.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.tendcloud.dot.DotOnclickListener;

public class DeleteApkFragment_ViewBinding implements Unbinder {
  private DeleteApkFragment target;

  private View installNowView;

  private View deleteNowView;

  public DeleteApkFragment_ViewBinding(DeleteApkFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.delete_apk_recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.install_now, "field 'install_now' and method 'onClickInstallNow'");
    target.install_now = Utils.castView(view, R.id.install_now, "field 'install_now'", Button.class);
    installNowView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, which keeps a double tap from
    // starting two installs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View source) {
        target.onClickInstallNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_now, "field 'delete_now' and method 'onClickDeleteNow'");
    target.delete_now = Utils.castView(view, R.id.delete_now, "field 'delete_now'", Button.class);
    deleteNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View source) {
        target.onClickDeleteNow();
      }
    });
    target.no_apk_view = Utils.findRequiredView(source, R.id.no_apk_view, "field 'no_apk_view'");
  }

  @Override
  public void unbind() {
    DeleteApkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.install_now = null;
    target.delete_now = null;
    target.no_apk_view = null;

    // Replaces each button's listener with the one DotOnclickListener returns for null, so the
    // view no longer calls into the cleared fragment.
    installNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    installNowView = null;
    deleteNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    deleteNowView = null;
  }
}
