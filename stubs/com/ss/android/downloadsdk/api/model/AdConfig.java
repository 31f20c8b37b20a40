/* Stand-in for the ad SDK's download part, which is not rebuilt: how a download is handled. */
package com.ss.android.downloadsdk.api.model;

public interface AdConfig {
    /** 2 and 3 try the market first when the item names a package. */
    int getDownloadMode();

    int getLinkMode();

    boolean isAddToDownloadManage();
}
