/*
 * Broadcast handler that refreshes the app's services through LocalService and then reports the
 * received action to LifecycleStats. It reads nothing else from the Intent.
 */
package com.jalrivio.power.clean.cache.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrivio.power.clean.cache.stats.LifecycleStats;
import com.jalrivio.power.clean.cache.service.LocalService;

public class AppReceiver extends BroadcastReceiver {

    public AppReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalService.refreshServices(context);

        String action = intent.getAction();
        LifecycleStats.getInstance().reportBroadcast(action);
    }
}
