/*
 * Base item for selectable media. equals treats two items, including subclasses such as
 * FolderItem, as equal when their id strings match, and an item with a null id throws when
 * compared with another instance.
 */
package com.jalrivio.power.clean.cache.model;

import android.graphics.drawable.Drawable;

public class MediaItem {
    public int type = 0;
    public String id;
    public String path;
    public String name;
    public String version;
    public int kind;
    public Drawable thumbnail;
    public boolean selected;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaItem)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        MediaItem item = (MediaItem) o;
        return id.equals(item.id);
    }
}
