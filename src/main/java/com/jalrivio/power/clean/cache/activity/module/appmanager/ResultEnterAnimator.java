/*
 * On dialog confirmation, swaps the app manager screen from its content to the cleaning display.
 * Over 500 ms it raises the number view from the screen bottom while fading it in, sinks the
 * content and ad views off the bottom while fading them out, and fades in the ripple and circle
 * views. Ads are preloaded, and the selected files are deleted straight after start() returns, so
 * deletion runs alongside the animation.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalrivio.power.clean.cache.common.util.DensityUtil;
import com.jalrivio.power.clean.cache.dialog.BaseDialog;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;

final class ResultEnterAnimator implements BaseDialog.DialogCallback {

    private final AppManagerActivity activity;

    @Override
    public final void onConfirm() {
        // The screen height serves as the off-screen y for views entering and leaving.
        float screenHeight = DensityUtil.getScreenHeight(activity);
        // 数字控件动画
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(activity.numberScanView, "y", screenHeight, activity.numberScanView.getY());
        // 数字控件淡现
        ObjectAnimator numberAlpha = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", 0f, 1f);
        // 内容控件收缩
        ObjectAnimator appContentViewY = ObjectAnimator.ofFloat(activity.app_content_view, "y", activity.app_content_view.getY(), screenHeight);
        ObjectAnimator appContentViewAlpha = ObjectAnimator.ofFloat(activity.app_content_view, "alpha", 1f, 0f);
        // 广告控件收缩
        ObjectAnimator adViewY = ObjectAnimator.ofFloat(activity.adView, "y", activity.adView.getY(), screenHeight);
        ObjectAnimator adViewAlpha = ObjectAnimator.ofFloat(activity.adView, "alpha", 1f, 0f);
        // 光效淡现
        ObjectAnimator rippleAlpha = ObjectAnimator.ofFloat(activity.ripple_scan_view, "alpha", 0f, 1f);
        // 圈圈淡现
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(activity.circle_shrink, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.play(translationYAnim)
                .with(numberAlpha)
                .with(appContentViewY)
                .with(appContentViewAlpha)
                .with(adViewY)
                .with(adViewAlpha)
                .with(rippleAlpha)
                .with(alphaAnim);
        // Attached before start() so that the listener also receives the set's start callback.
        animatorSet.addListener(new ShrinkStartListener(activity));
        animatorSet.start();

        CleanResultView.loadAds();

        // 删除文件
        activity.deleteSelectedFiles();
    }

    ResultEnterAnimator(final AppManagerActivity activity) {
        this.activity = activity;
    }

}
