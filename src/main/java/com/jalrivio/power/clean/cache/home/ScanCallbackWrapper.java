package com.jalrivio.power.clean.cache.home;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

final class ScanCallbackWrapper implements ValueCallback<ScanManager.ScanResult> {
    private final ScanManager owner;
    private final ValueCallback<ScanManager.ScanResult> callback;

    @Override
    public final void onResult(ScanManager.ScanResult result) {
        owner.scanning = false;
        if (callback != null) {
            callback.onResult(result);
        }
    }

    ScanCallbackWrapper(ScanManager owner, ValueCallback<ScanManager.ScanResult> callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
