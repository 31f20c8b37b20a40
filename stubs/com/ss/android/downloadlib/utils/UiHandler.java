/* Stand-in for the ad SDK's download part, which is not rebuilt: a handler that delivers its messages to a callback on the looper it is given. */
package com.ss.android.downloadlib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UiHandler extends Handler {
    public interface Callback {
        void onMessage(Message msg);
    }

    private final Callback callback;

    public UiHandler(Looper looper, Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onMessage(msg);
    }
}
