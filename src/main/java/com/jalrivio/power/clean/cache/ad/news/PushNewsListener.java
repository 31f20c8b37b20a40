/*
 * Handles the result of a news load by logging success or failure to analytics and, on success,
 * showing one item as a system notification. It clears the owner's pushing flag, picks the first
 * item titled "news", records the push time in both the owner and MMKV, stores a NewsEntry in the
 * owner's map and posts a notification that opens LauncherActivity. Notification ids and pending
 * intent request codes come from the entry id.
 */
package com.jalrivio.power.clean.cache.ad.news;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.launcher.LauncherActivity;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.ad.data.AdMetadata;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.model.RemoteNewsConfig;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PushNewsListener implements ValueCallback<List<AdMetadata>> {

    /**
     * Shared NewsLoader whose pushing flag, lastPushTime and newsEntries this listener updates.
     */
    private final NewsLoader owner;

    public PushNewsListener(NewsLoader ownr) {
        owner = ownr;
    }

    @Override
    public final void onResult(List<AdMetadata> adList) {

        // Cleared first so it is reset on both the failure and the success paths.
        owner.pushing = false;

        // A null list is how NewsLoader reports any failure; only a failure event is sent and
        // nothing is shown.
        if (adList == null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("result", "failed");
            params.put("failed_c", String.valueOf(RemoteNewsConfig.getInstance().pushNewsChannelId));
            params.put("failed_os", String.valueOf(Build.VERSION.SDK_INT));
            Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_baidu_cpu_push_result", params);
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("result", "success");
        params.put("success_c", String.valueOf(RemoteNewsConfig.getInstance().pushNewsChannelId));
        params.put("success_os", String.valueOf(Build.VERSION.SDK_INT));
        Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_baidu_cpu_push_result", params);

        // A successful load with no matching item still counts as a success event but shows
        // nothing.
        final AdMetadata currentNews = findNews(adList);
        if (currentNews == null) {
            return;
        }
        showNews(CleanApp.getInstance(), currentNews);
    }

    /**
     * Returns the first item whose title is exactly "news", or null when none match or the list is
     * empty.
     */
    private AdMetadata findNews(List<AdMetadata> adList) {
        for (AdMetadata ad : adList) {
            if ("news".equals(ad.getTitle())) {
                return ad;
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void showNews(Context context, AdMetadata news) {
        if (news != null) {
            new StringBuilder("show push news title: ").append(news.getLandingUrl());

            // The push time is saved before the notification service is fetched, so it is updated
            // even if nothing is posted.
            owner.lastPushTime = System.currentTimeMillis();
            MMKV.defaultMMKV().encode("qlql_news_push_last_time", owner.lastPushTime);

            // NewsEntry is an inner class, so it is created through the owner instance.
            final NewsLoader.NewsEntry ne = owner.new NewsEntry(news);
            owner.newsEntries.put(ne.id, ne);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }

            //8.0兼容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is made only once; later calls find it already registered and keep
                // its settings.
                NotificationChannel channel = notificationManager.getNotificationChannel("PowerClean_News");
                if (channel == null) {
                    //前者为唯一标识，后者为显示在系统设置界面的通道名
                    channel = new NotificationChannel("PowerClean_News",
                            "\u70ed\u70b9\u65b0\u95fb", NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    // A single zero-length step gives a pattern that starts and ends at once.
                    channel.setVibrationPattern(new long[]{0});
                    //注册通道
                    notificationManager.createNotificationChannel(channel);
                }
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "PowerClean_News");
            builder.setSmallIcon(R.drawable.ic_notification_small);

            Intent intent = new Intent(context, LauncherActivity.class);
            intent.putExtra("pending_intent_type", 7);
            intent.putExtra("pending_intent_from", 6);
            // Carries the same id under which the entry was stored in newsEntries.
            intent.putExtra("pending_intent_news_key", ne.id);
            // Using the entry id as request code keeps intents for different ids apart, and
            // FLAG_ONE_SHOT lets each be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, ne.id, intent, PendingIntent.FLAG_ONE_SHOT);

            // The landing URL is shown as the title; the advertiser text is used as body when
            // present, else the title is repeated.
            String title = news.getLandingUrl();
            String content = news.getAdvertiser();

            builder.setContentTitle(title);
            if (TextUtils.isEmpty(content)) {
                builder.setContentText(title);
            } else {
                builder.setContentText(content);
            }
            builder.setContentIntent(pendingIntent);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_news));
            builder.setAutoCancel(true);
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            builder.setOnlyAlertOnce(true);

            // Posting with an id already shown replaces that notification instead of adding a
            // second one.
            notificationManager.notify(ne.id, builder.build());

            Map<String, String> params = new HashMap<String, String>();
            params.put("title_type", "news");
            Analytics.trackEventWithParams(context, "life_notification_show", params);
        }
    }
}
