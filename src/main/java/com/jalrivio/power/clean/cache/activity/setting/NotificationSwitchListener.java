/*
 * Handles the notification switch on the settings screen. Turning it on while the system blocks
 * the app's notifications takes the guide path: if the op check passes, it flags the activity and
 * posts the settings guide; the final value is stored later by SettingActivity.onResume. In every
 * other case the switch state is written to MMKV and the local services are restarted.
 */
package com.jalrivio.power.clean.cache.activity.setting;

import android.support.v4.app.NotificationManagerCompat;

import com.jalrivio.power.clean.cache.activity.permission.PermissionGuideAppSettingActivity;
import com.jalrivio.power.clean.cache.service.LocalService;
import com.jalrivio.power.clean.cache.permission.NotificationAccessUtil;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;

final class NotificationSwitchListener implements SwitchButton.OnCheckedChangeListener {

	private final SettingActivity settingActivity;

	NotificationSwitchListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onCheckedChanged(SwitchButton view, boolean isChecked) {
		SettingActivity activity = settingActivity;
		// Only "on while notifications are blocked" goes to the guide; turning off, or on while
		// already allowed, falls to the else branch. If the op check fails, nothing is stored
		// here.
		if (isChecked && !NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
			if (NotificationAccessUtil.isOpAllowed(activity, activity.getPackageName(), activity.getApplicationInfo().uid, 1000)) {
				// Set before the delayed launch so the next onResume knows to read back the system
				// setting.
				activity.awaitingNotificationSettings = true;
				activity.notification_switch.postDelayed(() -> PermissionGuideAppSettingActivity.launchNotificationGuide(activity), 100);
			}
		} else {
			MMKV.defaultMMKV().encode("qlql_notification_resident", isChecked);
			LocalService.startServices(activity);
		}
	}
}
