/*
 * Shows one web page in a tab with pull-to-refresh. initViews configures the WebView, reads the
 * address and title from the arguments (using built-in defaults when they are empty), and sets up
 * the refresh layout. loadData and onRefresh both load that address, and onPageFinished ends the
 * refresh animation. A link to any other address opens in WebActivity under the tab's title
 * instead of loading in the tab.
 */
package com.jalrivio.power.clean.cache.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.LazyLoadFragment;
import com.jalrivio.power.clean.cache.activity.setting.WebActivity;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Web Fragment - loads embedded web page with SmartRefreshLayout
 */
public class WebFragment extends LazyLoadFragment implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set only in initViews. loadData and the link check both use it, so initViews must run before
     * either.
     */
    private String url;
    /**
     * Title passed to WebActivity for each link opened from this page.
     */
    String title;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    protected void loadData() {
        // Plays only the refresh animation without firing onRefresh. The load below is the single
        // load, and onPageFinished stops the animation.
        refreshLayout.autoRefreshAnimationOnly();
        mWebView.loadUrl(url);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Reload the page on pull-to-refresh
        mWebView.loadUrl(url);
    }

    @Override
    protected void initViews() {
        // Configure WebView
        WebSettings mSettings = mWebView.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setAllowContentAccess(true);
        mSettings.setAppCacheEnabled(false);
        mSettings.setBuiltInZoomControls(false);
        // A wide viewport with overview mode zooms the page out to fit the screen width, and the
        // built-in zoom controls are off.
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                // The null check covers a page that finishes after unbind has cleared
                // refreshLayout.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                ClassTag tag = logger;
                // Empty URLs and the tab's own URL load in this WebView. Any other URL opens
                // WebActivity and is consumed by returning true.
                if (TextUtils.isEmpty(str) || str.equals(url)) {
                    // The default WebViewClient returns false here, so the WebView loads these
                    // addresses itself.
                    return super.shouldOverrideUrlLoading(webView, str);
                }
                // Open other links in a separate web activity
                WebActivity.launch(webView.getContext(), str, title);
                // Each link opened this way is also recorded as a main-function click for the
                // popup scheduler.
                AdPopupScheduler.getInstance().recordMainFuncClick();
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String str) {
                super.onReceivedTitle(webView, str);
            }
        });

        // Setup SmartRefreshLayout
        refreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(CleanApp.getInstance()));
        refreshLayout.setRefreshFooter(new com.scwang.smartrefresh.layout.footer.ClassicsFooter(CleanApp.getInstance()).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(this);
        // Load-more is marked as having no more data, since only a refresh listener is registered.
        refreshLayout.finishLoadMoreWithNoMoreData();

        // Get URL and title from arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("tab_web_url", null);
            title = arguments.getString("tab_title", null);
        }

        // An empty or missing address falls back to a fixed default page, and an empty title falls
        // back to the fight_virus_title string.
        if (TextUtils.isEmpty(url)) {
            url = "https://voice.baidu.com/act/newpneumonia/newpneumonia";
        }
        if (TextUtils.isEmpty(title)) {
            title = CleanApp.getInstance().getResources().getString(R.string.fight_virus_title);
        }
    }
}
