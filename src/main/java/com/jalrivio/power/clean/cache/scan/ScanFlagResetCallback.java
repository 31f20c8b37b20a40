/*
 * Clears the file scanner's scanning flag once a scan result is delivered, so
 * WeChatFileScanner.startScan accepts the next request; the result value itself is ignored.
 */
package com.jalrivio.power.clean.cache.scan;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

public final class ScanFlagResetCallback implements ValueCallback {
    private final WeChatFileScanner scanner;

    public ScanFlagResetCallback(WeChatFileScanner weChatFileScanner) {
        this.scanner = weChatFileScanner;
    }

    @Override
    public final void onResult(Object result) {
        this.scanner.scanning = false;
    }
}
