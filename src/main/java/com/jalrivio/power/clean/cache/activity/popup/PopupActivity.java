/*
 * Shows a popup whose content depends on the extra_type extra, which defaults to 2. Type 5 shows
 * an installed app by package name, type 6 shows an uninstalled package, and other types go to
 * PopupContainerView.setViewType. It logs a show event, wires the popup's close and action
 * callbacks, loads the popup ad and starts the splash ad. The close callback may open the
 * launcher, the action callback opens the main screen with a target derived from the type, and
 * both finish this activity.
 */
package com.jalrivio.power.clean.cache.activity.popup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.ad.AdManagerHub;
import com.jalrivio.power.clean.cache.ad.interstitial.AdPlacementManager;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.activity.base.SafeBaseActivity;
import com.jalrivio.power.clean.cache.activity.launcher.LauncherActivity;
import com.jalrivio.power.clean.cache.activity.main.MainActivity;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.model.MediaItem;
import com.jalrivio.power.clean.cache.view.dialog.PopupContainerView;
import com.jalrivio.power.clean.cache.view.dialog.PopupContentView;

import java.util.HashMap;
import java.util.Map;

/**
 * 弹窗页面，根据类型展示不同内容
 */
public class PopupActivity extends SafeBaseActivity {

	@BindView(R.id.popup_container_view)
	PopupContainerView mPopupContainerView;

	private int popupType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_popup);
		ButterKnife.bind(this);
		popupType = getIntent().getIntExtra("extra_type", 2);
		// Event names are chosen as follows: 5 logs install, 6 logs uninstall, and every other
		// type logs alert.
		if (popupType == 5) {
			Analytics.trackEvent2(this, "show_popup_install");
		} else if (popupType == 6) {
			Analytics.trackEvent2(this, "show_popup_uninstall");
		} else {
			Analytics.trackEvent2(this, "show_popup_alert");
		}
		if (popupType == 5) {
			String itemPackage = getIntent().getStringExtra("package_name");
			// If the package name is missing, or (below) no installed app info is found, the popup
			// closes before any listener or ad is set up.
			if (TextUtils.isEmpty(itemPackage)) {
				finish();
				return;
			}
			MediaItem mediaItem = AppUtils.getInstalledAppInfo(this, itemPackage);
			if (mediaItem == null) {
				finish();
				return;
			}
			mPopupContainerView.setViewTypeApp(mediaItem);
		} else if (popupType == 6) {
			String packageName = getIntent().getStringExtra("package_name");
			if (TextUtils.isEmpty(packageName)) {
				finish();
				return;
			}
			mPopupContainerView.setUninstallAppPackage(packageName);
		} else {
			mPopupContainerView.setViewType(popupType);
		}
		mPopupContainerView.setOnActionListener(new PopupContentView.OnActionListener() {

			@Override
			public void onClose() {
				// The launcher opens only when checkRate passes for the configured
				// popupCloseMainRate, and the popup closes either way.
				if (RandomUtils.checkRate(AppConfig.getInstance().popupCloseMainRate)) {
					Intent intent = new Intent(PopupActivity.this, LauncherActivity.class);
					intent.putExtra("pending_intent_from", 5);
					startActivity(intent);
				}
				finish();
			}

			@Override
			public void onPositiveClick() {
				// finish() only schedules the close, so this activity can still log the click and
				// start MainActivity below.
				finish();

				Map<String, String> param = new HashMap<>();
				param.put("popup_type", String.valueOf(popupType));

				Analytics.trackEventWithParams(PopupActivity.this, "click_popup_action", param);
				Intent intent = new Intent(PopupActivity.this, MainActivity.class);
				// Type maps to pending_intent_type as follows: 1 gives 4, 3 gives 2, 4 and 5 give
				// 6, 7 gives 5, and anything else, such as 2 or 6, gives 1.
				if (popupType == 1) {
					intent.putExtra("pending_intent_type", 4);
				} else if (popupType == 3) {
					intent.putExtra("pending_intent_type", 2);
				} else if (popupType == 5
						|| popupType == 4) {
					intent.putExtra("pending_intent_type", 6);
				} else if (popupType == 7) {
					intent.putExtra("pending_intent_type", 5);
				} else {
					intent.putExtra("pending_intent_type", 1);
				}
				intent.putExtra("pending_intent_from", 4);
				startActivity(intent);
			}
		});
		mPopupContainerView.loadAd();

		// 弹窗启动时也加载SPLASH广告
		AdManagerHub.getInstance().init(getApplication());
		AdPlacementManager splashManager = AdPlacementManager.forType(AdPlacementManager.AdPlacement.SPLASH);
		splashManager.showAd();
	}

	@Override
	protected void onDestroy() {
		if (mPopupContainerView != null) {
			// The null check covers a destroy without a bound view, and the ad is hidden before
			// super.onDestroy.
			mPopupContainerView.hideAd();
		}
		super.onDestroy();
	}

	// 屏蔽返回键
	@Override
	public void onBackPressed() {

	}
}
