/*
 * Shared ValueCallback that ignores every result, usable wherever a callback is required but its
 * value is not needed.
 */
package com.jalrivio.power.clean.cache.analytics;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

final class NoOpCallback implements ValueCallback {
    final static ValueCallback instance = new NoOpCallback();

    private NoOpCallback(){
        super();
    }

    @Override
    public final void onResult(Object value) {
        // do nothing
    }
}
