/*
 * Shows a page in a WebView under a navigation bar. openTerms and openPrivacy launch it with a
 * bundled asset page and a title string from resources. They then log an analytics event only when
 * a non-empty "from" source is given. launch passes the URL and optional title as extras. onCreate
 * reads them, closes at once if the URL is empty, and otherwise configures and loads the WebView.
 * The back key steps through the WebView's history before leaving the screen.
 */
package com.jalrivio.power.clean.cache.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.view.NavigationView;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity {

	@BindView(R.id.navigation_view)
	NavigationView mNavigationView;
	@BindView(R.id.web_view)
	WebView mWebView;
	private String linkUrl;
	/**
	 * Null when no title was passed, in which case the page's own title is shown.
	 */
	String linkTitle;

	/**
	 * The activity is started before the event is logged; a null or empty from skips only the
	 * logging.
	 */
	public static void openTerms(Context context, String from) {
		WebActivity.launch(context, "file:///android_asset/html/html_terms.html", context.getResources().getString(R.string.launcher_terms));
		if (!TextUtils.isEmpty(from)) {
			Map<String, String> params = new HashMap<>();
			params.put("from", from);
			Analytics.trackEventWithParams(context, "goto_terms", params);
		}
	}

	public static void openPrivacy(Context context, String from) {
		WebActivity.launch(context, "file:///android_asset/html/html_privacy.html", context.getResources().getString(R.string.launcher_privacy));
		if (!TextUtils.isEmpty(from)) {
			Map<String, String> params = new HashMap<>();
			params.put("from", from);
			Analytics.trackEventWithParams(context, "goto_privacy", params);
		}
	}

	public static void launch(Context context, String link_url, String title) {
		Intent intent = new Intent(context, WebActivity.class);
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
		// without it, startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("link_url", link_url);
		// An empty title is left out, so onCreate reads null and falls back to the page title.
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra("link_title", title);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		linkUrl = getIntent().getStringExtra("link_url");
		linkTitle = getIntent().getStringExtra("link_title");
		StatusBarUtil.setLightMode(this);
		// This check runs before setContentView and binding, so an empty URL closes the screen
		// with no views bound. The return keeps the null mWebView from being touched.
		if (TextUtils.isEmpty(linkUrl)) {
			finish();
			return;
		}
		setContentView(R.layout.activity_web);
		ButterKnife.bind(this);
		if (!TextUtils.isEmpty(linkTitle)) {
			mNavigationView.setTitle(linkTitle);
		}
		mNavigationView.setNavigationListener(() -> finish());
		WebSettings webSettings = mWebView.getSettings();

		// Overview mode plus the wide viewport scale the page to the screen width, and
		// SINGLE_COLUMN reflows text into one column.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(false);
		webSettings.setAllowContentAccess(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The page title is used only when no title was passed in
				if (mNavigationView != null && TextUtils.isEmpty(linkTitle)) {
					mNavigationView.setTitle(title);
				}
			}
		});
		mWebView.loadUrl(linkUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's history while it can and consumes the key. Once there
		// is no history left, default handling closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
