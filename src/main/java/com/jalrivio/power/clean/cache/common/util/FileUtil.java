package com.jalrivio.power.clean.cache.common.util;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * File checks and deletes used by the scanners and cleaners.
 */
public final class FileUtil {
    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        // Returns false for null or a path that does not exist.
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles is null for a plain file or an unreadable folder; then only the entry itself
        // is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored. A child left behind makes the folder's own delete
                // fail, so the result reports only the top entry.
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deletePath(String path) {
        return deleteFile(path);
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean isExist(File file) {
        return exists(file);
    }

    public static boolean isDirectory(File file) {
        return file != null && file.isDirectory();
    }

    /** A folder whose entries can be listed. */
    public static boolean isAccessibleDir(File file) {
        // listFiles is null on an I/O error or a missing permission, which canRead alone does not
        // catch.
        return isDirectory(file) && file.canRead() && file.listFiles() != null;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean ensureDir(File dir) {
        // True if dir already is a folder or is created along with its parents. dir must not be
        // null.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The files under a folder, those in its sub-folders too. */
    public static List<File> listFiles(File dir) {
        List<File> found = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        // An unreadable folder counts as empty. Sub-folders are walked depth-first, in listFiles
        // order.
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                found.addAll(listFiles(file));
            } else {
                found.add(file);
            }
        }
        return found;
    }
}
