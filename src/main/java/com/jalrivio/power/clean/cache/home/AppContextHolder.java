package com.jalrivio.power.clean.cache.home;

import android.content.Context;

import com.jalrivio.power.clean.cache.CleanApp;

public class AppContextHolder {
    private static volatile AppContextHolder instance;
    public Context context = CleanApp.getInstance();

    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }

    private AppContextHolder() {
    }
}
