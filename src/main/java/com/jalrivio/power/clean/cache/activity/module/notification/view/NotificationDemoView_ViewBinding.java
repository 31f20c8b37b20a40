/*
 * Binds a NotificationDemoView to its layout in the ButterKnife style. The constructor looks up
 * the video player and the clean-now button in the source view and stores them in the target's
 * fields. It also routes clicks on the button to onClickCleanNow through a debouncing listener.
 * unbind clears those fields and the click listener, and can succeed only once.
 */
package com.jalrivio.power.clean.cache.activity.module.notification.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.view.ShakeButton;
import com.jalrivio.power.clean.cache.view.VideoPlayer;
import com.tendcloud.dot.DotOnclickListener;

public class NotificationDemoView_ViewBinding implements Unbinder {
  private NotificationDemoView target;

  private View cleanNowView;

  public NotificationDemoView_ViewBinding(final NotificationDemoView target, View source) {
    this.target = target;

    View view;
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.notification_demo_video, "field 'mVideoPlayer'", VideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.notification_demo_clean_now, "field 'mShakeButton' and method 'onClickCleanNow'");
    target.mShakeButton = Utils.castView(view, R.id.notification_demo_clean_now, "field 'mShakeButton'", ShakeButton.class);
    // Kept so unbind can still reach the button and replace its listener after the target's field
    // is nulled.
    cleanNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCleanNow();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationDemoView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mShakeButton = null;

    cleanNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    cleanNowView = null;

  }
}
