/*
 * Updates the home fragment's large virus item from VirusProtect's status count, and skips the
 * update while that item is unbound.
 */
package com.jalrivio.power.clean.cache.activity.main;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.home.VirusProtect;

/**
 * One-shot runnable that updates the virus protection item count.
 */
final class VirusCountUpdater implements Runnable {

    private final HomeFragment fragment;

    VirusCountUpdater(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.mItemVirusLarge != null) {
            int status = VirusProtect.getInstance().getStatus();
            // A positive status sets the message to the count plus a fixed suffix (status 3 gives
            // a message starting with 3) and shows the guard subtitle. Zero or less changes only
            // the subtitle and leaves the old message in place.
            if (status > 0) {
                fragment.mItemVirusLarge.setMessage(status + "\u9879\u98ce\u9669");
                fragment.mItemVirusLarge.setSubtitle(
                        CleanApp.getInstance().getString(R.string.main_item_virus_subtitle_guard));
            } else {
                fragment.mItemVirusLarge.setSubtitle(
                        CleanApp.getInstance().getString(R.string.main_item_virus_subtitle));
            }
        }
    }
}
