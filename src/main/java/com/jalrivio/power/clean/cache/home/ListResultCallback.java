/*
 * Receives a list result and stores it on the owning ScanManager as pendingItems. It then forwards
 * the same list to the wrapped callback, if one was given. A non-List result fails the cast.
 */
package com.jalrivio.power.clean.cache.home;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

import java.util.List;

/**
 * 存储列表结果，并转发
 */
final class ListResultCallback implements ValueCallback {
    private final ScanManager owner;
    private final ValueCallback callback;

    @Override
    public final void onResult(Object result) {
        ScanManager o = owner;
        ValueCallback cb = callback;
        List items = (List) result;
        o.pendingItems = items;
        if (cb != null) {
            cb.onResult(items);
        }
    }

    ListResultCallback(ScanManager owner, ValueCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
