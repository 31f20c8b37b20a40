/*
 * Fetches a session for a request on a worker thread and hands it back to the network task.
 */
package anetwork.channel.delegate;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.entity.SessionType;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpUrl;

final class SessionFetchTask implements Runnable {

    final NetworkTask networkTask;

    final SessionCenter sessionCenter;

    final HttpUrl url;

    final HttpUrl fallbackUrl;

    final RequestStatistic statistic;

    final boolean forceNew;


    SessionFetchTask(NetworkTask networkTask, SessionCenter sessionCenter, HttpUrl url, RequestStatistic statistic, HttpUrl fallbackUrl, boolean forceNew) {
        this.networkTask = networkTask;
        this.sessionCenter = sessionCenter;
        this.url = url;
        this.statistic = statistic;
        this.fallbackUrl = fallbackUrl;
        this.forceNew = forceNew;
    }

    @Override
    public final void run() {

        long start = System.currentTimeMillis();
        // Asks the session center for a SPDY-type session for the URL; the time spent waiting is
        // recorded as the connection wait time.
        Session session = sessionCenter.get(url, SessionType.SPDY, 3000L);
        statistic.connWaitTime = System.currentTimeMillis() - start;
        // Records whether the session center returned a session before connect may replace it.
        statistic.spdyRequestSend = session != null;
        // Connect receives the possibly null session plus the fallback URL and forceNew flag, and
        // its result, not the fetched one, is what reaches onSession.
        session = networkTask.connect(session, sessionCenter, fallbackUrl, forceNew);
        networkTask.onSession(session, networkTask.context.request.sessionRequest);

    }

}
