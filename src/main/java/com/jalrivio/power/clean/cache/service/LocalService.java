package com.jalrivio.power.clean.cache.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.launcher.LauncherActivity;
import com.jalrivio.power.clean.cache.model2.EmptyStub;
import com.jalrivio.power.clean.cache.model2.IntHolder;
import com.jalrivio.power.clean.cache.receiver.FlashLightClickReceiver;
import com.jalrivio.power.clean.cache.receiver2.CloseDialogReceiver;
import com.jalrivio.power.clean.cache.receiver2.PowerReceiver;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

/**
 * The resident service: registers the battery and home-key receivers, posts the clock tick
 * (EmptyStub) and screen on/off (IntHolder 0/1) events, and keeps the resident notification while
 * the setting asks for it.
 */
public class LocalService extends Service {
    /**
     * The same ID is used for notify and cancel, so the setting toggles one notification.
     */
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "PowerClean_Resident";

    private PowerReceiver powerReceiver;
    private CloseDialogReceiver closeDialogReceiver;
    /**
     * TIME_TICK and screen on/off reach only receivers registered in code, never manifest ones.
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                EventBus.getDefault().post(new EmptyStub());
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                EventBus.getDefault().post(new IntHolder(0));
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                EventBus.getDefault().post(new IntHolder(1));
            }
        }
    };

    public static void startServices(Context context) {
        context.startService(new Intent(context, LocalService.class));
    }

    /** Starts the service if the system stopped it, and brings the notification up to date. */
    public static void refreshServices(Context context) {
        startServices(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        powerReceiver = new PowerReceiver(this);
        // Both receivers are unregistered in onDestroy with the application context.
        closeDialogReceiver = new CloseDialogReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered on the application context to match the unregister in onDestroy.
        getApplicationContext().registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On by default. The setting is read on every start, so refreshServices applies a change.
        if (MMKV.defaultMMKV().decodeBool("qlql_notification_resident", true)) {
            manager.notify(NOTIFICATION_ID, buildNotification(manager));
        } else {
            manager.cancel(NOTIFICATION_ID);
        }
        // START_STICKY asks the system to recreate the service after killing it, and then the
        // intent may be null.
        return START_STICKY;
    }

    private Notification buildNotification(NotificationManager manager) {
        // Channels exist only from API 26. The channel is created once, and low importance keeps
        // it silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent(this, LauncherActivity.class);
        // Marks the launch as coming from this notification.
        open.putExtra("pending_intent_from", 2);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent flash = new Intent(this, FlashLightClickReceiver.class);
        // FLAG_IMMUTABLE keeps the intents fixed once sent. UPDATE_CURRENT refreshes the extras of
        // an existing PendingIntent with the same request code.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.notification_resident_content))
                .setContentIntent(PendingIntent.getActivity(this, 2, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .addAction(0, getString(R.string.notification_flashlight), PendingIntent.getBroadcast(this, 3, flash,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        // Each unregister throws if that receiver was never registered on this context.
        getApplicationContext().unregisterReceiver(powerReceiver);
        getApplicationContext().unregisterReceiver(closeDialogReceiver);
        getApplicationContext().unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
