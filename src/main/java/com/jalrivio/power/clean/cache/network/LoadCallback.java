/*
 * Callback pair for an async load: a result on success, nothing on failure.
 */
package com.jalrivio.power.clean.cache.network;

public interface LoadCallback<T> {
    void onSuccess(T result);
    void onFailure();
}
