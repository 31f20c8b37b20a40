/*
 * Stores a ScanResult on the cleaner only when none is stored yet, and forwards every result,
 * first or not, to an optional downstream callback.
 */
package com.jalrivio.power.clean.cache.scan;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.scan.task.ScanResult;

public final class ScanResultCallback implements ValueCallback {
    private final WeChatCleaner cleaner;
    private final ValueCallback downstream;

    public ScanResultCallback(WeChatCleaner weChatCleaner, ValueCallback valueCallback) {
        this.cleaner = weChatCleaner;
        this.downstream = valueCallback;
    }

    @Override
    public final void onResult(Object obj) {
        ScanResult scanResult = (ScanResult) obj;
        // Unlike ResultForwardCallback, a later result never overwrites a stored one here, so the
        // cleaner keeps the first result delivered through this callback.
        if (this.cleaner.scanResult == null) {
            this.cleaner.scanResult = scanResult;
        }
        if (this.downstream != null) {
            ValueCallback valueCallback = this.downstream;
            valueCallback.onResult(scanResult);
        }
    }
}
