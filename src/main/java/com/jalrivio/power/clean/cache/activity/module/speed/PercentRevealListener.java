/*
 * When the preceding animation ends, fades in the scan-number and percent views, then runs the
 * main speed sequence from that fade's end: falling stars, a count-up to activity.totalCount, the
 * plane's airflow, and three jobs each delayed 3000 ms. Those jobs are the plane exit, the cloud
 * bounce and the bubbles, and the 3000 ms delay matches the 3000 ms count-up so all three start as
 * the counter finishes. All state is read from and written to the activity's views and fields. The
 * exit set's end calls showCleanResult(true), which hands control back to SpeedActivity.
 */
package com.jalrivio.power.clean.cache.activity.module.speed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.module.speed.view.SpeedPercentView;
import com.jalrivio.power.clean.cache.activity.module.speed.view.SpeedStarFallView;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;
import com.jalrivio.power.clean.cache.home.CleanRecord;

final class PercentRevealListener extends AnimatorListenerAdapter {

    final SpeedActivity activity;

    PercentRevealListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Analytics.trackEvent2(activity, "speed_click_action");
        // Made visible at alpha 0 so percentAlpha fades it in from nothing instead of it flashing
        // at full opacity first.
        activity.speedPercentView.setVisibility(View.VISIBLE);
        activity.speedPercentView.setAlpha(0f);
        // The end value is read from getY() before the animation starts, so the view slides up
        // from the screen bottom to its laid-out position.
        ObjectAnimator numberShowAnimation = ObjectAnimator.ofFloat(activity.numberScanView,
                "y", DensityUtil.getScreenHeight(activity), activity.numberScanView.getY());
        ObjectAnimator numberAlphaAnimation = ObjectAnimator.ofFloat(activity.numberScanView,
                "alpha", 0f, 1f);
        ObjectAnimator percentAlpha = ObjectAnimator.ofFloat(activity.speedPercentView,
                "alpha", 0f, 1f);

        AnimatorSet numberAnimatorSet = new AnimatorSet();
        numberAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        numberAnimatorSet.setDuration(500);
        // The set's 500 ms duration overrides each child's, so the slide and both fades finish
        // together.
        numberAnimatorSet.play(numberShowAnimation).with(numberAlphaAnimation).with(percentAlpha);
        numberAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Type 1 is the same key SpeedActivity.onCreate checks with isRecentlyCleaned(1)
                // to skip straight to the result on a later visit.
                CleanRecord.getInstance().recordCleanTime(1);
                activity.mStarFallView.setVisibility(View.VISIBLE);

                // 星星下落动画
                SpeedStarFallView starFallView = activity.mStarFallView;
                AnimatorSet starAnimatorSet = new AnimatorSet();
                AnimatorSet.Builder builder = null;
                // Each of the 100 stars gets a random scale in [0.3, 0.5), used for both alpha and
                // size: scale 0.4 gives a star 8 dp × 0.4 = 3.2 dp wide and 240 dp × 0.4 = 96 dp
                // tall, converted to px.
                for (int i = 0; i < 100; i++) {
                    Context context = starFallView.getContext();
                    int starWidth = DensityUtil.dp2px(context, 8f);
                    int starHeight = DensityUtil.dp2px(context, 240f);
                    int screenWidth = DensityUtil.getScreenWidth(context);
                    int screenHeight = DensityUtil.getScreenHeight(context);
                    float scale = (float) (Math.random() * 0.2f + 0.3f);
                    ImageView star = new ImageView(context);
                    star.setImageResource(R.drawable.speed_star);
                    star.setAlpha(scale);
                    int height = (int) (starHeight * scale);
                    starFallView.addView(star, new FrameLayout.LayoutParams((int) (starWidth * scale), height));
                    // Starting one star-height above the top edge makes each star enter from off
                    // screen.
                    float startY = -height;
                    star.setY(startY);
                    star.setX((int) (screenWidth * Math.random()));
                    ObjectAnimator starAnimator = ObjectAnimator.ofFloat(star,
                            "y", startY, (float) (screenHeight * (Math.random() * 0.2f + 1)) + height);
                    starAnimator.setDuration(500);
                    // Delay is 35 × (i + 1): the first star starts at 35 ms and the hundredth at
                    // 3500 ms, and each falls for 500 ms, so the shower lasts about four seconds.
                    starAnimator.setStartDelay(35 * i + 35);
                    // The first animator anchors the builder and the rest join with with(), so the
                    // stagger comes only from the per-star start delays.
                    if (builder == null) {
                        builder = starAnimatorSet.play(starAnimator);
                    } else {
                        builder.with(starAnimator);
                    }
                }
                starAnimatorSet.start();

