/*
 * Passes a scan click from the top clean view to requestCleanCache on the host MainActivity, and
 * does nothing while the fragment is detached.
 */
package com.jalrivio.power.clean.cache.activity.main;

import com.jalrivio.power.clean.cache.activity.main.clean.TopCleanView;

/**
 * Callback for top clean button scan requests.
 */
final class TopCleanCallback implements TopCleanView.ScanClickListener {

    private final HomeFragment fragment;

    TopCleanCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScanClick() {
        MainActivity parentActivity = (MainActivity) fragment.getActivity();
        if (parentActivity != null) {
            parentActivity.requestCleanCache();
        }
    }
}
