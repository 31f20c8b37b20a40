package com.jalrivio.power.clean.cache;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalrivio.power.clean.cache.activity.launcher.LauncherActivity;
import com.jalrivio.power.clean.cache.push.UmengPushManager;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void aHandedInMessageShowsANotificationThatOpensTheLauncher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A message with display type "notification" is handed straight to the handler, so no
        // network is involved.
        UMessage message = new UMessage(new JSONObject(
                "{\"display_type\":\"notification\",\"body\":{\"title\":\"Storage almost full\",\"text\":\"Clean now\",\"ticker\":\"Clean\",\"builder_id\":1}}"));
        UmengPushManager.getInstance().pushAgent.getMessageHandler().handleMessage(app, message);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
        // The last notification posted is the one this message produced.
        Notification notification = shown.get(shown.size() - 1);
        assertEquals("PowerClean_Push", notification.getChannelId());
        assertEquals("Storage almost full", notification.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent of the content intent shows that a tap opens the launcher.
        Intent opens = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), opens.getComponent().getClassName());
    }
}
