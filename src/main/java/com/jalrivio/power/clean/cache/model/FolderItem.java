/*
 * A MediaItem with a file list and a byte size. The size is either given directly or added up from
 * the files' lengths, and a null list leaves it at 0.
 */
package com.jalrivio.power.clean.cache.model;

import java.io.File;
import java.util.List;

public final class FolderItem extends MediaItem {

    public List<File> files;
    public long size;

    public FolderItem(long size) {
        this.size = size;
    }

    public FolderItem(List<File> files) {
        this.files = files;
        if (files != null) {
            for (File file : files) {
                this.size += file.length();
            }
        }
    }
}
