/*
 * Defers adding a task group to a download cache: the constructor captures the cache and group,
 * and each call to run passes that group to the cache's addTask.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.listener.DownloadListenerGroup;

public final class AddTaskRunnable implements Runnable
{

    final DownloadDispatcher dispatcher;
    final IDownloadCache cache;
    final DownloadListenerGroup group;

    @Override
    public final void run()
    {
        cache.addTask(group);
    }

    public AddTaskRunnable(DownloadDispatcher downloaddispatcher, IDownloadCache idownloadcache, DownloadListenerGroup downloadlistenergroup)
    {
        dispatcher = downloaddispatcher;
        cache = idownloadcache;
        group = downloadlistenergroup;
    }
}
