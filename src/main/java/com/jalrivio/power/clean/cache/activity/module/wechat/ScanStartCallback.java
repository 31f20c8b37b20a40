/*
 * Drives the WeChat cleaning phase of the screen. It records a clean time and switches the ripple
 * view to its cleaning state. It fills the shrink view with ten file-type icons and starts that
 * view. The number view then counts up to totalSize over 5000 ms, with a Task that fades the three
 * scan views out together in 500 ms and then titles, shows and hooks the success view to
 * AdFlowCallback. Deletion of a non-empty junkItems list starts at the end of execute on the app
 * executor, without waiting for any of these animations.
 */
package com.jalrivio.power.clean.cache.activity.module.wechat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.activity.module.battery.view.CircleShrinkView;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;
import com.jalrivio.power.clean.cache.home.CleanRecord;
import com.jalrivio.power.clean.cache.home.AppIdentity;
import com.jalrivio.power.clean.cache.scan.WeChatFileScanner;
import com.jalrivio.power.clean.cache.model.CacheCategory;

import java.util.List;

final class ScanStartCallback implements Task {
    private final CleanWechatActivity activity;

    @Override
    public void execute() {
        CleanWechatActivity activity = ScanStartCallback.this.activity;
        CleanRecord.getInstance().recordCleanTime(5);
        activity.ripple_scan_view.playFadeOut();
        activity.ripple_scan_view.playCleaning();
        CircleShrinkView circleShrink = activity.circle_shrink;
        // Eight drawables indexed modulo 8 below, so icons 0 to 7 use each once and icons 8 and 9
        // reuse the photo and video drawables.
        int[] iconRes = {
                R.drawable.ic_wechat_anim_photo,
                R.drawable.ic_wechat_anim_video,
                R.drawable.ic_wechat_anim_music,
                R.drawable.ic_wechat_anim_record,
                R.drawable.ic_wechat_anim_x,
                R.drawable.ic_wechat_anim_word,
                R.drawable.ic_wechat_anim_wps,
                R.drawable.ic_wechat_anim_link
        };
        // Ten hidden icons cycling through the drawables, placed centred 80dp above the middle
        for (int i = 0; i < 10; i++) {
            // ShrinkIconView is an inner class, so each icon is created through the circleShrink
            // instance.
            CircleShrinkView.ShrinkIconView icon = circleShrink.new ShrinkIconView(circleShrink.context);
            icon.setImageResource(iconRes[i % 8]);
            icon.setAlpha(0.0F);
            circleShrink.addView(icon, new FrameLayout.LayoutParams(circleShrink.iconWidth, circleShrink.iconHeight));
            // Worked example: with viewHeight 1000, iconHeight 100 and 80dp converting to 240px,
            // the icon's top sits at 500 - 50 - 240 = 210.
            icon.setY(circleShrink.viewHeight / 2.0F - circleShrink.iconHeight / 2.0F - DensityUtil.dp2px(circleShrink.context, 80.0F));
            icon.setX(circleShrink.viewWidth / 2 - circleShrink.iconWidth / 2);
            // The shrink view's icons array must have room for indices 0 to 9, or this store
            // throws.
            circleShrink.icons[i] = icon;
        }
        activity.circle_shrink.startAnimation();
        activity.numberScanView.setState(R.string.junk_file_cleanning);
        // The Task passed here fades the scan views and then sets up the success view.
        activity.numberScanView.animateFloatTo(
                activity.totalSize,
                5000L,
                new Task() {
                    @Override
                    public void execute() {
                        activity.circle_shrink.running = true;
                        ObjectAnimator numberAlpha = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", 1.0F, 0.0F);
                        ObjectAnimator shrinkAlpha = ObjectAnimator.ofFloat(activity.circle_shrink, "alpha", 1.0F, 0.0F);
                        ObjectAnimator rippleAlpha = ObjectAnimator.ofFloat(activity.ripple_scan_view, "alpha", 1.0F, 0.0F);
                        AnimatorSet set = new AnimatorSet();
                        set.setInterpolator(new AccelerateDecelerateInterpolator());
                        set.setDuration(500L);
                        // All three fades share the set's 500 ms duration and interpolator, so
                        // they start and end together.
                        set.play(numberAlpha).with(shrinkAlpha).with(rippleAlpha);
                        set.start();
                        // The end event arrives on a later animation frame, so a listener added
                        // right after start() still receives it.
                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // totalSize is split into a display number and a unit here to
                                // build the success title.
                                FileSizeFormatter.FormattedSize splitSize = FileSizeFormatter.splitSize(activity.totalSize);
                                // A total whose number text is "0" gets the plain success title;
                                // otherwise the number and unit fill the detail string's two
                                // format arguments in that order.
                                if ("0".equals(splitSize.number)) {
                                    activity.mCleanSuccessView.setTitle(R.string.wechat_result_success);
                                } else {
                                    activity.mCleanSuccessView.setTitle(activity.getString(R.string.wechat_result_success_detail, splitSize.number, splitSize.unit));
                                }
                                activity.mCleanSuccessView.setVisibility(View.VISIBLE);
                                // Once the success view finishes, control moves to AdFlowCallback
                                // for the popup ad and result flow.
                                activity.mCleanSuccessView.setOnFinishListener(new AdFlowCallback(activity));
                            }
                        });
                    }
                }
        );
        if (activity.junkItems != null) {
            WeChatFileScanner scanner = WeChatFileScanner.getInstance();
            List<CacheCategory> items = activity.junkItems;
            // An empty list just returns; nothing follows in execute, so no other step is skipped.
            if (items == null || items.size() == 0) {
                return;
            }
            // DeleteTask is an inner class of the scanner singleton and is run on the executor
            // from AppIdentity with an empty parameter array.
            scanner.new DeleteTask(items).executeOnExecutor(AppIdentity.getInstance().getExecutor(), new Void[0]);
        }
    }

    ScanStartCallback(CleanWechatActivity activity) {
        this.activity = activity;
    }
}
