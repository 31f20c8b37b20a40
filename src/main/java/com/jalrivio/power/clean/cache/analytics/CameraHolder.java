package com.jalrivio.power.clean.cache.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * The torch: holds the open camera while the flash is on.
 */
public final class CameraHolder {
    /**
     * One shared holder, so one camera is opened across all callers.
     */
    private static final CameraHolder INSTANCE = new CameraHolder();
    public Camera camera;
    private boolean on;

    public static CameraHolder getInstance() {
        return INSTANCE;
    }

    public static boolean hasFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public final boolean isOn() {
        return on;
    }

    /**
     * Reuses an open camera. Any RuntimeException, such as the camera being in use, releases it
     * and leaves on false.
     */
    public final void turnOn() {
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            // run() is called on this thread; the task is not started as a thread.
            new ApplyCameraParamsTask(this, params).run();
            // Set only after the parameters were applied without an exception.
            on = true;
        } catch (RuntimeException e) {
            release();
        }
    }

    public final void turnOff(Context context) {
        if (camera != null) {
            // Failures while switching off are ignored, so the camera is always released.
            try {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
        }
        release();
    }

    /**
     * Leaves the holder ready for turnOn to open the camera again.
     */
    private void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        on = false;
    }
}
