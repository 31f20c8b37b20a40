/*
 * Stores each ScanResult on the cleaner, replacing any earlier one, then passes it to an optional
 * downstream callback; storing first means that callback already sees the new result on the
 * cleaner.
 */
package com.jalrivio.power.clean.cache.scan;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.scan.task.ScanResult;

final class ResultForwardCallback implements ValueCallback {
    private final ValueCallback downstream;
    private final WeChatCleaner cleaner;

    ResultForwardCallback(WeChatCleaner weChatCleaner, ValueCallback valueCallback) {
        this.cleaner = weChatCleaner;
        this.downstream = valueCallback;
    }

    @Override
    public final void onResult(Object obj) {
        ScanResult scanResult = (ScanResult) obj;
        this.cleaner.scanResult = scanResult;
        if (this.downstream != null) {
            this.downstream.onResult(scanResult);
        }
    }
}
