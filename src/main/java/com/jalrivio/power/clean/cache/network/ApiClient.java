/*
 * Keeps one lazily created Volley request queue for the app, built on the context from CleanApp.
 * Requests go through an ApiInterceptor that wraps an OkHttpClient with 20-second timeouts.
 */
package com.jalrivio.power.clean.cache.network;

import android.content.Context;

import com.jalrivio.power.clean.cache.CleanApp;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.jalrivio.power.clean.cache.network.request.ApiInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ApiClient {

    private static ApiClient instance;

    public Context context;
    public RequestQueue apiService;

    /**
     * Double-checked locking builds the instance on first use. Later calls return the same object
     * and its single request queue.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private ApiClient() {
        this.context = CleanApp.getInstance();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // The OkHttpClient's connect, write and read timeouts all apply to requests the queue
        // sends through this interceptor.
        ApiInterceptor interceptor = new ApiInterceptor(client);
        apiService = Volley.newRequestQueue(this.context, interceptor);
    }

}
