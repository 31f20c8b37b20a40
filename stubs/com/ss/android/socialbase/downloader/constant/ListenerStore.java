/* Stand-in for the downloader library's listener kind (the library cannot be had here): what a listener is kept as; ListenerType names the kinds. */
package com.ss.android.socialbase.downloader.constant;

public interface ListenerStore {
}
