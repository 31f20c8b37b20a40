/* Stand-in for the network channel library's response callback (the library cannot be had here). */
package anetwork.channel.aidl;

import anet.channel.statist.RequestStatistic;

import java.util.List;
import java.util.Map;

public interface ResponseCallback {
    void onResponseCode(int code, Map<String, List<String>> headers);

    void onDataReceived(byte[] data, int size);

    /** A negative code is a failure, described by desc. */
    void onFinished(int code, String desc, RequestStatistic statistic);
}
