package com.jalrivio.power.clean.cache.activity.module.notification;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.activity.module.notification.view.NotificationCleanView;
import com.jalrivio.power.clean.cache.activity.module.notification.view.NotificationDemoView;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.permission.NotificationAccessUtil;
import com.jalrivio.power.clean.cache.view.GradientAnimationView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;

import org.greenrobot.eventbus.EventBus;

/**
 * The notification cleaner. With notification access it cleans the notifications that other apps
 * show; without it, it shows the demo and sends the user to the access settings, then cleans the
 * demo notification if access was not given.
 */
public class CleanNotificationActivity extends BaseActivity {
    public GradientAnimationView gradient_animation_view;
    public CleanResultView mResultView;
    private FrameLayout container;
    private NotificationCleanView cleanView;
    /**
     * This is set only after the demo sent the user to settings, so onResume can tell a return
     * from there apart from the first resume.
     */
    private boolean askedForAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_notification);
        gradient_animation_view = findViewById(R.id.gradient_animation_view);
        mResultView = findViewById(R.id.result_view);
        container = findViewById(R.id.container);
        mResultView.setType(6);
        if (getIntent().getBooleanExtra("from_guide", false)) {
            Analytics.trackEvent2(this, "notification_guide_show");
        }
        if (NotificationAccessUtil.isNotificationEnabled(this)) {
            showClean(false);
        } else {
            NotificationDemoView demoView = new NotificationDemoView(this);
            demoView.setOnStartCleanListener(v -> {
                askedForAccess = true;
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            });
            container.addView(demoView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check stops a second clean view from being built on later resumes. If access is
        // still off on return, the demo notification is cleaned.
        if (askedForAccess && cleanView == null) {
            showClean(!NotificationAccessUtil.isNotificationEnabled(this));
        }
    }

    private void showClean(boolean isDemo) {
        // This drops the demo before the clean view takes its place.
        container.removeAllViews();
        cleanView = new NotificationCleanView(this, isDemo);
        container.addView(cleanView);
        // The clean view receives events until onDestroy unregisters it.
        EventBus.getDefault().register(cleanView);
    }

    @Override
    protected void onDestroy() {
        // Only a clean view was registered, and the demo path may never create one.
        if (cleanView != null) {
            EventBus.getDefault().unregister(cleanView);
        }
        mResultView.release();
        super.onDestroy();
    }
}
