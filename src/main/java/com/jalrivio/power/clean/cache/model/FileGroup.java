/*
 * Gives a list of files a name and records their combined length in bytes, computed once at
 * construction; files that don't exist count as 0.
 */
package com.jalrivio.power.clean.cache.model;

import java.io.File;
import java.util.List;

/**
 * 文件组 用于收拢零散的文件
 */
public final class FileGroup {
    public FileGroup(String name, List<File> files) {
        this.name = name;
        this.files = files;
        this.size = 0;
        for (File file : files) {
            this.size += file.length();
        }
    }

    public String name;
    public List<File> files;
    public long size;
}
