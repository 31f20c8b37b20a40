/*
 * Builds and posts one reminder notification whose theme depends on the hour: junk cleaning,
 * battery, cooling, or memory and speed. The constructor picks the style, text, icon, button label
 * and IDs. It also creates a PendingIntent that opens LauncherActivity with extras naming the
 * variant shown. show posts that on a custom RemoteViews layout and logs an analytics event.
 * Because the text and random figures are fixed at construction, calling show again on the same
 * instance repeats the same content.
 */
package com.jalrivio.power.clean.cache.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.Spanned;
import android.widget.RemoteViews;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.launcher.LauncherActivity;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.ClickBinder;
import com.jalrivio.power.clean.cache.analytics.DateUtils;
import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.common.util.MemoryUtils;
import com.jalrivio.power.clean.cache.home.CleanRecord;
import com.jalrivio.power.clean.cache.scan.WeChatCleaner;
import com.jalrivio.power.clean.cache.scan.task.ScanResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class NotificationHelper {
    private Context context;
    private int notificationId;
    private int requestCode;
    /**
     * Set from the hour in the constructor. 0 covers both the 7 to 10 range and any hour outside
     * the four ranges, since both reach the default branch.
     */
    private int style;
    private Spanned contentText;
    private int iconRes;
    private String subtitle;
    private PendingIntent pendingIntent;
    private int pendingIntentType;
    /**
     * A value from 1 to 8 that names the chosen text variant; it is sent in the intent extras and
     * the analytics event.
     */
    private int titleType;
    private String buttonText;

    public NotificationHelper(Context context) {
        this.context = context;

        // The ranges are checked in order and the first match wins, so DateUtils.isInHourRange
        // decides where a boundary hour such as 10 lands. If none match, style keeps its initial
        // 0.
        if (DateUtils.isInHourRange(7, 10)) {
            style = 0;
        } else if (DateUtils.isInHourRange(10, 14)) {
            style = 1;
        } else if (DateUtils.isInHourRange(14, 18)) {
            style = 2;
        } else if (DateUtils.isInHourRange(18, 22)) {
            style = 3;
        }

        // A single coin flip picks between the two text variants of whichever style applies.
        boolean type = new Random().nextBoolean();

        // Each branch has its own notification ID and request code, from 1991 to 1994. Different
        // styles can therefore show side by side, while a new notification of the same style
        // replaces the old one.
        switch (style) {
            case 1:
                notificationId = 1992;
                requestCode = 1992;
                iconRes = R.drawable.ic_notifi_clean;
                pendingIntentType = 1;
                // This text is used when no scan result is cached or the cached one adds up to 0
                // bytes; otherwise the formatted JunkGroup total replaces it.
                String value = "568MB";
                long size = 0;
                ScanResult res = WeChatCleaner.getInstance().scanResult;
                if (res != null) {
                    size = JunkGroup.getTotalSize(JunkGroup.createGroups(res));
                }
                if (size > 0) {
                    value = FileSizeFormatter.formatSize(size);
                }

                if (type) {
                    contentText = Html.fromHtml("发现" + format(value) + "垃圾文件");
                    subtitle = context.getString(R.string.notification_clean_subtitle1);
                    buttonText = context.getString(R.string.notification_btn_clean);
                    titleType = 3;
                } else {
                    contentText = Html.fromHtml(format(value) + "垃圾文件待清理");
                    subtitle = context.getString(R.string.notification_clean_subtitle2);
                    buttonText = context.getString(R.string.notification_btn_clean);
                    titleType = 4;
                }
                break;
            case 2:
                notificationId = 1993;
                requestCode = 1993;
                iconRes = R.drawable.ic_notifi_battery;
                pendingIntentType = 5;

                if (type) {
                    // The process counts, CPU usage and temperature in these branches come from
                    // RandomUtils.randomInt ranges rather than from any measurement.
                    contentText = Html.fromHtml("发现" + format(RandomUtils.randomInt(3, 10)) + "个耗电后台进程");
                    subtitle = context.getString(R.string.notification_battery_subtitle1);
                    buttonText = context.getString(R.string.notification_btn_clean);
                    titleType = 6;
                } else {
                    contentText = Html.fromHtml(format(RandomUtils.randomInt(3, 10)) + "个后台程序正在耗电");
                    subtitle = context.getString(R.string.notification_battery_subtitle2);
                    buttonText = context.getString(R.string.notification_btn_clean);
                    titleType = 5;
                }
                break;
            case 3:
                notificationId = 1994;
                requestCode = 1994;
                iconRes = R.drawable.ic_notifi_cool;
                pendingIntentType = 2;

                if (type) {
                    contentText = Html.fromHtml("CPU占用" + format(RandomUtils.randomInt(60, 90) + "%"));
                    subtitle = context.getString(R.string.notification_cool_subtitle1);
                    buttonText = context.getString(R.string.notification_btn_optimize);
                    titleType = 7;
                } else {
                    contentText = Html.fromHtml("CPU温度" + format(RandomUtils.randomInt(38, 43) + "℃"));
                    subtitle = context.getString(R.string.notification_cool_subtitle2);
                    buttonText = context.getString(R.string.notification_btn_cool);
                    titleType = 8;
                }
                break;
            default:
                notificationId = 1991;
                requestCode = 1991;
                iconRes = R.drawable.ic_notifi_speed;
                pendingIntentType = 4;

                if (type) {
                    final long total = MemoryUtils.getTotalMemory(context);
                    final long used = MemoryUtils.getUsedMemory(context);
                    // Example: 3000 used of 4000 total gives 300000 / 4000 = 75. The arithmetic is
                    // in long, and a total of 0 throws ArithmeticException.
                    int percent = (int) (used * 100 / total);
                    boolean recentlyCleaned = CleanRecord.getInstance().isRecentlyCleaned(1);
                    if (recentlyCleaned) {
                        // After a recent clean, as CleanRecord reports for argument 1, the figure
                        // drops by randomInt(5, 10); for example, 75 becomes 68 on a draw of 7.
                        percent -= RandomUtils.randomInt(5, 10);
                    }
                    contentText = Html.fromHtml("手机内存占用" + format(percent + "%"));
                    subtitle = context.getString(R.string.notification_speed_subtitle1);
                    buttonText = context.getString(R.string.notification_btn_release);
                    titleType = 1;
                } else {
                    contentText = Html.fromHtml(format(RandomUtils.randomInt(3, 10)) + "个进程正在后台运行");
                    subtitle = context.getString(R.string.notification_speed_subtitle2);
                    buttonText = context.getString(R.string.notification_btn_speed);
                    titleType = 2;
                }
                break;
        }

        // The extras carry the screen type, a source value fixed at 3, and the text variant of
        // this notification to the launched activity.
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.putExtra("pending_intent_type", pendingIntentType);
        intent.putExtra("pending_intent_from", 3);
        intent.putExtra("title_type", titleType);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, and the per-style request code
        // keeps different styles from sharing one.
        pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Returns without posting if the notification service is unavailable. On Android O and later,
     * the channel is looked up first and created with high importance only when it is missing, so
     * later calls reuse it.
     */
    public final void show() {
        NotificationManager manager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        if (manager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = manager.getNotificationChannel("PowerClean_Alert");
            if (channel == null) {
                channel = new NotificationChannel("PowerClean_Alert", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{0});
                manager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "PowerClean_Alert");
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_notification);
        views.setTextViewText(R.id.notification_title, contentText);
        views.setTextViewText(R.id.notification_subtitle, subtitle);
        views.setTextViewText(R.id.notification_btn, buttonText);
        views.setImageViewResource(R.id.notification_icon, iconRes);
        builder.setContent(views);
        // The subtitle colour comes from the textColor that ClickBinder returns after binding the
        // title view. Setting it after setContent still counts, because the builder keeps this
        // same RemoteViews object until build runs.
        views.setTextColor(R.id.notification_subtitle,
                ClickBinder.create(context).bind(views, R.id.notification_title).textColor);
        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setContentIntent(pendingIntent);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // Since IDs repeat per style, this stops a replacing notification from alerting again.
        builder.setOnlyAlertOnce(true);
        manager.notify(notificationId, builder.build());

        Map<String, String> params = new HashMap<String, String>();
        params.put("title_type", String.valueOf(titleType));
        Analytics.trackEventWithParams(context, "life_notification_show", params);
    }

    /**
     * Wraps the value in an HTML font tag with colour #FF0000, which Html.fromHtml renders as red
     * text inside the message.
     */
    private String format(int value) {
        String data = String.valueOf(value);
        return "<font color='#FF0000'>" + data + "</font>";
    }

    /**
     * The same wrapping, for values that already carry a unit, such as a formatted size or a
     * percentage.
     */
    private String format(String value) {
        return "<font color='#FF0000'>" + value + "</font>";
    }
}
