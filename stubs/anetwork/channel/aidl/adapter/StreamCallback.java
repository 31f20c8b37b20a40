/* Stand-in for the network channel library's stream feeder (the library cannot be had here): passes a request's events into its ResponseStream. */
package anetwork.channel.aidl.adapter;

import anet.channel.statist.RequestStatistic;
import anetwork.channel.aidl.ResponseCallback;

import java.util.List;
import java.util.Map;

public final class StreamCallback implements ResponseCallback {
    private final ResponseStream stream;

    public StreamCallback(ResponseStream stream) {
        this.stream = stream;
    }

    @Override
    public void onResponseCode(int code, Map<String, List<String>> headers) {
        stream.onResponseCode(code, headers);
    }

    @Override
    public void onDataReceived(byte[] data, int size) {
        stream.onData(data, size);
    }

    @Override
    public void onFinished(int code, String desc, RequestStatistic statistic) {
        stream.onFinished(code, desc, statistic);
    }
}
