/*
 * Turns cache, media, file, folder and ad cache lists into uniform display rows. Each row has a
 * title, an optional icon and size text, a type code, and the source object in data. Every factory
 * returns a new list with one row per input, in input order, and an empty input gives an empty
 * list.
 */
package com.jalrivio.power.clean.cache.model;

import android.graphics.drawable.Drawable;

import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ListItem<T> {
    public String title;
    public String subtitle;
    public String sizeText;
    public Drawable icon;
    /**
     * Codes set by the factories: fromMedia 0, fromCaches 1, fromFiles 2, fromConfigs 3,
     * fromFolders 4.
     */
    public int type;// 0: media/1: cache/2: file/3: config/4: folder
    /**
     * Only rows built by fromFiles get false; every other factory sets true.
     */
    public boolean selectable;
    public T data;

    public static List<ListItem> fromCaches(List<FileItem> caches) {
        List<ListItem> items = new ArrayList<>(caches.size());
        for (FileItem cache : caches) {
            ListItem item = new ListItem();
            item.title = cache.name;
            item.selectable = true;
            item.type = 1;
            item.data = cache;
            item.sizeText = FileSizeFormatter.formatSize(cache.size);
            items.add(item);
        }

        return items;
    }

    /**
     * Media rows take the item's thumbnail as their icon but get no sizeText, which stays null.
     */
    public static List<ListItem> fromMedia(List<MediaItem> mediaItems) {
        List<ListItem> items = new ArrayList<>(mediaItems.size());
        for (MediaItem item : mediaItems) {
            ListItem listItem = new ListItem();
            listItem.title = item.name;
            listItem.icon = item.thumbnail;
            listItem.selectable = true;
            listItem.type = 0;
            listItem.data = item;
            items.add(listItem);
        }

        return items;
    }

    /**
     * Each file's size is read from disk when its row is built, so a file that is missing at that
     * moment shows as 0.
     */
    public static List<ListItem> fromFiles(List<File> files) {
        List<ListItem> items = new ArrayList<>(files.size());
        for (File file : files) {
            ListItem item = new ListItem();
            item.title = file.getName();
            item.selectable = false;
            item.type = 2;
            item.data = file;
            item.sizeText = FileSizeFormatter.formatSize(file.length());
            items.add(item);
        }

        return items;
    }

    public static List<ListItem> fromFolders(List<FolderItem> folders) {
        List<ListItem> items = new ArrayList<>(folders.size());
        for (FolderItem item : folders) {
            ListItem listItem = new ListItem();
            listItem.title = item.name;
            listItem.icon = item.thumbnail;
            listItem.selectable = true;
            listItem.type = 4;
            listItem.data = item;
            listItem.sizeText = FileSizeFormatter.formatSize(item.size);
            items.add(listItem);
        }

        return items;
    }

    /**
     * sizeText is copied from the item already formatted instead of being computed from a byte
     * count.
     */
    public static List<ListItem> fromConfigs(List<AdCacheItem> adItems) {
        List<ListItem> items = new ArrayList<>(adItems.size());
        for (AdCacheItem item : adItems) {
            ListItem listItem = new ListItem();
            listItem.title = item.name;
            listItem.selectable = true;
            listItem.type = 3;
            listItem.data = item;
            listItem.sizeText = item.sizeText;
            items.add(listItem);
        }

        return items;
    }
}
