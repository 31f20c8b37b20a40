/*
 * Plays a muted video from videoUri on this TextureView, and replays it on completion while
 * autoReplay is on. The surface-texture callbacks drive the lifecycle: when the texture becomes
 * available it is wrapped in a Surface and play() is called, and when it is destroyed the Surface
 * is dropped and the player released. play() builds a fresh MediaPlayer and prepares it
 * asynchronously. onPrepared starts it, and onVideoSizeChanged sets a transform that center-crops
 * the frame to fill the view.
 */
package com.jalrivio.power.clean.cache.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * 视频播放器
 */
public class VideoPlayer extends TextureView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener {

    private Context context;
    /**
     * Callers set this before the surface appears, or set it and then call play(); while it is
     * null, play() returns without effect.
     */
    public Uri videoUri = null;
    private Surface surface = null;
    private boolean surfaceReady;
    private boolean autoReplay = true;
    /**
     * True from prepareAsync() until onPrepared or releasePlayer(), so repeated play() calls don't
     * begin a second prepare.
     */
    private boolean preparing;
    private CompletionListener completionListener;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setSurfaceTextureListener(this);
    }

    public void setAutoReplay(boolean replay) {
        this.autoReplay = replay;
    }

    public void setOnCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    private MediaPlayer mediaPlayer;

    /**
     * 播放
     */
    public final void play() {
        if (!surfaceReady)
            return;
        if (preparing)
            return;
        if (videoUri == null)
            return;
        try {
            // The previous player is stopped and released first, so at most one MediaPlayer
            // renders to the surface.
            releasePlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, videoUri);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setVolume(0.0f, 0.0f);
            mediaPlayer.prepareAsync();
            // Set only after prepareAsync() returns; if a setup call throws, the flag stays false
            // and a later play() can try again.
            preparing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放播放器
     */
    public final void releasePlayer() {
        // Safe to call repeatedly: with no player it only clears the fields.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
        }
        mediaPlayer = null;
        preparing = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        preparing = false;
        mp.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false marks the error as unhandled, which makes MediaPlayer call onCompletion,
        // so with autoReplay an error leads to a fresh play() attempt.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (autoReplay) {
            play();
        }
    }

    public interface CompletionListener {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int videoWidth, int videoHeight) {

        float videoWidthF = videoWidth;
        float videoHeightF = videoHeight;
        float width = getWidth();
        float height = getHeight();
        // Returns before layout, when the view size is 0, or when the video size is 0, so none of
        // the divisions below can divide by zero.
        if ((videoWidthF <= 0) || (videoHeightF <= 0) || (width <= 0) || (height <= .0f))
            return;
        // TextureView stretches the video to the view, so scaling by these video/view ratios first
        // restores the video's own aspect; the larger fill factor and a centering shift are then
        // applied in that order. Example: a 1920x1080 video in a 1080x1920 view gives ratios 1.778
        // and 0.5625, and since 1080*1080 < 1920*1920 the scale is 1920/1080 = 1.778. The content
        // becomes about 3413x1920, and the x shift of (1080-3413)/2 ≈ -1167 crops both sides
        // equally.
        float widthRatio = videoWidthF / width;
        float heightRatio = videoHeightF / height;
        float scale;
        // 按较大的缩放比例铺满视图(居中裁剪)
        if (width * videoHeightF < height * videoWidthF)
            scale = height / videoHeightF;
        else
            scale = width / videoWidthF;
        Matrix matrix = new Matrix();
        matrix.setScale(widthRatio, heightRatio, .0f, .0f);
        matrix.postScale(scale, scale, .0f, .0f);
        matrix.postTranslate((width - (widthRatio * width) * scale) * .5f, (height - (heightRatio * height) * scale) * .5f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.surface = new Surface(surfaceTexture);
        this.surfaceReady = true;

        play();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surfaceReady = false;
        surface = null;

        releasePlayer();

        // Returning true lets the view release the SurfaceTexture itself once the Surface wrapper
        // has been dropped.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
