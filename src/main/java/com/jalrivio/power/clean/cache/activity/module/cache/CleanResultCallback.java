/*
 * Receives a scan result and turns it into junk groups stored on the activity. It passes those
 * groups to the list adapter, then shows the speed panel.
 */
package com.jalrivio.power.clean.cache.activity.module.cache;

import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.scan.task.ScanResult;
import com.jalrivio.power.clean.cache.model.JunkGroup;

/**
 * 扫描结果回调：生成分组并显示清理面板
 */
final class CleanResultCallback implements ValueCallback {
    private final CleanCacheActivity activity;

    CleanResultCallback(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        // The argument must be a ScanResult; any other object fails the cast with
        // ClassCastException.
        this.activity.cacheGroups = JunkGroup.createGroups((ScanResult) obj);
        this.activity.adapter.setSections(this.activity.cacheGroups);
        // Runs after the adapter has its sections, so the panel opens on filled data.
        this.activity.showSpeedPanel();
    }
}
