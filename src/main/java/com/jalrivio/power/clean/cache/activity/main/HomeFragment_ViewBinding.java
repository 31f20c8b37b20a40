/*
 * Wires a HomeFragment to its inflated layout. The constructor looks up each required view by id
 * and stores it in the fragment's fields. It also attaches a debounced click listener, forwarding
 * to the fragment's onClickItemView, to twelve clickable views. Those twelve views are also kept
 * in this object's own fields, so unbind can detach their listeners after it has cleared the
 * fragment's fields. unbind may run only once; a second call throws.
 */
package com.jalrivio.power.clean.cache.activity.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.main.clean.TopCleanView;
import com.jalrivio.power.clean.cache.activity.main.view.ItemHorizonView;
import com.jalrivio.power.clean.cache.activity.main.view.ItemView2;
import com.jalrivio.power.clean.cache.view.ObservableScrollView;
import com.jalrivio.power.clean.cache.view.ad.CommonShortCardAdView;
import com.tendcloud.dot.DotOnclickListener;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and a null here is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * Each of these View fields holds one clickable view so unbind can reach it again; unbind nulls
   * the fragment's fields first, and the setting view has no fragment field at all.
   */
  private View permissionView;

  private View speedLargeView;

  private View virusLargeView;

  private View coolLargeView;

  private View batteryView;

  private View cleanView;

  private View wechatView;

  private View videoView;

  private View notificationView;

  private View deepSpeedView;

  private View appView;

  private View settingView;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the
   * quoted field or method when the id is absent from source, so a layout missing any of these ids
   * fails here instead of leaving a null field. target is final because the anonymous listeners
   * capture it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The top spacer, background and clean header are bound for the fragment's own use and get no
    // listener.
    target.mTopSpace = Utils.findRequiredViewAsType(source, R.id.main_top_space, "field 'mTopSpace'", Space.class);
    target.mMainTopBgView = Utils.findRequiredView(source, R.id.main_top_bg_view, "field 'mMainTopBgView'");
    target.mTopCleanView = Utils.findRequiredViewAsType(source, R.id.main_top_clean_view, "field 'mTopCleanView'", TopCleanView.class);
    // Clickable views take two steps: a plain lookup whose description names both the field and
    // the handler for error messages, then castView to the field's type, which throws if the view
    // found has another class.
    view = Utils.findRequiredView(source, R.id.main_permission, "field 'buttonPermission' and method 'onClickItemView'");
    target.buttonPermission = Utils.castView(view, R.id.main_permission, "field 'buttonPermission'", ImageButton.class);
    permissionView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one has not yet been
    // re-enabled, so a fast double tap reaches onClickItemView once; the handler receives the
    // tapped view and tells the items apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemView(p0);
      }
    });
    target.mPermissionPopup = Utils.findRequiredViewAsType(source, R.id.main_permission_popup, "field 'mPermissionPopup'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    // The three large horizontal items follow the same find, cast, remember and listen steps as
    // the permission button, each cast to ItemHorizonView.
    view = Utils.findRequiredView(source, R.id.main_item_speed_large, "field 'mItemSpeedLarge' and method 'onClickItemView'");
    target.mItemSpeedLarge = Utils.castView(view, R.id.main_item_speed_large, "field 'mItemSpeedLarge'", ItemHorizonView.class);
    speedLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_virus_large, "field 'mItemVirusLarge' and method 'onClickItemView'");
    target.mItemVirusLarge = Utils.castView(view, R.id.main_item_virus_large, "field 'mItemVirusLarge'", ItemHorizonView.class);
    virusLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_cool_large, "field 'mItemCoolLarge' and method 'onClickItemView'");
    target.mItemCoolLarge = Utils.castView(view, R.id.main_item_cool_large, "field 'mItemCoolLarge'", ItemHorizonView.class);
    coolLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemView(p0);
      }
    });
    // The six smaller entries, from battery to app, are ItemView2 instances bound the same way and
    // share onClickItemView.
    view = Utils.findRequiredView(source, R.id.main_item_battery, "field 'mItemBattery' and method 'onClickItemView'");
    target.mItemBattery = Utils.castView(view, R.id.main_item_battery, "field 'mItemBattery'", ItemView2.class);
    batteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_clean, "field 'mItemClean' and method 'onClickItemView'");
    target.mItemClean = Utils.castView(view, R.id.main_item_clean, "field 'mItemClean'", ItemView2.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_wechat, "field 'mItemWechat' and method 'onClickItemView'");
    target.mItemWechat = Utils.castView(view, R.id.main_item_wechat, "field 'mItemWechat'", ItemView2.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_video, "field 'mItemVideo' and method 'onClickItemView'");
    target.mItemVideo = Utils.castView(view, R.id.main_item_video, "field 'mItemVideo'", ItemView2.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_notification, "field 'mItemNotification' and method 'onClickItemView'");
    target.mItemNotification = Utils.castView(view, R.id.main_item_notification, "field 'mItemNotification'", ItemView2.class);
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_deep_speed, "field 'mItemDeepSpeed' and method 'onClickItemView'");
    target.mItemDeepSpeed = Utils.castView(view, R.id.main_item_deep_speed, "field 'mItemDeepSpeed'", ItemView2.class);
    deepSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_app, "field 'mItemApp' and method 'onClickItemView'");
    target.mItemApp = Utils.castView(view, R.id.main_item_app, "field 'mItemApp'", ItemView2.class);
    appView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemView(p0);
      }
    });
    target.mMainBottomDays = Utils.findRequiredViewAsType(source, R.id.main_bottom_days, "field 'mMainBottomDays'", TextView.class);
    // Two separate short-card ad views are bound, one for the home card id and one inside the item
    // list; neither gets a click listener here.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.home_card_ad, "field 'mAdView'", CommonShortCardAdView.class);
    target.mItemAdView = Utils.findRequiredViewAsType(source, R.id.main_item_ad_view, "field 'mItemAdView'", CommonShortCardAdView.class);
    // The setting view is found only for its click handler, so it is not cast and the fragment
    // gets no field for it; settingView is the only reference to it kept here.
    view = Utils.findRequiredView(source, R.id.main_setting, "method 'onClickItemView'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemView(p0);
      }
    });
  }

  /**
   * Reverses the constructor: clears every fragment field it set, then replaces each stored view's
   * listener and drops the reference.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // this.target is cleared before any other teardown, so a second call, even after a first one
    // failed partway, throws here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs later must check
    // them before use.
    target.mTopSpace = null;
    target.mMainTopBgView = null;
    target.mTopCleanView = null;
    target.buttonPermission = null;
    target.mPermissionPopup = null;
    target.mScrollView = null;
    target.mItemSpeedLarge = null;
    target.mItemVirusLarge = null;
    target.mItemCoolLarge = null;
    target.mItemBattery = null;
    target.mItemClean = null;
    target.mItemWechat = null;
    target.mItemVideo = null;
    target.mItemNotification = null;
    target.mItemDeepSpeed = null;
    target.mItemApp = null;
    target.mMainBottomDays = null;
    target.mAdView = null;
    target.mItemAdView = null;

    // Replacing the listener removes from each view the anonymous DebouncingOnClickListener that
    // holds the fragment; the stored field is then nulled so this binding keeps no view reachable.
    permissionView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    permissionView = null;
    speedLargeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    speedLargeView = null;
    virusLargeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    virusLargeView = null;
    coolLargeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    coolLargeView = null;
    batteryView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    batteryView = null;
    cleanView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    cleanView = null;
    wechatView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    wechatView = null;
    videoView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    videoView = null;
    notificationView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    notificationView = null;
    deepSpeedView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    deepSpeedView = null;
    appView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    appView = null;
    settingView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    settingView = null;
  }
}
