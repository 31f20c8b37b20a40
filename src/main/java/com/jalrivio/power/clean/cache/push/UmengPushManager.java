/*
 * Umeng push binding kept as a lazy singleton. startPushAgent tells the SDK's own PushAgent
 * instance that the app has started. subscribeTags adds brand, version and channel as tags through
 * the agent held in pushAgent.
 */
package com.jalrivio.power.clean.cache.push;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;

public class UmengPushManager extends BasePushManager {
    private static volatile UmengPushManager instance;
    /**
     * This field is public and is not set in this class, so it must be assigned elsewhere before
     * any tags can be added.
     */
    public PushAgent pushAgent;

    public static UmengPushManager getInstance() {
        if (instance == null) {
            synchronized (UmengPushManager.class) {
                if (instance == null) {
                    instance = new UmengPushManager();
                }
            }
        }
        return instance;
    }

    private UmengPushManager() {
    }

    public static void startPushAgent(Context context) {
        PushAgent.getInstance(context).onAppStart();
    }

    @Override
    public final void subscribeTags(String brand, String version, String channel) {
        // While pushAgent or its TagManager is missing, the call returns without adding tags and
        // nothing retries it.
        if (pushAgent == null) {
            return;
        }
        TagManager tagManager = pushAgent.getTagManager();
        if (tagManager == null) {
            return;
        }
        tagManager.addTags(new TagCallback(this), brand, version, channel);
    }
}
