/*
 * ButterKnife-style binder for SingleNewsFragment. The constructor finds each required view in the
 * inflated layout and assigns it to a fragment field, and routes refresh-button clicks to
 * onClickRefresh through a debouncing listener. unbind nulls those fields and swaps the button's
 * listener, and it may run only once.
 */
package com.jalrivio.power.clean.cache.activity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;

/**
 * SingleNewsFragment ButterKnife View Binding
 *
 * Binds views for the single news channel fragment
 */
public class SingleNewsFragment_ViewBinding implements Unbinder {
    private SingleNewsFragment target;

    private View viewBtnRefresh;

    public SingleNewsFragment_ViewBinding(final SingleNewsFragment target, View source) {
        this.target = target;

        View view;

        // Each findRequired call throws an exception naming the field if the id is absent or has
        // the wrong type, so the layout must contain all four views.
        target.news_recycler = Utils.findRequiredViewAsType(source, R.id.news_recycler, "field 'news_recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.view_error = Utils.findRequiredView(source, R.id.view_error, "field 'view_error'");

        view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btn_refresh' and method 'onClickRefresh'");
        target.btn_refresh = Utils.castView(view, R.id.btn_refresh, "field 'btn_refresh'", Button.class);
        // Kept so unbind can replace the click listener after the fragment's fields are nulled.
        viewBtnRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        SingleNewsFragment target = this.target;
        // A second unbind throws instead of doing nothing, because target was cleared by the
        // first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.news_recycler = null;
        target.refreshLayout = null;
        target.view_error = null;
        target.btn_refresh = null;

        viewBtnRefresh.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewBtnRefresh = null;
    }
}
