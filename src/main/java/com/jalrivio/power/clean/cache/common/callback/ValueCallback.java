/*
 * Generic callback that receives a single result value of type T.
 */
package com.jalrivio.power.clean.cache.common.callback;

public interface ValueCallback<T> {
    void onResult(T value);
}
