/*
 * Stand-in for the Xiaomi push SDK's receiver base (push services cannot be had here). MiPushClient
 * hands command results to the app's receiver through onReceive; messages arrive only when a test
 * or the start driver calls the receiver.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList<String> arguments = intent.getStringArrayListExtra("arguments");
        // Always 0 here, as MiPushClient never sets result_code; real results can carry error
        // codes.
        MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra("command"), arguments,
                intent.getLongExtra("result_code", 0L));
        if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
            onReceiveRegisterResult(context, message);
        }
        onCommandResult(context, message);
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
