/*
 * Handles the home-screen permission dialog. The terms and privacy clicks open the matching web
 * page tagged "main". A confirm click records analytics events and tells the callback whether the
 * button index counts as agreement.
 */
package com.jalrivio.power.clean.cache.home;

import android.app.Activity;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.activity.setting.WebActivity;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.dialog.PermissionDialog;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;

import java.util.HashMap;
import java.util.Map;

public final class HomePermissionDialogListener implements PermissionDialog.PermissionDialogListener {
    final AppSetupHelper appSetupHelper;
    final Activity activity;
    final ValueCallback callback;

    public HomePermissionDialogListener(AppSetupHelper appSetupHelper, Activity activity, ValueCallback callback) {
        this.appSetupHelper = appSetupHelper;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onUserAgreementClick() {
        WebActivity.openTerms(this.activity, "main");
    }

    @Override
    public final void onPrivacyClick() {
        WebActivity.openPrivacy(this.activity, "main");
    }

    @Override
    public final void onConfirm(int buttonIndex) {
        final CleanApp clearApp = CleanApp.getInstance();

        Map<String, String> params = new HashMap<>();
        // show_time carries the raw button index, so every confirm is tracked whatever the button.
        params.put("show_time", String.valueOf(buttonIndex));
        Analytics.trackEventWithParams(clearApp, "home_dialog_permission", params);

        final LifecycleStats stats = LifecycleStats.getInstance();

        // An empty install channel is reported as the literal "empty" in both channel events.
        String channelID = AppUtils.getInstallChannel(stats.app);
        // Indices of 1 or less take this branch, and they also make the callback receive true.
        // Example: index 2 logs only home_dialog_permission and life_dialog_click, and the
        // callback gets false.
        if (buttonIndex <= 1) {
            Map<String, String> paramsFirst = new HashMap<>();
            paramsFirst.put("channel", TextUtils.isEmpty(channelID) ? "empty" : channelID);
            Analytics.trackEventWithParams(stats.app, "life_dialog_click_first", paramsFirst);
        }

        Map<String, String> paramsAll = new HashMap<>();
        paramsAll.put("action", String.valueOf(buttonIndex));
        paramsAll.put("channel", TextUtils.isEmpty(channelID) ? "empty" : channelID);
        Analytics.trackEventWithParams(stats.app, "life_dialog_click", paramsAll);

        // A null callback is allowed; the analytics events above are sent anyway.
        if (this.callback != null) {
            this.callback.onResult(buttonIndex <= 1);
        }
    }
}
