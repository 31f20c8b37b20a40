/*
 * Binds CleanResultView's recycler view field from the source view and clears it on unbind.
 */
package com.jalrivio.power.clean.cache.view.result;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class CleanResultView_ViewBinding implements Unbinder {
  private CleanResultView target;

  public CleanResultView_ViewBinding(CleanResultView target, View source) {
    this.target = target;

    // Throws if recycler_view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CleanResultView target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
