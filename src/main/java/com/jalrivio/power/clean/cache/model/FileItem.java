/*
 * A MediaItem row for a file, with its size, owning package, icon and a second selection flag. The
 * constructor sets only path.
 */
package com.jalrivio.power.clean.cache.model;

public final class FileItem extends MediaItem {
    public String path;
    public long size;
    public String packageName;
    public android.graphics.drawable.Drawable icon;

    public boolean selected2;

    public FileItem(String path) {
        this.path = path;
    }
}
