/* Stand-in for the downloader library's listener types (the library cannot be had here): a task's main, sub and notification listeners; the ordinal is the id sent across processes. */
package com.ss.android.socialbase.downloader.constant;

public enum ListenerType implements ListenerStore {
    MAIN, SUB, NOTIFICATION
}
