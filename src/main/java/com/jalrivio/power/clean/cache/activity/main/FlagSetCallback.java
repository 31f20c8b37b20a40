package com.jalrivio.power.clean.cache.activity.main;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

/**
 * Callback adapter that sets notificationCheckPending flag when the result is true.
 */
final class FlagSetCallback implements ValueCallback {

    private final MainActivity activity;

    FlagSetCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        // obj must be a non-null Boolean, since null throws when unboxed. False leaves the flag
        // unchanged, so this never clears it.
        boolean flag = (Boolean) obj;
        if (flag) {
            activity.notificationCheckPending = true;
        }
    }
}
