/*
 * Handles package broadcasts. It refreshes services, takes the package name from the Intent's data
 * URI, and reports the action to LifecycleStats; on removal it also posts a StringIntPair event to
 * the default EventBus.
 */
package com.jalrivio.power.clean.cache.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalrivio.power.clean.cache.stats.LifecycleStats;
import com.jalrivio.power.clean.cache.service.LocalService;
import com.jalrivio.power.clean.cache.model2.StringIntPair;

import org.greenrobot.eventbus.EventBus;

public class PackageChangeReceiver extends BroadcastReceiver {

    public PackageChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalService.refreshServices(context);

        Uri data = intent.getData();
        // For data package:com.example this yields com.example. With no data the name is null and
        // is posted as null.
        String packageName = (data != null) ? data.getSchemeSpecificPart() : null;
        String action = intent.getAction();

        new StringBuilder().append("[PackageChangeReceiver]action = ").append(action).append(", package = ").append(packageName);

        LifecycleStats.getInstance().reportBroadcast(action);
        // The uninstall list drops a removed package on value 1.
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // Other package actions are only reported.
            EventBus.getDefault().post(new StringIntPair(packageName, 1));
        }
    }
}
