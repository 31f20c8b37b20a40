package com.jalrivio.power.clean.cache.activity.module.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.FileUtil;
import com.jalrivio.power.clean.cache.home.CleanRecord;
import com.jalrivio.power.clean.cache.scan.WeChatCleaner;
import com.jalrivio.power.clean.cache.model.ListItem;

import java.io.File;

final class CleanVideoStartListener implements Task {

    private final CleanVideoActivity activity;

    CleanVideoStartListener(CleanVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        final CleanVideoActivity act = activity;
        // cleanFiles may still be null here; it is also checked before deleting below.
        act.circle_shrink.setShrinkIcon(act.cleanFiles);
        CleanRecord.getInstance().recordCleanTime(6);
        act.ripple_scan_view.playFadeOut();
        act.ripple_scan_view.playCleaning();
        act.circle_shrink.startAnimation();
        act.numberScanView.setState(R.string.video_cleaning);
        // Counts the displayed size down from totalSize to 0 over 5 seconds, then moves and fades
        // the number, circle and ripple.
        act.numberScanView.animateIntRange((int) act.totalSize, 0, 5000L, new Task() {
                    @Override
                    public void execute() {
                        act.circle_shrink.running = true;
                        ObjectAnimator translateY = ObjectAnimator.ofFloat(act.numberScanView, "y", act.numberScanView.getY(), act.numberScanEndY);
                        ObjectAnimator hideCircle = ObjectAnimator.ofFloat(act.circle_shrink, "alpha", 1f, 0f);
                        ObjectAnimator hideRipple = ObjectAnimator.ofFloat(act.ripple_scan_view, "alpha", 1f, 0f);
                        ObjectAnimator hideNumber = ObjectAnimator.ofFloat(act.numberScanView, "alpha", 1f, 0f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.setDuration(500L);
                        animatorSet.play(translateY).with(hideNumber).with(hideCircle).with(hideRipple);
                        // The listener is added after start; it still gets the end event because
                        // the set runs on later frames.
                        animatorSet.start();
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        FileSizeFormatter.FormattedSize size = FileSizeFormatter.splitSize(act.totalSize);
                                        if ("0".equals(size.number)) {
                                            act.mCleanSuccessView.setTitle(R.string.clean_finish);
                                        } else {
                                            act.mCleanSuccessView.setTitle(act.getString(R.string.video_clean_done, size.number, size.unit));
                                        }
                                        // The success view is shown only after the fade ends, with
                                        // the ad-and-result flow wired to its close action.
                                        act.mCleanSuccessView.setVisibility(View.VISIBLE);
                                        act.mCleanSuccessView.setOnCloseAction(new CleanVideoAdResultListener(act));
                                    }
                                }
                        );
                    }
                }
        );

        // Xóa thật
        if (act.cleanFiles != null) {
            // Only items marked selectable are deleted; each item's data must be a File or the
            // cast throws.
            for (ListItem item : act.cleanFiles) {
                if (item.selectable) {
                    FileUtil.deleteFile((File) item.data);
                }
            }
            // The rescan starts only when there was a file list, right after deletion and while
            // the animations still run.
            WeChatCleaner.getInstance().startScan();
        }
    }
}
