/*
 * Shows one news channel as a paged list with pull-to-refresh and load-more. initViews wires the
 * refresh layout and adapter and reads the channel, and loadData makes the first request. Every
 * request passes the current page and channel to NewsLoader, with this fragment as the callback.
 * onResult replaces or appends items, moves page on after a non-empty result, and ends both
 * spinners. page is shared between these methods: refresh resets it to 1.
 */
package com.jalrivio.power.clean.cache.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.ad.interstitial.NewsAdManager;
import com.jalrivio.power.clean.cache.ad.news.NewsLoader;
import com.jalrivio.power.clean.cache.activity.base.LazyLoadFragment;
import com.jalrivio.power.clean.cache.adapter.NewsAdapter;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Single channel news list fragment.
 */
public class SingleNewsFragment extends LazyLoadFragment implements
        NewsAdapter.NewsClickListener,
        ValueCallback,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.news_recycler)
    RecyclerView news_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_error)
    View view_error;
    @BindView(R.id.btn_refresh)
    Button btn_refresh;

    private NewsAdapter newsAdapter;
    private Activity activity;

    private int channelId;
    /**
     * Next page to request, starting at 1. Only a non-empty result advances it, so a failed or
     * empty load asks for the same page again.
     */
    private int page = 1;
    private CleanApp cleanApp;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_single_news, container, false);
        activity = getActivity();
        return view;
    }

    @Override
    protected void initViews() {
        cleanApp = CleanApp.getInstance();
        refreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(cleanApp));
        refreshLayout.setRefreshFooter(new com.scwang.smartrefresh.layout.footer.ClassicsFooter(cleanApp).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        newsAdapter = new NewsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(cleanApp);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        news_recycler.setLayoutManager(layoutManager);
        news_recycler.setAdapter(newsAdapter);

        newsAdapter.clickListener = this;

        // Get channelId from arguments
        Bundle args = getArguments();
        // Channel 1001 is used when there are no arguments or when tab_channel_id is missing.
        channelId = 1001;
        if (args != null) {
            channelId = args.getInt("tab_channel_id", 1001);
        }
        new StringBuilder("channelId = ").append(channelId);
    }

    @Override
    protected void loadData() {
        // Plays only the refresh animation without firing onRefresh. The request below is started
        // directly, and onResult's finishRefresh stops the animation.
        refreshLayout.autoRefreshAnimationOnly();
        requestNews();
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        requestNews();
    }

    @Override
    public void onResult(Object data) {
        // Skip when the views are no longer bound
        if (newsAdapter == null || view_error == null || refreshLayout == null) {
            return;
        }

        // data is cast to a List without a type check; null and an empty list both count as a
        // failure.
        List list = (List) data;
        boolean isSuccess = list != null && list.size() > 0;

        if (isSuccess) {
            new StringBuilder("Load Success : page = ").append(page);
            // Page 1 replaces the list, and the ad manager is released and its cached ads cleared
            // before the redraw. Later pages append: after pages 1 and 2 load, page is 3 and the
            // next load-more appends.
            if (page == 1) {
                newsAdapter.items.clear();
                newsAdapter.items.addAll(list);
                NewsAdManager adManager = newsAdapter.adManager;
                adManager.release();
                adManager.cachedAds.clear();
                newsAdapter.notifyDataSetChanged();
            } else {
                newsAdapter.items.addAll(list);
                newsAdapter.notifyDataSetChanged();
            }
            view_error.setVisibility(View.INVISIBLE);
            page++;
        } else if (newsAdapter.items.size() == 0) {
            // No news at all: show the error layout
            view_error.setVisibility(View.VISIBLE);
        } else {
            // A failed load that already has items keeps them on screen and hides the error view;
            // page is not advanced.
            view_error.setVisibility(View.INVISIBLE);
        }

        // Both spinners are ended on every bound result, because the same callback serves refresh
        // and load-more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Pull-to-refresh starts again from the first page
        page = 1;
        requestNews();
    }

    @OnClick(R.id.btn_refresh)
    public void onClickRefresh() {
        // autoRefresh fires onRefresh, which resets page to 1 and requests again.
        refreshLayout.autoRefresh();
    }

    private void requestNews() {
        // Fall back to the current activity if none was captured yet
        if (activity == null) {
            activity = getActivity();
        }
        // The result comes back through onResult, since this fragment is passed as the
        // ValueCallback.
        NewsLoader.getInstance().loadNews(activity, page, channelId, this);
    }
}
