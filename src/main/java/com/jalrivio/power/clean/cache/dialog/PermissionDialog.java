/*
 * Shows the permission request prompt. On its first showing it also shows an optional terms
 * section with clickable agreement and privacy links and an agree toggle. A show counter read from
 * MMKV decides which variant the constructor builds. onClickConfirm increments that counter,
 * stores and logs the terms choice on the first showing, then reports the count to the
 * PermissionDialogListener. termsAgreed and updateTermIcon are package-visible rather than
 * private.
 */
package com.jalrivio.power.clean.cache.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;
import com.jalrivio.power.clean.cache.common.util.ToastUtils;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.tencent.mmkv.MMKV;
import com.tendcloud.dot.DotOnclickListener;

import java.util.HashMap;
import java.util.Map;

public class PermissionDialog extends BaseDialog {

    @BindView(R.id.dialog_permission_content)
    public TextView tvContent;
    @BindView(R.id.dialog_permission_confirm)
    public Button buttonConfirm;

    @BindView(R.id.dialog_permission_term_layout)
    public View layoutTerms;
    @BindView(R.id.dialog_permission_term_content)
    public TextView tvTermContent;
    @BindView(R.id.dialog_permission_term_choose)
    public ImageView ivTermChoose;
    @BindView(R.id.dialog_permission_term_agree_layout)
    public View viewTermAgreeLayout;

    /**
     * Holds one more than the number of earlier confirms. It is read in the constructor and
     * written back incremented in onClickConfirm.
     */
    public int showCount;

    /**
     * Defaults to agreed. The constructor turns it off only on a first showing while the config is
     * expired.
     */
    boolean termsAgreed = true;

    public PermissionDialog(Context context) {
        super(context);
        // Kept so that the toast and analytics calls in onClickConfirm, which run after
        // construction, have a context.
        dialogContext = context;
        setContentView(R.layout.dialog_permission);
        ButterKnife.bind(this);

        // A missing key defaults to 1, so the first run takes the first-showing branch. After one
        // confirm the stored value is 2, and later dialogs use the shorter text.
        showCount = MMKV.defaultMMKV().decodeInt("qlql_permission_dialog_show_time", 1);
        final String appName = context.getString(R.string.app_name);
        if (showCount <= 1) {
            if (ConfigManager.getInstance().isConfigExpired()) {
                termsAgreed = false;
            } else {
                termsAgreed = true;
            }


            // The first-showing text asks for storage, device info (phone) and location. The later
            // text in the else branch drops location.
            String html = String.format("%s需要获取<font color='#2979FF'>存储空间</font>、<font color='#2979FF'>设备信息（电话）</font>和<font color='#2979FF'>地理位置</font>权限，用于帮助您释放手机空间，保障手机顺畅与设备安全。", appName);
            tvContent.setText(Html.fromHtml(html));

            // The terms section is shown only when AppConfig reports the start page as disabled;
            // otherwise it stays hidden.
            if (!AppConfig.getInstance().isStartPageEnabled()) {
                layoutTerms.setVisibility(View.VISIBLE);

                final String term1 = "在您使用前，请仔细阅读";
                final String term2 = "《使用协议》";
                final String conjunction = "和";
                final String term3 = "《隐私政策》";
                final String term4 = "，开始使用代表您已阅读并同意。";
                final String sourceStr = term1 + term2 + conjunction + term3 + term4;
                final int linkColor = Color.parseColor("#801A1A1A");
                // Span offsets come from the piece lengths. term1 has 11 chars, so term2 covers
                // 11..17, and term3 starts at 11 + 6 + 1 = 18 and covers 18..24.
                final int term2Start = term1.length();
                final int term3Start = term2Start + term2.length() + conjunction.length();
                final SpannableString spannableString = new SpannableString(sourceStr);
                // The listener field is read at click time, so a listener assigned after
                // construction still receives the link clicks.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onUserAgreementClick();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(linkColor);
                    }
                }, term2Start, term2Start + term2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onPrivacyClick();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(linkColor);
                    }
                }, term3Start, term3Start + term3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the ClickableSpans would show their colour but not
                // receive taps.
                tvTermContent.setMovementMethod(new LinkMovementMethod());
                tvTermContent.setText(spannableString);
            } else {
                layoutTerms.setVisibility(View.GONE);
            }

            // This listener is set on every first showing, whether or not the terms section is
            // visible.
            viewTermAgreeLayout.setOnClickListener(DotOnclickListener.getDotOnclickListener(new PermissionClickListener(this)));
            // Draws the toggle image for the initial termsAgreed value.
            updateTermIcon();
        } else {
            String html = String.format("%s需要获取<font color='#2979FF'>存储空间</font>和<font color='#2979FF'>设备信息（电话）</font>权限，用于帮助您释放手机空间，保障手机顺畅与设备安全。", appName);
            tvContent.setText(Html.fromHtml(html));
            // Later showings have no terms toggle, so termsAgreed keeps its default of true and
            // confirm is never blocked.
            layoutTerms.setVisibility(View.GONE);
        }

        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = DensityUtil.getScreenWidth(context);
        int dialogMargin = DensityUtil.dip2px(context, 30.0F);
        params.width = screenWidth - dialogMargin * 2;
        window.setAttributes(params);
        // Taps outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
    }

    private Context dialogContext;
    public PermissionDialogListener listener;

    public interface PermissionDialogListener {
        void onConfirm(int showCount);

        void onUserAgreementClick();

        void onPrivacyClick();
    }

    /**
     * An empty override, so the back key does not close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.dialog_permission_confirm})
    public void onClickConfirm(View view) {
        int id = view.getId();
        if (id == R.id.dialog_permission_confirm) {
            // Expiry is checked again here. Confirm is blocked only while the config is expired
            // and the toggle is off; in that case a toast appears and the dialog stays open.
            if (ConfigManager.getInstance().isConfigExpired() && !termsAgreed) {
                ToastUtils.showToastResId(dialogContext, R.string.permission_terms_agree);
                return;
            }

            dismiss();
            // The counter is incremented on every successful confirm, so the next dialog built
            // takes the later-showing branch.
            MMKV.defaultMMKV().encode("qlql_permission_dialog_show_time", showCount + 1);
            if (showCount <= 1) {
                // The terms choice and its analytics event are recorded only on the first showing,
                // the only one that can show the toggle.
                MMKV.defaultMMKV().encode("qlql_permission_term_agree", termsAgreed);

                Map<String, String> map = new HashMap<>();
                if (termsAgreed) {
                    map.put("result", "agree");
                } else {
                    map.put("result", "reject");
                }
                Analytics.trackEventWithParams(dialogContext, "home_term_agree", map);
            }

            if (listener != null) {
                // Passes the count read before the increment, so the listener receives 1 on the
                // first confirm.
                listener.onConfirm(showCount);
            }
        }
    }

    /**
     * Mirrors termsAgreed in the toggle image. The image does not follow later changes to
     * termsAgreed unless this is called again.
     */
    final void updateTermIcon() {
        if (termsAgreed) {
            ivTermChoose.setImageResource(R.drawable.permission_dialog_term_agree);
        } else {
            ivTermChoose.setImageResource(R.drawable.permission_dialog_term_disagree);
        }
    }

}
