/*
 * ButterKnife-generated binder for PermissionGuideAppSettingActivity. The constructor looks up the
 * four views the activity uses and assigns them to its fields. It then makes the OK button and the
 * background view call the activity's onClick through debounced listeners. Those two views are
 * kept in fields so unbind can detach their listeners; unbind nulls every field and may run only
 * once.
 */
package com.jalrivio.power.clean.cache.activity.permission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.module.notification.view.SwitchAnimationView;
import com.tendcloud.dot.DotOnclickListener;

public class PermissionGuideAppSettingActivity_ViewBinding implements Unbinder {
  private PermissionGuideAppSettingActivity target;

  private View okView;

  private View bgView;

  public PermissionGuideAppSettingActivity_ViewBinding(final PermissionGuideAppSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_title, "field 'tvTitle'", TextView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_app_name, "field 'tvAppName'", TextView.class);
    target.mSwitchAnimationView = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_switch, "field 'mSwitchAnimationView'", SwitchAnimationView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_finger, "field 'ivFinger'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.notification_permission_guide_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_permission_bg_view, "method 'onClick'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionGuideAppSettingActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAppName = null;
    target.mSwitchAnimationView = null;
    target.ivFinger = null;

    // The listener is replaced with whatever DotOnclickListener returns for null, so the debounced
    // listener that holds target is released.
    okView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    okView = null;
    bgView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    bgView = null;
  }
}
