/*
 * Clears the cleaner's scanning flag when a result arrives and ignores the result itself, so a
 * later WeChatCleaner.startScan call can launch a new scan.
 */
package com.jalrivio.power.clean.cache.scan;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

final class ResetFlagCallback implements ValueCallback {
    private final WeChatCleaner cleaner;

    ResetFlagCallback(WeChatCleaner weChatCleaner) {
        this.cleaner = weChatCleaner;
    }

    @Override
    public final void onResult(Object result) {
        this.cleaner.scanning = false;
    }
}
