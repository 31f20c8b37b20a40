/*
 * Refreshes services via LocalService on every broadcast it receives, then reports the action
 * string to LifecycleStats. No other field of the Intent is read.
 */
package com.jalrivio.power.clean.cache.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrivio.power.clean.cache.stats.LifecycleStats;
import com.jalrivio.power.clean.cache.service.LocalService;

public class ScreenReceiver extends BroadcastReceiver {

    public ScreenReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalService.refreshServices(context);

        String action = intent.getAction();
        LifecycleStats.getInstance().reportBroadcast(action);
    }

}
