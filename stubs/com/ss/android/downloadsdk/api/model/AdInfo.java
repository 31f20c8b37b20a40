/* Stand-in for the ad SDK's download part, which is not rebuilt: the ad item to download. */
package com.ss.android.downloadsdk.api.model;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public interface AdInfo {
    long getId();

    String getDownloadUrl();

    String getPackageName();

    String getName();

    DeepLink getDeepLink();

    int getModelType();

    QuickAppModel getQuickAppModel();

    String getFilePath();

    int getVersionCode();

    String getVersionName();

    String getExtraData();

    Map<String, String> getHeaders();

    String getLogExtra();

    boolean isAd();

    boolean isShowNotification();

    boolean isNeedWifi();

    String getIconUrl();

    String getMd5();

    long getExpectFileLength();

    List<String> getBackupUrls();

    boolean isNeedIndependentProcess();

    String getFileName();

    boolean isAutoInstallWithoutNotify();

    JSONObject getDownloadSettings();

    int getExecutorGroup();

    boolean isHighPriority();

    String getMimeType();
}
