/*
 * Binds UnInstallAppFragment's views and its click handler. The constructor finds the recycler and
 * the button in the inflated view, assigns them to the fragment's fields, and sends button clicks
 * through a debouncing listener to onClickUninstallNow. unbind clears those references and
 * replaces the button's listener; a second call throws IllegalStateException.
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

public class UnInstallAppFragment_ViewBinding implements Unbinder {
  private UnInstallAppFragment target;

  private View uninstallNowView;

  public UnInstallAppFragment_ViewBinding(final UnInstallAppFragment target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.uninstall_app_recycler, "field 'recycler'", RecyclerView.class);
    // Both views are required, so a missing id throws an exception that names the field.
    view = Utils.findRequiredView(source, R.id.uninstall_now, "field 'uninstall_now' and method 'onClickUninstallNow'");
    target.uninstall_now = Utils.castView(view, R.id.uninstall_now, "field 'uninstall_now'", Button.class);
    uninstallNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickUninstallNow();
      }
    });
  }

  @Override
  public void unbind() {
    UnInstallAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.uninstall_now = null;

    uninstallNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    uninstallNowView = null;
  }
}
