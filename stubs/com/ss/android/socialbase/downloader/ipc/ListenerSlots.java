/* Stand-in for the downloader library's listener type lookup (the library cannot be had here): the type whose ordinal is sent across processes. */
package com.ss.android.socialbase.downloader.ipc;

import com.ss.android.socialbase.downloader.constant.ListenerType;

final class ListenerSlots {
    static ListenerType fromId(int id) {
        ListenerType[] types = ListenerType.values();
        return id >= 0 && id < types.length ? types[id] : null;
    }
}
