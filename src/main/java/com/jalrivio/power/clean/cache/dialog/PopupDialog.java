/*
 * Full-width ad popup. It builds a PopupContainerView of the given type, makes the window
 * background transparent, sizes the window to the screen width minus 10dp per side, and starts
 * loading the ad. After 500 ms a delayed ShowFlagRunnable sets ready, and only then does the back
 * key close the dialog. The ad is hidden when the window detaches.
 */
package com.jalrivio.power.clean.cache.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.jalrivio.power.clean.cache.common.util.DensityUtil;
import com.jalrivio.power.clean.cache.view.dialog.PopupContainerView;

public final class PopupDialog extends BaseDialog {

  /**
   * Written by ShowFlagRunnable from the view's message queue and read in onBackPressed, both on
   * the main thread.
   */
  boolean ready = false;
  public PopupContainerView containerView;

  public PopupDialog(Context context, int viewType) {
    super(context);
    containerView = new PopupContainerView(context);
    containerView.setViewType(viewType);
    setContentView(containerView);
    Window window = getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    WindowManager.LayoutParams lp = window.getAttributes();
    // If dp2px turns 10dp into 30 px on a 1080 px wide screen, the width is 1080 - 60 = 1020 px.
    lp.width = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 10.0F) * 2;
    window.setAttributes(lp);
    containerView.loadAd();

    // Back key stays blocked until this delay has passed
    containerView.postDelayed(new ShowFlagRunnable(this), 500);
  }

  @Override public void onBackPressed() {
    if (ready) {
      super.onBackPressed();
    }
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (containerView != null) {
      containerView.hideAd();
    }
  }
}
