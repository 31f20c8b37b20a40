/*
 * ViewPager adapter that builds each tab's fragment from a TabItem's class and arguments and keeps
 * it in that TabItem, so each tab's fragment is created once and reused. The adapter holds the
 * caller's list itself, so tabs added to or removed from that list change getCount. Returning
 * POSITION_NONE from getItemPosition makes the pager rebuild its pages after notifyDataSetChanged.
 */
package com.jalrivio.power.clean.cache.analytics;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jalrivio.power.clean.cache.activity.base.BaseFragment;

import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public static final class TabItem {
        Class<?> fragmentClass;
        public Bundle arguments;
        public String title;
        public Fragment fragment;

        public TabItem(Class<?> cls, Bundle bundle, String t) {
            fragmentClass = cls;
            arguments = bundle;
            title = t;
        }
    }

    private Context context;
    private final List<TabItem> tabs;

    public TabPagerAdapter(Context context, FragmentManager fm, List<TabItem> data) {
        super(fm);
        this.context = context;
        tabs = data;
    }

    /**
     * Left empty, so pages that scroll out of range are not detached and their fragments stay in
     * the FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // not removed
    }

    @Override
    public int getItemPosition(Object object) {
        // wen not notifyDataSetChanged for item removed or added
        // just refresh them
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        TabItem tab = getTab(position);
        if (tab.fragment == null) {
            // Fragment.instantiate needs the class to have a public no-argument constructor, and
            // it attaches the arguments Bundle to the new fragment.
            tab.fragment = Fragment.instantiate(context, tab.fragmentClass.getName(), tab.arguments);
        }
        return tab.fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires every tab's fragment class to extend BaseFragment.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        getTab(position);
        BaseFragment.doNothing();
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTab(position).title;
    }

    private TabItem getTab(int position) {
        return tabs.get(position);
    }
}
