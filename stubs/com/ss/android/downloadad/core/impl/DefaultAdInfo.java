/* Stand-in for the ad SDK's download part, which is not rebuilt: an ad item built by its caller. */
package com.ss.android.downloadad.core.impl;

import com.ss.android.downloadsdk.api.model.AdInfo;
import com.ss.android.downloadsdk.api.model.DeepLink;
import com.ss.android.downloadsdk.api.model.QuickAppModel;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class DefaultAdInfo implements AdInfo {
    private final long id;
    private final String downloadUrl;
    private final String packageName;
    private final String name;
    private final DeepLink deepLink = new DeepLink();
    /** Set to 3 in memory for special models. */
    public long extraValue;

    DefaultAdInfo(Builder builder) {
        id = builder.id;
        downloadUrl = builder.downloadUrl;
        packageName = builder.packageName;
        name = builder.name;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DeepLink getDeepLink() {
        return deepLink;
    }

    @Override
    public int getModelType() {
        return 0;
    }

    @Override
    public QuickAppModel getQuickAppModel() {
        return null;
    }

    @Override
    public String getFilePath() {
        return null;
    }

    @Override
    public int getVersionCode() {
        return 0;
    }

    @Override
    public String getVersionName() {
        return null;
    }

    @Override
    public String getExtraData() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getLogExtra() {
        return null;
    }

    @Override
    public boolean isAd() {
        return true;
    }

    @Override
    public boolean isShowNotification() {
        return true;
    }

    @Override
    public boolean isNeedWifi() {
        return false;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getMd5() {
        return null;
    }

    @Override
    public long getExpectFileLength() {
        return 0;
    }

    @Override
    public List<String> getBackupUrls() {
        return null;
    }

    @Override
    public boolean isNeedIndependentProcess() {
        return false;
    }

    @Override
    public String getFileName() {
        return name;
    }

    @Override
    public boolean isAutoInstallWithoutNotify() {
        return false;
    }

    @Override
    public JSONObject getDownloadSettings() {
        return null;
    }

    @Override
    public int getExecutorGroup() {
        return 0;
    }

    @Override
    public boolean isHighPriority() {
        return false;
    }

    @Override
    public String getMimeType() {
        return null;
    }

    public static class Builder {
        long id;
        String downloadUrl;
        String packageName;
        String name;

        public Builder setId(long id) {
            this.id = id;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public DefaultAdInfo build() {
            return new DefaultAdInfo(this);
        }
    }
}
