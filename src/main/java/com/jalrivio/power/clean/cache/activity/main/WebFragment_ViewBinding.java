/*
 * Binds WebFragment's WebView and refresh layout from the inflated view in the constructor and
 * nulls them in unbind. Callbacks that run later, such as onPageFinished, must therefore allow for
 * a null refreshLayout.
 */
package com.jalrivio.power.clean.cache.activity.main;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * WebFragment ButterKnife View Binding
 *
 * Binds views for the web fragment
 */
public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment target;

    public WebFragment_ViewBinding(final WebFragment target, View source) {
        this.target = target;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WebFragment target = this.target;
        // A second call throws, because target was cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
        target.refreshLayout = null;
    }
}
