package com.jalrivio.power.clean.cache.ad.oceanengine.net;

import com.bytedance.sdk.adnet.face.IHttpStack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The Pangle SDK's HTTP requests, made with OkHttp.
 */
public final class TtHttpStack implements IHttpStack {
    /**
     * One client serves all requests, so connections are pooled. Connecting, reading and writing
     * each give up after 20 seconds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    @Override
    public byte[] performRequest(String method, String url, Map<String, String> headers, byte[] body) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        String contentType = headers == null ? null : headers.get("Content-Type");
        // A null body makes a body-less request, which OkHttp rejects for methods such as POST
        // that need one. A missing Content-Type header sends the bytes with no media type.
        builder.method(method, body == null ? null : RequestBody.create(contentType == null ? null : MediaType.parse(contentType), body));
        // try-with-resources closes the response, and so frees its connection, on every path.
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            // Any non-2xx status becomes an IOException that carries only the code; the body is
            // not read.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // A missing body comes back as an empty array, never null.
            return responseBody == null ? new byte[0] : responseBody.bytes();
        }
    }
}
