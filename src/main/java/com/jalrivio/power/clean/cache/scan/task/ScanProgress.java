/*
 * Carries one scan find from the background thread to the main thread. Type says which one of
 * file, systemCache, apkInfo or appCache holds the payload.
 */
package com.jalrivio.power.clean.cache.scan.task;

import com.jalrivio.power.clean.cache.model.AdCacheItem;
import com.jalrivio.power.clean.cache.model.FileItem;
import com.jalrivio.power.clean.cache.model.FolderItem;

import java.io.File;

public final class ScanProgress {
    public File file;
    public AdCacheItem systemCache;
    public FileItem apkInfo;
    public FolderItem appCache;
    public int type;

    /**
     * These are the values for type. ScanTask2 writes them as the literals 0 to 3, so the numbers
     * must stay fixed.
     */
    public static final int FOUND_AD_DIRECTORY = 0;
    public static final int FOUND_AD_FILE = 1;
    public static final int FOUND_SYSTEM_CACHE = 2;
    public static final int FOUND_APP_CACHE = 3;

    public ScanProgress(int type, File file) {
        this.type = type;
        this.file = file;
    }
}
