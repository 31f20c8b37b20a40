/*
 * Stand-in for the Xiaomi push SDK's client (push services cannot be had here). Registering gives
 * a registration id made on this device, and subscribing a topic succeeds; each result reaches the
 * app's PushMessageReceiver as a broadcast to this package.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        // appId and appKey are ignored; the real client sends them to Xiaomi's servers.
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        sendResult(context, COMMAND_REGISTER, regId);
    }

    public static void subscribe(Context context, String topic, String category) {
        sendResult(context, COMMAND_SUBSCRIBE_TOPIC, topic);
    }

    private static void sendResult(Context context, String command, String argument) {
        ArrayList<String> arguments = new ArrayList<>();
        arguments.add(argument);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("command", command).putStringArrayListExtra("arguments", arguments));
    }
}
