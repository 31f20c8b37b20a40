/*
 * Shows a guide that tells the user which switch to turn on in the app's system settings: runtime
 * permissions for type 1, notifications for type 2. The two static launchers set the type through
 * the app_setting_type extra. onCreate picks the label and HTML title for that type, and for
 * permissions it checks which of storage and phone access is still missing. The first onResume
 * posts AppSettingFingerRunnable, which ties the finger image to the switch animation, and
 * onDestroy stops that animation. Every lifecycle callback is also forwarded to
 * DotActivityLifeCycleManager.
 */
package com.jalrivio.power.clean.cache.activity.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.module.notification.view.SwitchAnimationView;
import com.jalrivio.power.clean.cache.permission.RuntimePermissionHelper;
import com.tendcloud.dot.DotActivityLifeCycleManager;

/**
 * 教程指引界面，提示用户如何在应用设置中开启权限或通知
 */

public class PermissionGuideAppSettingActivity extends Activity {
	@BindView(R.id.notification_permission_guide_finger)
	ImageView ivFinger;
	@BindView(R.id.notification_permission_guide_title)
	TextView tvTitle;
	@BindView(R.id.notification_permission_guide_app_name)
	TextView tvAppName;
	@BindView(R.id.notification_permission_guide_switch)
    SwitchAnimationView mSwitchAnimationView;

	/**
	 * This is set on the first onResume, so coming back to the screen does not post the finger
	 * runnable again.
	 */
	private boolean animationStarted = false;

	/**
	 * 当前界面功能类型：1 为权限教程，2 为通知教程
	 */
	private int appSettingType;

	/** 打开权限设置教程页面 */
	public static void launchPermissionGuide(Context context) {
		Intent intent = new Intent(context, PermissionGuideAppSettingActivity.class);
		intent.putExtra("app_setting_type", 1);
		context.startActivity(intent);
	}

	/**
	 * 打开开启通知的教程页面
	 */
	public static void launchNotificationGuide(Context context) {
		Intent intent = new Intent(context, PermissionGuideAppSettingActivity.class);
		intent.putExtra("app_setting_type", 2);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
		// A missing extra falls back to 1, so any value other than 2 shows the permission guide.
		appSettingType = getIntent().getIntExtra("app_setting_type", 1);
		setContentView(R.layout.activity_guide_permission_app_setting);
		ButterKnife.bind(this);
		if (appSettingType == 2) {
			//当前的是查询并开启通知权限的页面
			tvAppName.setText("允许通知");
			tvTitle.setText(Html.fromHtml("进入<font color='#2979FF'>【通知】</font>，开启<font color='#2979FF'>【允许通知】</font>"));
		} else {
			//当前是教程指引界面
			boolean hasStorage = RuntimePermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			boolean hasPhone = RuntimePermissionHelper.hasPermission(this, Manifest.permission.READ_PHONE_STATE);
			String appName;
			String title;
			// Storage is checked first, so with storage granted the phone text is shown whether or
			// not phone is also granted. The combined text appears only when both are missing.
			if (hasStorage) {
				//已有存储权限，只需开启电话权限
				appName = "电话";
				title =  "进入<font color='#2979FF'>【权限】</font>，开启<font color='#2979FF'>【电话】</font>权限";
			} else if (hasPhone) {
				appName = "存储";
				title =  "进入<font color='#2979FF'>【权限】</font>，开启<font color='#2979FF'>【存储】</font>权限";
			} else {
				appName = "存储/电话";
				title =  "进入<font color='#2979FF'>【权限】</font>，开启<font color='#2979FF'>【存储】</font>和<font color='#2979FF'>【电话】</font>权限";
			}
			tvAppName.setText(appName);
			tvTitle.setText(Html.fromHtml(title));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
		if (!animationStarted) {
			animationStarted = true;
			// The runnable is posted to the switch view's queue with a 500 ms delay, and it reads
			// the finger's X only when it actually runs.
			mSwitchAnimationView.postDelayed(new AppSettingFingerRunnable(PermissionGuideAppSettingActivity.this), 500L);
		}
	}

	@Override
	protected void onDestroy() {
		// The null check covers a binding that never happened or was already cleared, and the
		// animation is stopped before super.onDestroy.
		if (mSwitchAnimationView != null) {
			mSwitchAnimationView.stopAnimation();
		}
		super.onDestroy();
		DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
	}

	/**
	 * The generated binding wires both the OK button and the background view to this method, and
	 * either one simply closes the guide.
	 */
	@OnClick({R.id.notification_permission_guide_ok, R.id.notification_permission_bg_view})
	public void onClick(View view) {
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
	}
}
