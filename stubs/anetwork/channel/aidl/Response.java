/* Stand-in for the network channel library's whole response (the library cannot be had here). */
package anetwork.channel.aidl;

import anet.channel.statist.RequestStatistic;

import java.util.List;
import java.util.Map;

public class Response {
    public byte[] data;
    public Map<String, List<String>> headers;
    public String desc;
    public RequestStatistic statisticData;
    private int statusCode;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
