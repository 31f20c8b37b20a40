/*
 * Runnable that applies a prepared Camera.Parameters to the camera in a CameraHolder and then
 * starts the preview, so both steps happen in that order on whichever thread runs it.
 */
package com.jalrivio.power.clean.cache.analytics;

import android.hardware.Camera;

final class ApplyCameraParamsTask implements Runnable {
    private final CameraHolder holder;
    private final Camera.Parameters params;

    @Override
    final public void run() {
        final CameraHolder cameraHolder = this.holder;
        final Camera.Parameters params = this.params;
        cameraHolder.camera.setParameters(params);
        cameraHolder.camera.startPreview();
    }

    ApplyCameraParamsTask(CameraHolder holder, Camera.Parameters params) {
        super();
        this.holder = holder;
        this.params = params;
    }
}
