/*
 * Stand-in for the network channel library's network task (the library cannot be had here): takes
 * a pooled session for the request's host and sends the request over it with OkHttp 3, passing
 * the status, the body in chunks and the end to the request's listener. A request that cannot
 * connect is tried again retryCount times, then ends with ERROR_IO.
 */
package anetwork.channel.delegate;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.entity.SessionType;
import anet.channel.util.HttpUrl;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

final class NetworkTask implements Cancelable {
    static final int ERROR_NO_SESSION = -200;
    static final int ERROR_IO = -202;
    final RequestContext context;
    private volatile Call call;

    NetworkTask(RequestContext context) {
        this.context = context;
    }

    @Override
    public void run() {
        HttpUrl url = HttpUrl.parse(context.request.request.url);
        new SessionFetchTask(this, SessionCenter.getInstance(), url, context.request.statistic, url, false).run();
    }

    Session connect(Session session, SessionCenter center, HttpUrl fallbackUrl, boolean forceNew) {
        return session != null && !forceNew ? session : center.get(fallbackUrl, SessionType.HTTP, 0L);
    }

    void onSession(Session session, okhttp3.Request request) {
        if (session == null) {
            context.listener.onFinished(ERROR_NO_SESSION, "no session for " + context.request.request.url, context.request.statistic);
            return;
        }
        IOException failure = null;
        for (int attempt = 0; attempt <= context.request.retryCount && !context.cancelled.get(); attempt++) {
            try {
                call = session.client.newCall(request);
                try (Response response = call.execute()) {
                    context.listener.onResponseCode(response.code(), response.headers().toMultimap());
                    if (response.body() != null) {
                        InputStream in = response.body().byteStream();
                        byte[] buffer = new byte[2048];
                        for (int len; (len = in.read(buffer)) != -1; ) {
                            context.request.statistic.totalSize += len;
                            context.listener.onDataReceived(buffer, len);
                        }
                    }
                    context.listener.onFinished(response.code(), response.message(), context.request.statistic);
                    return;
                }
            } catch (IOException e) {
                failure = e;
            }
        }
        context.listener.onFinished(ERROR_IO, String.valueOf(failure), context.request.statistic);
    }

    @Override
    public void cancel() {
        context.cancelled.set(true);
        if (call != null) {
            call.cancel();
        }
    }
}
