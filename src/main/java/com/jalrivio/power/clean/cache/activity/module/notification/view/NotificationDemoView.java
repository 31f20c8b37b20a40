/*
 * Demo panel that loops a bundled video and shakes a clean-now button while attached to a window,
 * and stops both when detached. The button click is forwarded to a listener the host sets.
 */
package com.jalrivio.power.clean.cache.activity.module.notification.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.view.ShakeButton;
import com.jalrivio.power.clean.cache.view.VideoPlayer;

public class NotificationDemoView extends LinearLayout {
    @BindView(R.id.notification_demo_video)
    VideoPlayer mVideoPlayer;
    @BindView(R.id.notification_demo_clean_now)
    ShakeButton mShakeButton;

    private View.OnClickListener startCleanListener;

    public NotificationDemoView(Context context) {
        super(context, null);

        View v = LayoutInflater.from(context).inflate(R.layout.notification_demo_view, this, true);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this, v);
    }

    @OnClick(R.id.notification_demo_clean_now)
    public void onClickCleanNow() {
        // Without a listener the click is ignored; the shake button is passed as the clicked view.
        if (startCleanListener != null) {
            startCleanListener.onClick(mShakeButton);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mVideoPlayer != null) {
            // Builds an android.resource URI from this package and the raw resource id so the
            // player loads the bundled clip.
            Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.notification_demo);
            mVideoPlayer.setAutoReplay(true);
            mVideoPlayer.videoUri = uri;
            mVideoPlayer.play();
        }

        if (mShakeButton != null) {
            mShakeButton.startShake();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the player and stops the shake on detach, so nothing keeps running once the
        // view leaves the window.
        super.onDetachedFromWindow();
        if (mVideoPlayer != null) {
            mVideoPlayer.releasePlayer();
        }

        if (mShakeButton != null) {
            mShakeButton.cancelShake();
        }
    }

    public void setOnStartCleanListener(View.OnClickListener listener) {
        startCleanListener = listener;
    }
}
