/*
 * Tab entry that supplies a title and icon resource ids to the tab layout through CustomTabEntity.
 * Every instance is given the same pair of home icons, so tabs differ only by their title.
 */
package com.jalrivio.power.clean.cache.activity.main.view;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.jalrivio.power.clean.cache.R;

public final class TabItem implements CustomTabEntity {
    private String title;
    private int unselectedIcon;
    private int tabIndex;
    private int selectedIcon;

    public TabItem(String title, int tabIndex) {
        this.title = title;
        this.selectedIcon = R.drawable.ic_tab_home_selected;
        this.unselectedIcon = R.drawable.ic_tab_home_default;
        this.tabIndex = tabIndex;
    }

    @Override
    public final String getTabTitle() {
        return this.title;
    }

    @Override
    public final int getTabSelectedIcon() {
        return this.selectedIcon;
    }

    @Override
    public final int getTabUnselectedIcon() {
        return this.unselectedIcon;
    }
}
