/* Stand-in for the ad SDK's download part, which is not rebuilt: the record of an ad item's download, kept for its events. */
package com.ss.android.downloadad.core.model;

import com.ss.android.downloadsdk.api.model.AdConfig;
import com.ss.android.downloadsdk.api.model.AdInfo;
import com.ss.android.downloadsdk.api.model.ExtraInfo;

public class AdDownloadModel {
    public long id;
    public int downloadId;
    public String eventTag;
    public long startTime;
    public long currentBytes;
    public long lastResumeTime;
    public long extraValue;
    public boolean installedBefore;
    public final AdInfo adInfo;

    public AdDownloadModel(AdInfo adInfo, ExtraInfo extraInfo, AdConfig adConfig, int downloadId) {
        this.adInfo = adInfo;
        this.id = adInfo.getId();
        this.eventTag = extraInfo.getEventTag();
        this.downloadId = downloadId;
    }
}