                SpeedPercentView percentView = activity.speedPercentView;
                percentView.number_sum_tv.setText("/" + activity.totalCount);
                // The count runs from 0 to totalCount over 3000 ms, the same length used for the
                // later delays.
                percentView.numberAnimationView.animateIntRange(0, activity.totalCount, 3000L, null);

                ObjectAnimator planeAnimator = ObjectAnimator.ofFloat(activity.planeView,
                        "y", activity.planeView.getY(), -activity.planeView.getHeight());
                planeAnimator.setDuration(600);
                ObjectAnimator pathAnimatorY = ObjectAnimator.ofFloat(activity.ivPlanePath,
                        "scaleY", 1f, 0f);
                ObjectAnimator pathAnimatorAlpha = ObjectAnimator.ofFloat(activity.ivPlanePath,
                        "alpha", 1f, 0f);

                ObjectAnimator numberYAnimation = ObjectAnimator.ofFloat(activity.numberScanView,
                        "y", activity.numberScanView.getY(), DensityUtil.getScreenHeight(activity));
                ObjectAnimator percentYAnimation = ObjectAnimator.ofFloat(activity.speedPercentView,
                        "y", activity.speedPercentView.getY(), DensityUtil.getScreenHeight(activity));

                ObjectAnimator numberAlphaAnimation = ObjectAnimator.ofFloat(activity.numberScanView,
                        "alpha", 1f, 0f);
                ObjectAnimator percentAlphaAnimation = ObjectAnimator.ofFloat(activity.speedPercentView,
                        "alpha", 1f, 0f);

                // No duration is set on animatorSet itself, so children keep their own: plane 600
                // ms, path 800 ms, and the number and percent exits use ObjectAnimator's 300 ms
                // default.
                pathAnimatorAlpha.setDuration(800);
                pathAnimatorY.setDuration(800);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(planeAnimator).with(pathAnimatorAlpha).with(pathAnimatorY)
                        .with(numberYAnimation).with(numberAlphaAnimation)
                        .with(percentYAnimation).with(percentAlphaAnimation);
                animatorSet.setInterpolator(new AccelerateInterpolator());
                // Delayed 3000 ms so the exit starts as the count-up finishes.
                animatorSet.setStartDelay(3000);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        activity.showCleanResult(true);
                    }
                });
                animatorSet.start();

                // Rise distance in px is (screenHeight / 2 + planeHeight / 2 + 200) / 2; for a
                // 1920 px screen and a 400 px plane that is (960 + 200 + 200) / 2 = 680.
                float ivPlaneFly = ((float) DensityUtil.getScreenHeight(activity) / 2 + activity.planeView.getHeight() / 2f + 200) / 2f;
                float originY = activity.ivPlaneCloud.getY();
                ObjectAnimator cloudAnimatorY1 = ObjectAnimator.ofFloat(activity.ivPlaneCloud,
                        "y", originY, originY - ivPlaneFly);
                ObjectAnimator cloudAnimatorX1 = ObjectAnimator.ofFloat(activity.ivPlaneCloud,
                        "scaleX", 1f, 1.5f);
                ObjectAnimator cloudAnimatorY2 = ObjectAnimator.ofFloat(activity.ivPlaneCloud,
                        "scaleY", 1f, 1.5f);
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.play(cloudAnimatorY1).with(cloudAnimatorX1).with(cloudAnimatorY2);
                animatorSet1.setInterpolator(new DecelerateInterpolator());
                animatorSet1.setDuration(400);

                // 云要返回
                ObjectAnimator cloudAnimatorY2_1 = ObjectAnimator.ofFloat(activity.ivPlaneCloud,
                        "y", originY - ivPlaneFly, originY);
                ObjectAnimator cloudAnimatorY2_2 = ObjectAnimator.ofFloat(activity.ivPlaneCloud,
                        "scaleY", 1.5f, 0.5f);
                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet2.play(cloudAnimatorY2_1).with(cloudAnimatorY2_2);
                animatorSet2.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet2.setDuration(600);

                AnimatorSet cloudAnimatorSet = new AnimatorSet();
                // after() runs the phases in order: a 400 ms rise, then a 600 ms return, the whole
                // sequence delayed 3000 ms.
                cloudAnimatorSet.play(animatorSet2).after(animatorSet1);
                cloudAnimatorSet.setStartDelay(3000);
                cloudAnimatorSet.start();

                // The airflow starts at once, together with the count-up, not with the delayed
                // exit.
                activity.planeView.showAirflow();

                // Posting with a 3000 ms delay starts the bubbles together with the plane exit and
                // cloud bounce.
                activity.bubbleView.postDelayed(new StartBubbleRunnable(activity), 3000);
            }
        });
        numberAnimatorSet.start();
    }
}
