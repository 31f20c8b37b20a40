/* Stand-in for the network channel library's URL type (the library cannot be had here). */
package anet.channel.util;

public final class HttpUrl {
    public final String url;
    public final String host;

    private HttpUrl(String url, String host) {
        this.url = url;
        this.host = host;
    }

    public static HttpUrl parse(String url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new HttpUrl(url, parsed.host() + ":" + parsed.port());
    }
}
