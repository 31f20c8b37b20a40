/* Stand-in for the network channel library's callback wrapper (the library cannot be had here): passes a request's events to the caller's callback. */
package anetwork.channel.entity;

import anet.channel.statist.RequestStatistic;
import anetwork.channel.aidl.ResponseCallback;
import anetwork.channel.listener.Listener;

import java.util.List;
import java.util.Map;

public final class CallbackWrapper implements Listener {
    private final ResponseCallback callback;
    private final InnerRequest request;

    public CallbackWrapper(ResponseCallback callback, InnerRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onResponseCode(int code, Map<String, List<String>> headers) {
        if (callback != null) {
            callback.onResponseCode(code, headers);
        }
    }

    @Override
    public void onDataReceived(byte[] data, int size) {
        if (callback != null) {
            callback.onDataReceived(data, size);
        }
    }

    @Override
    public void onFinished(int code, String desc, RequestStatistic statistic) {
        if (callback != null) {
            callback.onFinished(code, desc, statistic);
        }
    }
}
