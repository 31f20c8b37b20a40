/*
 * Fills the delete-APK fragment's list from a scan result. It turns the result's delete targets
 * into list rows, shows or hides the empty-state view, and hands the rows to the fragment's
 * adapter. It writes straight into the fragment's items, views and adapter, so the fragment must
 * have created its adapter first.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager;

import android.view.View;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.scan.task.ScanResult;
import com.jalrivio.power.clean.cache.model.FileItem;
import com.jalrivio.power.clean.cache.model.ListItem;

final class ApkListCallback implements ValueCallback {

    private final DeleteApkFragment fragment;

    @Override
    public final void onResult(Object value) {
        ScanResult result = (ScanResult) value;
        // A null result, or a fragment whose adapter does not exist yet, is ignored and the list
        // stays as it was.
        if (result != null && fragment.adapter != null) {
            fragment.items = ListItem.fromCaches(result.deleteTargets);
            // When there are no targets, only the empty view is shown. The adapter is not called,
            // so it keeps whatever rows it had.
            if (fragment.items.size() <= 0) {
                fragment.no_apk_view.setVisibility(View.VISIBLE);
            } else {
                fragment.no_apk_view.setVisibility(View.INVISIBLE);
                fragment.install_now.setTextColor(CleanApp.getInstance().getResources().getColor(R.color.colorBlackAlpha50));
                for (int i = 0; i < fragment.items.size(); i++) {
                    // Rows start unselectable; the subtitle shows the APK's version.
                    fragment.items.get(i).selectable = false;
                    // Each row's data must be a FileItem; any other type throws ClassCastException
                    // here.
                    FileItem cache = (FileItem) fragment.items.get(i).data;
                    fragment.items.get(i).subtitle = cache.version;
                }
                fragment.adapter.setApps(fragment.items);
            }
        }
    }

    ApkListCallback(final DeleteApkFragment fragment) {
        this.fragment = fragment;
    }

}
