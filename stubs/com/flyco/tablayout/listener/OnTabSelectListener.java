/* Stand-in for FlycoTabLayout's tab listener (the served build needs AndroidX, which this app does not use). */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    /**
     * A no-op here; the library declares it abstract.
     */
    default void onTabReselect(int position) {
    }
}
