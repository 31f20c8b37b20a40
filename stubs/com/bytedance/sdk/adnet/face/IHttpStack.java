/* Stand-in for the ByteDance ad SDK's pluggable HTTP stack interface (the SDK is not rebuilt). */
package com.bytedance.sdk.adnet.face;

import java.io.IOException;
import java.util.Map;

public interface IHttpStack {
    /** Performs one request and returns the response body. */
    byte[] performRequest(String method, String url, Map<String, String> headers, byte[] body) throws IOException;
}
