/*
 * Process-wide singleton that runs a ScanTask2 scan on the shared executor, keeps its ScanResult
 * in scanResult and, from startScan, also starts the WeChatFileScanner scan. The scanning flag
 * stops startScan from launching overlapping scans; ResetFlagCallback clears it after
 * ResultForwardCallback has stored the result.
 */
package com.jalrivio.power.clean.cache.scan;

import android.content.Context;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.home.AppIdentity;
import com.jalrivio.power.clean.cache.scan.task.ScanResult;
import com.jalrivio.power.clean.cache.scan.task.ScanTask2;
import com.jalrivio.power.clean.cache.permission.RuntimePermissionHelper;

public class WeChatCleaner {
    private static WeChatCleaner instance;
    private ClassTag logger = ClassTag.forClass(getClass());
    public Context context;
    public ScanResult scanResult;
    boolean scanning = false;

    public static WeChatCleaner getInstance() {
        if (instance == null) {
            synchronized (WeChatCleaner.class) {
                if (instance == null) {
                    instance = new WeChatCleaner();
                }
            }
        }
        return instance;
    }

    private WeChatCleaner() {
        this.context = CleanApp.getInstance();
    }

    public final void startScan() {
        if (!RuntimePermissionHelper.hasPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return;
        }
        // Returns without work while an earlier startScan still waits for its result; only
        // ResetFlagCallback clears the flag again.
        if (this.scanning) {
            return;
        }
        this.scanning = true;
        scan(new ResetFlagCallback(this));
        WeChatFileScanner.getInstance().startScan();
    }


    public final void scan(ValueCallback<ScanResult> valueCallback) {
        // The wrapper stores the result on this instance before the given callback, which may be
        // null, is called.
        ScanTask2 scanTask2 = new ScanTask2(this.context, new ResultForwardCallback(this, valueCallback));
        scanTask2.executeOnExecutor(AppIdentity.getInstance().getExecutor(), new Void[0]);
    }
}
