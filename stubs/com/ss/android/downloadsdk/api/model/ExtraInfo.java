/* Stand-in for the ad SDK's download part, which is not rebuilt: an ad item's event settings. */
package com.ss.android.downloadsdk.api.model;

public interface ExtraInfo {
    /** 0 lets a click on an installed app skip the download. */
    int getInterceptFlag();

    String getEventTag();
}
