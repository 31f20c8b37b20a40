/*
 * Runnable that hides the home fragment's permission popup by making it INVISIBLE, so the popup
 * keeps its layout space.
 */
package com.jalrivio.power.clean.cache.activity.main;

import android.view.View;

/**
 * One-shot runnable that hides the permission popup.
 */
final class HidePopupTask implements Runnable {

    private final HomeFragment fragment;

    HidePopupTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mPermissionPopup.setVisibility(View.INVISIBLE);
    }
}
