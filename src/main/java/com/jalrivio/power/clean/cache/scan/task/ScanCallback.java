package com.jalrivio.power.clean.cache.scan.task;

import com.jalrivio.power.clean.cache.model.AdCacheItem;
import com.jalrivio.power.clean.cache.model.FileItem;
import com.jalrivio.power.clean.cache.model.FolderItem;

import java.io.File;

public interface ScanCallback {

    void onFileFound(File file);
    void onDirectoryFound(File file, FileItem apkInfo);
    void onCategoryFound(AdCacheItem item);
    void onItemFound(FolderItem item);
}
