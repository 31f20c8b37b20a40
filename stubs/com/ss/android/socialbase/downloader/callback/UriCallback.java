/* Stand-in for the downloader library's local file Uri resolver (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import android.net.Uri;

public interface UriCallback {
    Uri resolve(String name, String type);
}
