package com.jalrivio.power.clean.cache.scan.task;

import com.jalrivio.power.clean.cache.model.AdCacheItem;
import com.jalrivio.power.clean.cache.model.FileItem;
import com.jalrivio.power.clean.cache.model.FolderItem;

import java.io.File;
import java.util.List;

public final class ScanResult {
    public List<FileItem> deleteTargets;
    public List<File> files;
    public List<FolderItem> cacheItems;
    public List<AdCacheItem> categories;
}
