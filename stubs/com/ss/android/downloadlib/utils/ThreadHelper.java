/* Stand-in for the ad SDK's download part, which is not rebuilt: runs its lookups in the background. */
package com.ss.android.downloadlib.utils;

import android.os.AsyncTask;

public final class ThreadHelper {
    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
