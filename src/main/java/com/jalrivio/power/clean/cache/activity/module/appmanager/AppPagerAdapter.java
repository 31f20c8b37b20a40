/*
 * Serves a caller-supplied list of fragments as pager pages: page i is the fragment at index i,
 * and the page count is the size of that same list object.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

final class AppPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public AppPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

}
