package com.jalrivio.power.clean.cache.home;

import android.content.Context;

final class CleanRunnable implements Runnable {
    private final PopupManager owner;
    private final Context context;
    private final int type;

    @Override
    public final void run() {
        PopupManager.startPopupActivity(context, type);
    }

    CleanRunnable(PopupManager owner, Context context, int type) {
        this.owner = owner;
        this.context = context;
        this.type = type;
    }
}
