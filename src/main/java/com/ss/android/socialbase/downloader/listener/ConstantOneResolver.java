/*
 * Maps any cursor value to the constant 1, whatever it is; the group passed to the constructor is
 * kept but not read within this class.
 */
package com.ss.android.socialbase.downloader.listener;

import com.ss.android.socialbase.downloader.downloader.LongIntResolver;

public final class ConstantOneResolver implements LongIntResolver {
    final DownloadListenerGroup group;

    public ConstantOneResolver(DownloadListenerGroup group) {
        this.group = group;
    }

    @Override
    public final int resolve(long downloadChunkCursor) {
        return 1;
    }
}
