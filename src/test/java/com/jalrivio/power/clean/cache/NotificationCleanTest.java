package com.jalrivio.power.clean.cache;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalrivio.power.clean.cache.activity.module.notification.CleanNotificationActivity;
import com.jalrivio.power.clean.cache.activity.module.notification.NotificationCleanService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = Device.PHONE)
public class NotificationCleanTest {
    /**
     * The content intent views the given link, so opening a row can be checked through the data of
     * the started intent.
     */
    private static Notification notification(Context context, String title, String link) {
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link)), PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Builder(context, "default").setContentTitle(title).setContentText("new message")
                .setContentIntent(open).build();
    }

    @After
    public void tearDown() {
        // Robolectric keeps this setting from test to test.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void listsOtherAppsNotificationsOpensARowAndCleansOnlyTheSelected() {
        Device.setUp();
        Context app = RuntimeEnvironment.getApplication();
        // Marks the service as an enabled notification listener before it is set up, so the screen
        // lists real notifications instead of the demo.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationCleanService.class.getName());
        NotificationCleanService service = Robolectric.setupService(NotificationCleanService.class);
        ShadowNotificationListenerService shadow = Shadows.shadowOf(service);
        shadow.addActiveNotification("com.example.chat", 1, notification(app, "Chat", "https://chat.example/1"));
        shadow.addActiveNotification("com.example.shop", 2, notification(app, "Shop", "https://shop.example/2"));
        // The app's own notification is posted too; the list below expects 2 rows, so own
        // notifications are left out of it.
        shadow.addActiveNotification(app.getPackageName(), 3, notification(app, "Own", "https://own.example/3"));
        service.onListenerConnected();

        Activity screen = Robolectric.buildActivity(CleanNotificationActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        RecyclerView list = screen.findViewById(R.id.notification_content_list);
        // The RecyclerView only creates its child rows once it is measured and laid out; without
        // this, getChildCount stays 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        // The test does not fix row order, so the Shop row's index is found by its title.
        int shop = "Shop".equals(((TextView) list.getChildAt(0).findViewById(R.id.item_notification_title)).getText().toString()) ? 0 : 1;

        MainScreenTest.click(list.getChildAt(shop).findViewById(R.id.ll_content));
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://shop.example/2", opened.getDataString());

        // After the Shop row's toggle, cleaning removes Chat only: two notifications remain and
        // none of them is from Chat.
        MainScreenTest.click(list.getChildAt(shop).findViewById(R.id.item_notification_selected));
        Device.assertOnScreen(screen.findViewById(R.id.speed_now));
        MainScreenTest.click(screen.findViewById(R.id.speed_now));
        StatusBarNotification[] left = service.getActiveNotifications();
        assertEquals(2, left.length);
        for (StatusBarNotification kept : left) {
            assertEquals(false, "com.example.chat".equals(kept.getPackageName()));
        }
    }

    @Test
    public void withoutAccessTheDemoAsksForItThenCleansItsOwnSample() {
        Device.setUp();
        // The demo's button pulses after a start delay; Robolectric's free-running frames never
        // get past that delay, so frames follow the test's clock here.
        ShadowChoreographer.setPaused(true);
        org.robolectric.android.controller.ActivityController<CleanNotificationActivity> controller =
                Robolectric.buildActivity(CleanNotificationActivity.class).setup();
        Activity screen = controller.get();
        // With frames paused, this lets the setup's posted work run without starting the button's
        // pulse.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Uri video = ((com.jalrivio.power.clean.cache.view.VideoPlayer) screen.findViewById(R.id.notification_demo_video)).videoUri;
        assertEquals("raw/notification_demo",
                screen.getResources().getResourceName(Integer.parseInt(video.getLastPathSegment())).split(":")[1]);
        MainScreenTest.click(screen.findViewById(R.id.notification_demo_clean_now));
        // Without listener access, the demo's button opens the system's listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                Shadows.shadowOf(screen).getNextStartedActivity().getAction());
        // Pause then resume stands in for coming back from settings; the screen then lists only
        // its own sample row.
        controller.pause().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        RecyclerView list = screen.findViewById(R.id.notification_content_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        assertEquals(screen.getString(R.string.notification_default_title),
                ((TextView) list.getChildAt(0).findViewById(R.id.item_notification_title)).getText().toString());
    }
}
