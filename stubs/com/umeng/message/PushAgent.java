/*
 * Stand-in for the Umeng push SDK's PushAgent (push services cannot be had here). register() gives
 * the app's callback a device token made on this device; tags go to the TagManager; messages go to
 * the handler the app sets.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    public int appStartCount;
    public String deviceToken;
    private final TagManager tagManager = new TagManager();
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
        appStartCount++;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /** Where a message handed in (by a test or the start driver) goes. */
    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void register(IUmengRegisterCallback callback) {
        // Never calls onFailure and answers at once; the real SDK waits on Umeng's servers.
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(deviceToken);
    }
}
