/*
 * Binds NotificationCleanView's fields to child views by id and wires its two click handlers;
 * ButterKnife.bind finds this class by the target's name. Each lookup throws if the id is missing
 * or the view has the wrong type, and the description strings name the field for that error. The
 * clicked views are kept so unbind can detach their listeners. After unbind, all bound fields on
 * the target are null, so the view must not be used for UI work after that.
 */
package com.jalrivio.power.clean.cache.activity.module.notification.view;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.module.battery.view.CircleShrinkView;
import com.jalrivio.power.clean.cache.activity.module.battery.view.WaterRippleScanView;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.ResultPopupAdView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;
import com.tendcloud.dot.DotOnclickListener;

public class NotificationCleanView_ViewBinding implements Unbinder {
    private NotificationCleanView target;

    /**
     * Held only so unbind can replace the click listeners on these two views.
     */
    private View viewAllSelect;
    private View viewSpeedNow;

    public NotificationCleanView_ViewBinding(final NotificationCleanView target, View source) {
        this.target = target;

        View view;
        target.mCircleShrink = Utils.findRequiredViewAsType(source, R.id.circle_shrink, "field 'mCircleShrink'", CircleShrinkView.class);
        target.mNumberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'mNumberScanView'", NumberScanView.class);
        target.mRippleScanView = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'mRippleScanView'", WaterRippleScanView.class);
        target.mNotificationContentTitle = Utils.findRequiredViewAsType(source, R.id.notification_content_title, "field 'mNotificationContentTitle'", TextView.class);
        target.notification_content_number = Utils.findRequiredViewAsType(source, R.id.notification_content_number, "field 'notification_content_number'", TextView.class);
        target.mNotificationContentList = Utils.findRequiredViewAsType(source, R.id.notification_content_list, "field 'mNotificationContentList'", RecyclerView.class);
        target.mNotificationContentView = Utils.findRequiredViewAsType(source, R.id.notification_content_view, "field 'mNotificationContentView'", LinearLayout.class);
        target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
        // The same view serves as both the mSpeedNow field and the click source, so it is looked
        // up once and then cast.
        view = Utils.findRequiredView(source, R.id.speed_now, "field 'mSpeedNow' and method 'onClickSpeedNow'");
        target.mSpeedNow = Utils.castView(view, R.id.speed_now, "field 'mSpeedNow'", Button.class);
        viewSpeedNow = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to
        // onClickSpeedNow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSpeedNow();
            }
        });
        target.mSpeedPlaceHolderTop = Utils.findRequiredView(source, R.id.speed_place_holder_top, "field 'mSpeedPlaceHolderTop'");
        target.item_clean_app_selected = Utils.findRequiredViewAsType(source, R.id.item_clean_app_selected, "field 'item_clean_app_selected'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.all_select_view, "field 'all_select_view' and method 'onClickAllSelect'");
        target.all_select_view = Utils.castView(view, R.id.all_select_view, "field 'all_select_view'", ConstraintLayout.class);
        viewAllSelect = view;
        // Forwards debounced clicks on the all-select row to onClickAllSelect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllSelect();
            }
        });
        target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
    }

    @Override
    public void unbind() {
        NotificationCleanView target = this.target;
        // A second unbind fails fast, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first marks this binding as used even if a later line throws.
            this.target = null;

            target.mCircleShrink = null;
            target.mNumberScanView = null;
            target.mRippleScanView = null;
            target.mNotificationContentTitle = null;
            target.notification_content_number = null;
            target.mNotificationContentList = null;
            target.mNotificationContentView = null;
            target.mCleanSuccessView = null;
            target.mSpeedNow = null;
            target.mSpeedPlaceHolderTop = null;
            target.item_clean_app_selected = null;
            target.all_select_view = null;
            target.mResultPopupAdView = null;

            // Replaces the click listener with the one DotOnclickListener returns for null, so the
            // old handler no longer holds the target.
            viewSpeedNow.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
            this.viewSpeedNow = null;

            viewAllSelect.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
            this.viewAllSelect = null;

        }
    }
}
