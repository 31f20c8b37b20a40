package com.jalrivio.power.clean.cache.activity.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.permission.NotificationAccessUtil;
import com.jalrivio.power.clean.cache.permission.OverlayPermissionUtil;
import com.jalrivio.power.clean.cache.permission.UsageAccessUtil;
import com.jalrivio.power.clean.cache.view.NavigationView;

/**
 * Asks for the three special permissions the home screen's permission button stands for: usage
 * access, notification access and drawing over other apps. Each row opens its settings page; a
 * granted row is disabled.
 */
public class PermissionActivity extends BaseActivity {
    private Button usageButton;
    private Button notificationButton;
    private Button overlayButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationListener(this::finish);
        usageButton = findViewById(R.id.permission_usage_button);
        notificationButton = findViewById(R.id.permission_notification_button);
        overlayButton = findViewById(R.id.permission_overlay_button);
        usageButton.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)));
        notificationButton.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)));
        // The package URI opens this app's own overlay page rather than the list of all apps.
        overlayButton.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()))));
    }

    @Override
    protected void onResume() {
        // Read on every resume, so a row updates when the user comes back from its settings page.
        super.onResume();
        // Where usage access is not supported, the row counts as granted, so it is disabled.
        showState(usageButton, !UsageAccessUtil.isSupported(this) || UsageAccessUtil.isGranted(this));
        showState(notificationButton, NotificationAccessUtil.isNotificationEnabled(this));
        showState(overlayButton, OverlayPermissionUtil.hasOverlayPermission(this));
    }

    /**
     * A granted row cannot be tapped; a later revoke enables it again on the next resume.
     */
    private static void showState(Button button, boolean granted) {
        button.setEnabled(!granted);
        button.setText(granted ? R.string.permission_granted : R.string.permission_grant);
    }
}
