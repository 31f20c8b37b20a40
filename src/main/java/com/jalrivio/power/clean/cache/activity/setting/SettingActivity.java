/*
 * Settings screen with three switches backed by MMKV booleans, plus rows for terms, privacy and
 * feedback. The charging and screen-lock switches write their key directly on each change. The
 * notification switch is handed to NotificationSwitchListener, which may set
 * awaitingNotificationSettings before sending the user to system settings. onResume consumes that
 * flag to store the outcome.
 */
package com.jalrivio.power.clean.cache.activity.setting;

import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.FeedbackUtil;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.service.LocalService;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;

public class SettingActivity extends BaseActivity {

	@BindView(R.id.navigation_view)
	NavigationView mNavigationView;
	@BindView(R.id.screen_lock_switch)
	SwitchButton screen_lock_switch;
	@BindView(R.id.charging_lock_switch)
	SwitchButton charging_lock_switch;
	@BindView(R.id.notification_switch)
	SwitchButton notification_switch;
	@BindView(R.id.rela_terms)
	RelativeLayout rela_terms;
	@BindView(R.id.rela_pricavy)
	RelativeLayout rela_pricavy;
	@BindView(R.id.rela_contact_us)
	RelativeLayout rela_contact_us;
	@BindView(R.id.tv_version)
	TextView tv_version;
	// Set while the user has been sent to the system notification settings
	boolean awaitingNotificationSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ButterKnife.bind(this);

		mNavigationView.setNavigationListener(() -> finish());
		StatusBarUtil.setLightMode(this);
		tv_version.setText("版本号 : " + AppUtils.getOwnVersionName(this));

		// Missing keys default to true, so a fresh install shows all three switches on. Each value
		// is applied before any listener is attached, so these initial setChecked calls are not
		// handled as user changes.
		boolean charging_lock = MMKV.defaultMMKV().decodeBool("qlql_charging_lock", true);
		charging_lock_switch.setChecked(charging_lock);
		boolean screen_lock = MMKV.defaultMMKV().decodeBool("qlql_screen_lock", true);
		screen_lock_switch.setChecked(screen_lock);
		boolean notification = MMKV.defaultMMKV().decodeBool("qlql_notification_resident", true);
		notification_switch.setChecked(notification);

		charging_lock_switch.setOnCheckedChangeListener((view, isChecked) -> {
			MMKV.defaultMMKV().encode("qlql_charging_lock", isChecked);
		});
		screen_lock_switch.setOnCheckedChangeListener((view, isChecked) -> {
			MMKV.defaultMMKV().encode("qlql_screen_lock", isChecked);
		});
		// The listener receives this activity because it reads notification_switch and sets
		// awaitingNotificationSettings.
		notification_switch.setOnCheckedChangeListener(new NotificationSwitchListener(this));
	}

	/**
	 * Called through the binding class's debouncing listeners. The "setting" argument is passed on
	 * as the analytics source for the terms and privacy events.
	 */
	@OnClick({R.id.rela_terms, R.id.rela_pricavy, R.id.rela_contact_us})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rela_terms:
				WebActivity.openTerms(this, "setting");
				break;
			case R.id.rela_pricavy:
				WebActivity.openPrivacy(this, "setting");
				break;
			case R.id.rela_contact_us:
				FeedbackUtil.sendFeedback(this);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On returning from system settings, the real permission state decides the outcome. If
		// notifications are now allowed, true is stored and the services are restarted. If they
		// are still blocked, the switch is turned back off and false is stored.
		if (awaitingNotificationSettings && NotificationManagerCompat.from(this).areNotificationsEnabled()) {
			MMKV.defaultMMKV().encode("qlql_notification_resident", true);
			LocalService.startServices(this);
		} else if (awaitingNotificationSettings && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
			notification_switch.setChecked(false);
			MMKV.defaultMMKV().encode("qlql_notification_resident", false);
		}
		// Cleared on every resume, so a later resume without a new trip to settings changes
		// nothing.
		awaitingNotificationSettings = false;
	}
}
