/* Stand-in for the ad SDK's download part, which is not rebuilt: the download whose space is cleared when the storage is full. */
package com.ss.android.downloadlib.core.clean;

public class DiskSpaceHandler {
    public int downloadId;
}
