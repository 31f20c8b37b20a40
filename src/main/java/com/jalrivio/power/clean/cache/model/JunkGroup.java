/*
 * Sorts scanned junk into titled, expandable sections of ListItem rows, where each row's type
 * tells what its data holds. createGroups turns a ScanResult into up to four groups in a fixed
 * order, and getTotalSize sums the selectable rows across those groups.
 */
package com.jalrivio.power.clean.cache.model;

import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.scan.task.ScanResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class JunkGroup {

    public String title;

    public List<ListItem> items;

    public boolean expanded;
    public boolean selected;

    public long totalSize;
    public String sizeText;


    /**
     * Row count for an expandable list: one header, plus the items only while the group is
     * expanded. A null list counts as zero items.
     */
    public final int getChildCount() {
        if (expanded) {
            return 1 + (items == null ? 0 : items.size());
        } else {
            return 1;
        }
    }

    /**
     * Sums sizes by item type and starts the group expanded and selected; rows of any other type
     * add nothing. For example, one AdCacheItem of 1000 bytes and one FileItem of 500 bytes give a
     * totalSize of 1500.
     */
    private JunkGroup(List<ListItem> items) {
        this.items = items;
        expanded = true;

        // item kinds: 1 = FileItem, 2 = File, 3 = AdCacheItem, 4 = FolderItem
        long size = 0;
        for (ListItem item : items) {
            if (item.type == 3) {
                size += ((AdCacheItem) item.data).size;
            } else if (item.type == 1) {
                size += ((FileItem) item.data).size;
            } else if (item.type == 2) {
                // File.length() reads the disk at this moment and returns 0 for a missing file.
                size += ((File) item.data).length();
            }else if(item.type == 4){
                size += ((FolderItem)item.data).size;
            }
        }

        this.totalSize = size;
        sizeText = FileSizeFormatter.formatSize(size);
        selected = true;
    }

    public static List<JunkGroup> createGroups(ScanResult results) {
        List<JunkGroup> groups = new ArrayList<>();

        List<ListItem> cacheItems = ListItem.fromFolders(results.cacheItems);
        // Empty sections are skipped, except the ad junk group, which is added even when it has no
        // rows.
        if (cacheItems.size() > 0) {
            JunkGroup group = new JunkGroup(cacheItems);
            group.title = "应用缓存";
            groups.add(group);
        }

        List<ListItem> trashItems = ListItem.fromConfigs(results.categories);
        JunkGroup group = new JunkGroup(trashItems);
        group.title = "广告垃圾";
        groups.add(group);

        List<ListItem> cloudItems = ListItem.fromCaches(results.deleteTargets);
        if (cloudItems.size() > 0) {
            group = new JunkGroup(cloudItems);
            group.title = "无用安装包";
            group.selected = true;
            groups.add(group);
        }

        //videos
        List<ListItem> videos = ListItem.fromFiles(results.files);
        if (videos.size() > 0) {
            group = new JunkGroup(videos);
            group.title = "视频文件";
            // Video files start unselected, unlike the other groups.
            group.selected = false;
            groups.add(group);
        }

        return groups;
    }

    /**
     * Recomputes the size from each row instead of reading totalSize, so File lengths are read
     * again. Only rows that are selectable and have a nonzero type count, whatever the group's own
     * selected flag says.
     */
    public static long getTotalSize(List<JunkGroup> groups) {
        long size = 0;
        for (JunkGroup group : groups) {
            for (ListItem item : group.items) {
                if (item.selectable && item.type != 0) {
                    if (item.type == 1) {
                        size += ((FileItem) item.data).size;
                    } else if (item.type == 2) {
                        size += ((File) item.data).length();
                    } else if (item.type == 3) {
                        size += ((AdCacheItem) item.data).size;
                    }else if(item.type == 4){
                        size += ((FolderItem)item.data).size;
                    }
                }
            }
        }
        return size;
    }
}
