/*
 * Shows a reminder that a cleaning, privacy-security or battery task is unfinished, with an icon,
 * a red amount in the title and two action buttons. The constructor inflates and binds the layout,
 * sizes the window and turns off outside-tap cancelling. The caller then chooses the content with
 * showPrompt and sets listener. The close button only dismisses, while the negative and positive
 * buttons dismiss and then call the matching PleaseDialogListener method.
 */
package com.jalrivio.power.clean.cache.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;

public class PleaseDialog extends BaseDialog {
    @BindView(R.id.dialog_common_icon)
    public ImageView ivIcon;
    @BindView(R.id.dialog_common_title)
    public TextView tvTitle;
    @BindView(R.id.dialog_common_content)
    public TextView tvContent;
    @BindView(R.id.dialog_common_negative_button)
    public Button buttonNegative;
    @BindView(R.id.dialog_common_positive_button)
    public Button buttonPositive;


    /**
     * Read at click time. It may stay null, in which case the buttons only dismiss.
     */
    public PleaseDialogListener listener;
    private Context context2;

    public PleaseDialog(Context context) {
        super(context);
        this.context2 = context;
        setContentView(R.layout.dialog_please);
        ButterKnife.bind(this);

        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = DensityUtil.getScreenWidth(context);
        int dialogMargin = DensityUtil.dip2px(context, 30.0F);
        params.width = screenWidth - dialogMargin * 2;
        window.setAttributes(params);
        // Outside taps are ignored, so the buttons are how this class closes itself.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 0 cleanType
     * 1 securityType
     * 2 battery
     */
    public final void showPrompt(int type, String more) {
        // type selects the icon, title suffix, content and positive-button text, while the cancel
        // text is the same in every case. Any other type leaves the views as the layout defines
        // them.
        switch (type) {
            case 0:
                ivIcon.setImageResource(R.drawable.ic_popup_view_clean);
                // more is placed inside a red font tag ahead of a fixed suffix. For example, more
                // = "1.2GB" gives a title whose amount 1.2GB is shown in red.
                Spanned spanned = Html.fromHtml("<font color='#FF0000'>" + more + "</font> 垃圾未清理");
                tvTitle.setText(spanned);
                tvContent.setText(R.string.please_clean_content);
                buttonNegative.setText(R.string.virus_repair_cancel);
                buttonPositive.setText(R.string.please_clean_continue);
                break;
            case 1:
                ivIcon.setImageResource(R.drawable.ic_popup_view_virus);
                spanned = Html.fromHtml("<font color='#FF0000'>" + more + "</font> 隐私安全未修复");
                tvTitle.setText(spanned);
                tvContent.setText(R.string.please_virus_content);
                buttonNegative.setText(R.string.virus_repair_cancel);
                buttonPositive.setText(R.string.please_virus_fix);
                break;
            case 2:
                ivIcon.setImageResource(R.drawable.ic_popup_view_cpu);
                spanned = Html.fromHtml("<font color='#FF0000'>" + more + "</font> 耗电程序未清理");
                tvTitle.setText(spanned);
                tvContent.setText(R.string.please_battery_content);
                buttonNegative.setText(R.string.virus_repair_cancel);
                buttonPositive.setText(R.string.please_battery_fix);
                break;
            default:
                break;

        }

    }

    @OnClick({R.id.dialog_common_close, R.id.dialog_common_negative_button, R.id.dialog_common_positive_button})
    public void onClick(View view) {
        int id = view.getId();
        // Close is handled outside the switch because it calls no listener.
        if (id == R.id.dialog_common_close) {
            dismiss();
        } else {
            switch (id) {
                case R.id.dialog_common_negative_button:
                    // Each button dismisses before its callback, so the dialog closes even when
                    // listener is null.
                    dismiss();
                    if (listener != null) {
                        listener.onNegativeClick();
                    }
                    break;
                case R.id.dialog_common_positive_button:
                    dismiss();
                    if (listener != null) {
                        listener.onPositiveClick();
                    }
                    break;
            }

        }
    }

    /**
     * onNegativeClick follows the cancel button and onPositiveClick the action button, each after
     * the dialog has been dismissed.
     */
    public interface PleaseDialogListener {
        void onPositiveClick();

        void onNegativeClick();
    }

}
