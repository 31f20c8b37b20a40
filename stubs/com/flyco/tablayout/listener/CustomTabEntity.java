/* Stand-in for FlycoTabLayout's tab entry (the served build needs AndroidX, which this app does not use). */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
