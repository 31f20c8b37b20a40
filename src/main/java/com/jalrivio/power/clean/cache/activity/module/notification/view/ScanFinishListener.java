/*
 * Runs when the notification scan finishes and moves the NotificationCleanView on from its scan
 * state. If no notifications were found, it stops the ripple scan, fades out the ripple and number
 * views over 300 ms, and hands off to CleanFinishAnimListener. Otherwise it reveals the
 * notification list and the speed button and slides the number view into the placeholder slot. It
 * then hands off to EnableCleanListener. It writes topOffset, which ScanResultCallback later reads
 * to move the number view back.
 */
package com.jalrivio.power.clean.cache.activity.module.notification.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;

final class ScanFinishListener implements Task {

    private final NotificationCleanView cleanView;

    ScanFinishListener(NotificationCleanView cleanView) {
        this.cleanView = cleanView;
    }

    @Override
    public void execute() {
        // Skips all work once the view has no context, since the dp conversion below needs one.
        if (cleanView.getContext() == null) {
            return;
        }
        // 显示为空
        if (cleanView.notifications.size() == 0) {
            cleanView.mRippleScanView.stopScan();
            ObjectAnimator animator_01 = ObjectAnimator.ofFloat(cleanView.mRippleScanView, "alpha", 1f, 0f);
            ObjectAnimator animator_02 = ObjectAnimator.ofFloat(cleanView.mNumberScanView, "alpha", 1f, 0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(300);
            animatorSet.play(animator_01).with(animator_02);

            animatorSet.addListener(new CleanFinishAnimListener(cleanView));
            animatorSet.start();
            return;
        }

        cleanView.mRippleScanView.stopScan();
        // 显示通知view，底部view和数字
        cleanView.mNotificationContentView.setVisibility(View.VISIBLE);
        // Made visible but transparent so animator_03 can fade it in from 0.
        cleanView.mNotificationContentView.setAlpha(0);

        cleanView.mSpeedNow.setVisibility(View.VISIBLE);
        cleanView.mSpeedNow.setAlpha(0);
        cleanView.notification_content_number.setText(R.string.can_clean_notification);
        // 计算要移动的高度
        float start_value_y = cleanView.mSpeedPlaceHolderTop.getY();
        float height_y = cleanView.mSpeedPlaceHolderTop.getHeight();
        cleanView.topOffset = cleanView.mNumberScanView.getY();// 保存原始位置
        float numberHeight = cleanView.mNumberScanView.getHeight();
        // Start y for the list's slide: 50 dp below the number view's bottom, e.g. topOffset 200
        // px, height 100 px and 50 dp at density 2 give 400 px.
        float number_off_set_y = cleanView.topOffset + numberHeight + DensityUtil.dp(cleanView.getContext(), 50f);

        // Centres the number view in the placeholder: a 200 px slot at y 40 and a 100 px view give
        // 40 + 50 = 90.
        ObjectAnimator animator_01 = ObjectAnimator.ofFloat(cleanView.mNumberScanView, "y", cleanView.topOffset, start_value_y + (height_y - numberHeight) / 2f);
        ObjectAnimator animator_02 = ObjectAnimator.ofFloat(cleanView.mNotificationContentView, "y", number_off_set_y, cleanView.mNotificationContentView.getY());
        ObjectAnimator animator_03 = ObjectAnimator.ofFloat(cleanView.mNotificationContentView, "alpha", 0f, 1f);
        ObjectAnimator animator_04 = ObjectAnimator.ofFloat(cleanView.mRippleScanView, "alpha", 1f, 0f);
        ObjectAnimator animator_05 = ObjectAnimator.ofFloat(cleanView.mSpeedNow, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(300);
        animatorSet.play(animator_01).with(animator_02).with(animator_03).with(animator_04).with(animator_05);

        animatorSet.addListener(new EnableCleanListener(cleanView));
        animatorSet.start();
    }
}
