/*
 * Toggles the camera flash when its broadcast arrives. Services are refreshed first; then
 * CameraHolder's singleton reports whether flash hardware exists and whether the light is on, and
 * the opposite state is requested.
 */
package com.jalrivio.power.clean.cache.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrivio.power.clean.cache.analytics.CameraHolder;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.service.LocalService;

public class FlashLightClickReceiver extends BroadcastReceiver {

    protected ClassTag logger = ClassTag.forClass(getClass());

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalService.refreshServices(context);

        CameraHolder.getInstance();

        // Devices without a flash return here, after the service refresh has already run.
        if(!CameraHolder.hasFlash(context)) {
            return;
        }

        if(CameraHolder.getInstance().isOn()) {
            CameraHolder.getInstance().turnOff(context);
        } else {
            CameraHolder.getInstance().turnOn();
        }
    }
}
