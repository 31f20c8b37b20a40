/* Stand-in for the downloader library's local list callback (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import java.util.List;

public interface LocalListCallback {
    void setList(List<String> list);

    boolean isReady();
}
