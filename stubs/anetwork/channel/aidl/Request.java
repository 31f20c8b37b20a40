/* Stand-in for the network channel library's request (the library cannot be had here). */
package anetwork.channel.aidl;

import java.util.HashMap;
import java.util.Map;

public class Request {
    public String url;
    public String method = "GET";
    public byte[] body;
    public Map<String, String> headers = new HashMap<>();
    public String logId;

    public Request(String url) {
        this.url = url;
    }
}
