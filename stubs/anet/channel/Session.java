/* Stand-in for the network channel library's session (the library cannot be had here): one OkHttp 3 client per host. */
package anet.channel;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class Session {
    public final String host;
    public final OkHttpClient client;

    Session(String host) {
        this.host = host;
        this.client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();
    }
}
