/*
 * Keeps one lazily created Volley request queue, built on the context from CleanApp. Its requests
 * pass through an ApiInterceptor wrapping an OkHttpClient that uses 20-second connect, write and
 * read timeouts.
 */
package com.jalrivio.power.clean.cache.network;

import android.content.Context;

import com.jalrivio.power.clean.cache.CleanApp;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.jalrivio.power.clean.cache.network.request.ApiInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetworkClient {

    private Context context;
    public RequestQueue apiService;

    /**
     * Because the field is volatile, double-checked locking publishes a fully constructed instance
     * to other threads.
     */
    private static volatile NetworkClient instance;

    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    private NetworkClient() {
        this.context = CleanApp.getInstance();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        ApiInterceptor interceptor = new ApiInterceptor(client);
        // The queue is made once per instance, so every caller of getInstance shares it.
        apiService = Volley.newRequestQueue(this.context, interceptor);
    }
}
