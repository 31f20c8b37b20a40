/*
 * Base for the app's dialogs: it applies the shared dialog theme, keeps the context, and wraps
 * show and dismiss so their exceptions are printed instead of thrown. Subclasses wire their
 * buttons through the one-method DialogCallback.
 */
package com.jalrivio.power.clean.cache.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatDialog;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.util.ClassTag;

public class BaseDialog extends AppCompatDialog {

    protected Context context;
    protected ClassTag logger = ClassTag.forClass(getClass());

    public BaseDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        // Showing on a finishing Activity would fail, so the call is skipped. A repeat show while
        // the dialog is visible is also ignored.
        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (isShowing()) {
            return;
        }
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-method callback used both for button actions and for telling callers that the user
     * confirmed.
     */
    public interface DialogCallback {

       public void onConfirm();
    }
}
