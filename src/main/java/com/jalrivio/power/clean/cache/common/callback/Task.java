/*
 * Callback interface holding one action with no arguments and no result.
 */
package com.jalrivio.power.clean.cache.common.callback;

public interface Task {
    void execute();
}
