/*
 * Fills PermissionDialog's six view fields from the source view and sends confirm-button clicks to
 * onClickConfirm through a debouncing listener. Only the confirm button gets a listener here; the
 * agree area is bound as a plain view field. unbind can run only once: it clears the fields,
 * replaces the confirm button's listener and forgets the button. A second call throws
 * IllegalStateException.
 */
package com.jalrivio.power.clean.cache.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.tendcloud.dot.DotOnclickListener;

public class PermissionDialog_ViewBinding implements Unbinder {
    private PermissionDialog target;

    /**
     * Keeps the confirm button so unbind can reset its listener after the target's field has been
     * nulled.
     */
    private View view2131230890;

    public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.dialog_permission_content, "field 'tvContent'", TextView.class);
        // Looking up the plain View before casting lets one reference serve the field, the stored
        // button and the listener.
        view = Utils.findRequiredView(source, R.id.dialog_permission_confirm, "field 'buttonConfirm' and method 'onClickConfirm'");
        target.buttonConfirm = Utils.castView(view, R.id.dialog_permission_confirm, "field 'buttonConfirm'", Button.class);
        view2131230890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickConfirm(clickedView);
            }
        });
        // Every id here is required and throws if missing, so the layout must contain the terms
        // views even for showings where the terms section stays hidden.
        target.layoutTerms = Utils.findRequiredView(source, R.id.dialog_permission_term_layout, "field 'layoutTerms'");
        target.tvTermContent = Utils.findRequiredViewAsType(source, R.id.dialog_permission_term_content, "field 'tvTermContent'", TextView.class);
        target.ivTermChoose = Utils.findRequiredViewAsType(source, R.id.dialog_permission_term_choose, "field 'ivTermChoose'", ImageView.class);
        target.viewTermAgreeLayout = Utils.findRequiredView(source, R.id.dialog_permission_term_agree_layout, "field 'viewTermAgreeLayout'");
    }

    @Override
    public void unbind() {
        PermissionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.buttonConfirm = null;
        target.layoutTerms = null;
        target.tvTermContent = null;
        target.ivTermChoose = null;
        target.viewTermAgreeLayout = null;

        view2131230890.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view2131230890 = null;
    }
}
