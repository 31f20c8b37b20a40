/* Stand-in for the downloader library's process notice service (the library cannot be had here): with the downloader in this process only, there is nothing to hand on. */
package com.ss.android.socialbase.downloader.impls;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadHandleService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
