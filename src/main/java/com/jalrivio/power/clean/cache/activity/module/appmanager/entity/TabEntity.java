/*
 * Supplies a tab's title and its selected and unselected icon ids to the tab layout through the
 * CustomTabEntity getters, each of which reads a public field.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

// 自定义 TabEntity 实现 CustomTabEntity
public final class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    /**
     * Both icons start at 0, and callers can assign real resource ids through the public fields
     * afterwards.
     */
    public TabEntity(String title) {
        this.title = title;
        this.selectedIcon = 0; // 可以设置对应图标资源
        this.unselectedIcon = 0; // 可以设置对应图标资源
    }

    @Override
    public final String getTabTitle() {
        return title;
    }

    @Override
    public final int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public final int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
