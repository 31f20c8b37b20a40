/*
 * Shows an alert with a title, content text, a positive button and an optional negative button,
 * bound through ButterKnife. The constructor inflates the layout, binds the views, clears the
 * window background and sizes the window. Callers then set text and callbacks through the setters
 * before showing the dialog. Either button dismisses the dialog first and then runs its stored
 * DialogCallback, if one was set.
 */
package com.jalrivio.power.clean.cache.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;

public class CommonAlertDialog extends BaseDialog {

    @BindView(R.id.dialog_common_title)
    public TextView tvTitle;
    @BindView(R.id.dialog_common_content)
    public TextView tvContent;
    @BindView(R.id.dialog_common_negative_button)
    public Button buttonNegative;
    @BindView(R.id.dialog_common_positive_button)
    public Button buttonPositive;


    private DialogCallback negativeListener;
    private DialogCallback positiveListener;

    public CommonAlertDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_common_alert);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        // Colour 0 makes the window background transparent, so only the inflated layout's own
        // background is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = DensityUtil.getScreenWidth(context);
        int dialogMargin = DensityUtil.dip2px(context, 30.0F);
        // The width leaves a 30dp margin on each side. For example, if dip2px yields 90px for 30dp
        // on a 1080px-wide screen, the width is 1080 - 90*2 = 900px.
        params.width = screenWidth - dialogMargin * 2;
        window.setAttributes(params);
        // The negative button starts hidden, and only setNegativeButton makes it visible, so a
        // dialog without that call shows a single button.
        buttonNegative.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    @Override
    public void setTitle(int titleRes) {
        tvTitle.setText(titleRes);
    }

    public final void setContent(CharSequence content) {
        tvContent.setText(content);
    }


    public final void setNegativeButton(String text, DialogCallback callback) {
        buttonNegative.setText(text);
        this.negativeListener = callback;
        buttonNegative.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setNegativeButton, this does not touch visibility, because nothing in this class
     * hides the positive button.
     */
    public final void setPositiveButton(String text, DialogCallback callback) {
        buttonPositive.setText(text);
        this.positiveListener = callback;
    }

    @OnClick({R.id.dialog_common_negative_button, R.id.dialog_common_positive_button})
    public void onClick(View view) {
        // Dismissing before the switch means either button closes the dialog even when its
        // callback is null.
        dismiss();
        switch (view.getId()) {
            case R.id.dialog_common_negative_button:
                if (negativeListener != null) {
                    negativeListener.onConfirm();
                }
                break;
            case R.id.dialog_common_positive_button:
                if (positiveListener != null) {
                    positiveListener.onConfirm();
                }
                break;
        }

    }

}
