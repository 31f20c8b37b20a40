package com.jalrivio.power.clean.cache.activity.main;

import android.view.View;

import com.jalrivio.power.clean.cache.common.util.AnimationUtils;

/**
 * One-shot runnable that shows the permission popup and triggers the bounce animation.
 */
final class ShowPopupTask implements Runnable {

    private final HomeFragment fragment;

    ShowPopupTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // No null check here, so this must only run while the popup and button are bound.
        fragment.mPermissionPopup.setVisibility(View.VISIBLE);
        AnimationUtils.bounceView(fragment.buttonPermission, 0.9f, 1.1f, 30.0f, 2000L);
    }
}
