/* Stand-in for the network channel library's session pool (the library cannot be had here): sessions kept per host. */
package anet.channel;

import anet.channel.entity.SessionType;
import anet.channel.util.HttpUrl;

import java.util.HashMap;
import java.util.Map;

public final class SessionCenter {
    private static final SessionCenter INSTANCE = new SessionCenter();
    private final Map<String, Session> sessions = new HashMap<>();

    public static SessionCenter getInstance() {
        return INSTANCE;
    }

    /** The pooled session of the URL's host, made when there is none; null for no URL. */
    public synchronized Session get(HttpUrl url, SessionType type, long timeoutMillis) {
        if (url == null) {
            return null;
        }
        Session session = sessions.get(url.host);
        if (session == null) {
            session = new Session(url.host);
            sessions.put(url.host, session);
        }
        return session;
    }
}
