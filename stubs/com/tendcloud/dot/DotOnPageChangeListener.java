/*
 * Stand-in for TalkingData's codeless tracking ("dot") of ViewPager pages: hands every call on to
 * the app's listener. Analytics service: nothing is sent anywhere.
 */
package com.tendcloud.dot;

import android.support.v4.view.ViewPager;

public class DotOnPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ViewPager.OnPageChangeListener listener;

    private DotOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public static ViewPager.OnPageChangeListener getDotOnPageChangeListener(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        return new DotOnPageChangeListener(listener);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
    }
}
