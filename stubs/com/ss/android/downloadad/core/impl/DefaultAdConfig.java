/* Stand-in for the ad SDK's download part, which is not rebuilt: download handling built with defaults (download mode 0: straight to the download). */
package com.ss.android.downloadad.core.impl;

import com.ss.android.downloadsdk.api.model.AdConfig;

public class DefaultAdConfig implements AdConfig {
    private final int downloadMode;
    private final int linkMode;
    private final boolean addToDownloadManage;

    DefaultAdConfig(Builder builder) {
        downloadMode = builder.downloadMode;
        linkMode = builder.linkMode;
        addToDownloadManage = builder.addToDownloadManage;
    }

    @Override
    public int getDownloadMode() {
        return downloadMode;
    }

    @Override
    public int getLinkMode() {
        return linkMode;
    }

    @Override
    public boolean isAddToDownloadManage() {
        return addToDownloadManage;
    }

    public static class Builder {
        int downloadMode;
        int linkMode;
        boolean addToDownloadManage = true;

        public DefaultAdConfig build() {
            return new DefaultAdConfig(this);
        }
    }
}
