/*
 * Fragment base that defers loadData until its view exists and it is visible to the user,
 * whichever happens second, binding views and running initViews before that point.
 */
package com.jalrivio.power.clean.cache.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 采用ViewPager时页面选中会回调该Fragment的setUserVisibleHint(true)，
 * 而此时Fragment的View可能还未创建完，所以需要tryLoadData()
 */
public abstract class LazyLoadFragment extends BaseFragment {

    protected View contentView;

    private boolean viewCreated = false;
    private boolean visibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            tryLoadData();
        } else {
            visibleToUser = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = createContentView(inflater, container);
        // Binding must come before initViews so the bound fields are already set when subclasses
        // touch them.
        ButterKnife.bind(this, contentView);

        initViews();

        viewCreated = true;
        tryLoadData();

        return contentView;
    }

    private void tryLoadData() {
        if (viewCreated && visibleToUser) {
            loadData();
            // Both flags reset after loading, so another load needs a new view and a fresh true
            // hint; for example, rebuilding the view while already visible does not reload until
            // the hint is set to true again.
            viewCreated = false;
            visibleToUser = false;
        }
    }

    protected abstract void loadData();

    protected abstract void initViews();

}
