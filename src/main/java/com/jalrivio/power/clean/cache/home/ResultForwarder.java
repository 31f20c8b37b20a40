/*
 * Callback adapter that stores a scan result list on its ScanManager, then passes the same list on
 * to the wrapped callback if there is one.
 */
package com.jalrivio.power.clean.cache.home;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

import java.util.List;

final class ResultForwarder implements ValueCallback {
    private final ScanManager owner;
    private final ValueCallback callback;

    ResultForwarder(ScanManager owner, ValueCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object value) {
        ScanManager manager = this.owner;
        ValueCallback cb = this.callback;
        // The value must be a List or null; anything else throws ClassCastException here, before
        // the manager is updated.
        List items = (List) value;

        manager.itemList = items;
        if (cb != null) {
            cb.onResult(items);
        }
    }
}
