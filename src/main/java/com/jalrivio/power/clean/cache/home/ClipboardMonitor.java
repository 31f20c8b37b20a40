package com.jalrivio.power.clean.cache.home;

import android.text.TextUtils;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.common.util.ClipboardUtils;
import com.jalrivio.power.clean.cache.common.util.HashUtils;
import com.tencent.mmkv.MMKV;

/**
 * Tells whether the clipboard holds text that the app has not prompted about yet, by the MD5 of
 * the last text it saved.
 */
public final class ClipboardMonitor {
    private static volatile ClipboardMonitor instance;

    public static ClipboardMonitor getInstance() {
        if (instance == null) {
            synchronized (ClipboardMonitor.class) {
                if (instance == null) {
                    instance = new ClipboardMonitor();
                }
            }
        }
        return instance;
    }

    public final boolean hasNewClipData() {
        String text = ClipboardUtils.getClipboardText(CleanApp.getInstance());
        // An empty or missing clipboard never counts as new.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Only the digest is persisted, never the clipboard text.
        return !HashUtils.md5(text).equals(MMKV.defaultMMKV().decodeString("qlql_clip_md5", ""));
    }

    public final void saveClipMd5() {
        String text = ClipboardUtils.getClipboardText(CleanApp.getInstance());
        // An empty clipboard leaves the previous digest in place.
        if (!TextUtils.isEmpty(text)) {
            MMKV.defaultMMKV().encode("qlql_clip_md5", HashUtils.md5(text));
        }
    }
}
