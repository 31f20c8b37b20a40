package com.jalrivio.power.clean.cache.receiver2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * A receiver that registers itself, on the application context, for the actions its subclass
 * names, and hands each broadcast on with its action.
 */
public abstract class ActionReceiver extends BroadcastReceiver {

    public ActionReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        // getActions runs inside this constructor before subclass fields are set, so it must not
        // depend on them.
        for (String action : getActions()) {
            filter.addAction(action);
        }
        // Registered on the application context, so it must be unregistered there too.
        context.getApplicationContext().registerReceiver(this, filter);
    }

    protected abstract String[] getActions();

    protected abstract void onAction(Context context, String action, Intent intent);

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent passes on a null action.
        onAction(context, intent == null ? null : intent.getAction(), intent);
    }
}
