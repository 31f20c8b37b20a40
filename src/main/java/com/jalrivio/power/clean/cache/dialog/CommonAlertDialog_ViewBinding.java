/*
 * Binds CommonAlertDialog's title, content and two button fields from the source view, and routes
 * clicks on both buttons to the dialog's onClick through debouncing listeners. unbind can run only
 * once: it nulls the target's fields, replaces both button listeners and drops its own references.
 * A second call throws IllegalStateException. The two View fields keep the buttons so their
 * listeners can still be reset after the target's fields are cleared.
 */
package com.jalrivio.power.clean.cache.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.tendcloud.dot.DotOnclickListener;

public class CommonAlertDialog_ViewBinding implements Unbinder {
    private CommonAlertDialog target;

    private View view2131230887;

    private View view2131230888;

    public CommonAlertDialog_ViewBinding(final CommonAlertDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_common_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.dialog_common_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_common_negative_button, "field 'buttonNegative' and method 'onClick'");
        target.buttonNegative = Utils.castView(view, R.id.dialog_common_negative_button, "field 'buttonNegative'", Button.class);
        view2131230887 = view;
        // The debouncing listener ignores a click that arrives while an earlier click is still
        // pending, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_common_positive_button, "field 'buttonPositive' and method 'onClick'");
        target.buttonPositive = Utils.castView(view, R.id.dialog_common_positive_button, "field 'buttonPositive'", Button.class);
        view2131230888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CommonAlertDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.buttonNegative = null;
        target.buttonPositive = null;

        // This replaces the debouncing listener, which captured the dialog, with the listener
        // DotOnclickListener returns for null.
        view2131230887.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view2131230887 = null;
        view2131230888.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view2131230888 = null;
    }
}
