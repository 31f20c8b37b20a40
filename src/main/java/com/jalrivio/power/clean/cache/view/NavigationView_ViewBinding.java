/*
 * Wires NavigationView's fields and its back-button click to the inflated layout. The constructor
 * looks up the required back button and title views, throwing if either is missing, and sets a
 * debouncing click listener that calls onClickBack. unbind can run once: it clears the fields and
 * replaces the back button's listener.
 */
package com.jalrivio.power.clean.cache.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 导航view的绑定
 */
public class NavigationView_ViewBinding implements Unbinder {
// ------------------------------ FIELDS ------------------------------

  private NavigationView target;

  private View backView;

// --------------------------- CONSTRUCTORS ---------------------------

  public NavigationView_ViewBinding(final NavigationView target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing from the layout; the description text names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.navigation_back, "field 'buttonBack' and method 'onClickBack'");
    target.buttonBack = Utils.castView(view, R.id.navigation_back, "field 'buttonBack'", ImageButton.class);
    // Kept so that unbind can replace the listener after the target's fields have been cleared.
    backView = view;
    // 为其设置监听的方法
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener filters rapid repeat clicks before they reach onClickBack.
        target.onClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    final NavigationView target = this.target;
    // A second call to unbind fails here, because target was cleared the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.buttonBack = null;
    target.tvTitle = null;

    // Swaps out the debouncing listener so that the button no longer reaches the old target.
    backView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    backView = null;
  }
}
