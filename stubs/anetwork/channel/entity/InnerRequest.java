/* Stand-in for the network channel library's prepared request (the library cannot be had here): the caller's request as OkHttp 3 will send it. */
package anetwork.channel.entity;

import anet.channel.statist.RequestStatistic;
import anetwork.channel.aidl.Request;
import anetwork.channel.idgen.IdGenerator;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class InnerRequest {
    public final Request request;
    public final String key;
    public final int retryCount;
    public final boolean stream;
    public final okhttp3.Request sessionRequest;
    public final RequestStatistic statistic = new RequestStatistic();

    public InnerRequest(Request request, int retryCount, boolean stream) {
        this.request = request;
        this.key = request.logId != null ? request.logId : IdGenerator.buildId(null, "req");
        this.retryCount = retryCount;
        this.stream = stream;
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = request.body == null ? null : RequestBody.create(MediaType.parse("application/octet-stream"), request.body);
        builder.method(request.method, body);
        sessionRequest = builder.build();
    }
}
