/*
 * Tests whether every bit of a mask is set in the downloader's global flags.
 */
package com.ss.android.socialbase.downloader.ipc;

import com.ss.android.socialbase.downloader.downloader.DownloaderHolder;

/**
 * 标志位判断工具
 */
@Deprecated
public final class FlagUtils {

    /**
     * 判断全局标志位中是否包含 flag 的所有位
     */
    public static boolean isFlagSet(int flag) {
        // Example: with flags 0b0110, mask 0b0100 gives true and mask 0b0101 gives false.
        return (DownloaderHolder.getFlags() & flag) == flag;
    }
}
