/* Stand-in for the ad SDK's download part, which is not rebuilt: the ad items, their settings and their download records, by item id. */
package com.ss.android.downloadlib.core.model;

import com.ss.android.downloadad.core.impl.DefaultAdConfig;
import com.ss.android.downloadad.core.model.AdDownloadModel;
import com.ss.android.downloadsdk.api.model.AdConfig;
import com.ss.android.downloadsdk.api.model.AdInfo;
import com.ss.android.downloadsdk.api.model.DefaultExtraInfo;
import com.ss.android.downloadsdk.api.model.ExtraInfo;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ModelManager {
    public final Map<Long, AdInfo> adInfoMap = new ConcurrentHashMap<>();
    public final Map<Long, ExtraInfo> extraInfoMap = new ConcurrentHashMap<>();
    public final Map<Long, AdConfig> adConfigMap = new ConcurrentHashMap<>();
    private final Map<Long, AdDownloadModel> nativeModels = new ConcurrentHashMap<>();

    public static final class InstanceHolder {
        private static final ModelManager INSTANCE = new ModelManager();

        public static ModelManager getInstance() {
            return INSTANCE;
        }
    }

    /** One item with its settings. */
    public static final class ModelBox {
        public final long id;
        public final AdInfo adInfo;
        public final ExtraInfo extraInfo;
        public final AdConfig adConfig;

        public ModelBox(long id, AdInfo adInfo, ExtraInfo extraInfo, AdConfig adConfig) {
            this.id = id;
            this.adInfo = adInfo;
            this.extraInfo = extraInfo;
            this.adConfig = adConfig;
        }
    }

    public void putExtraInfo(long id, ExtraInfo extraInfo) {
        extraInfoMap.put(id, extraInfo);
    }

    public void putAdConfig(long id, AdConfig adConfig) {
        adConfigMap.put(id, adConfig);
    }

    public AdInfo getAdInfo(long id) {
        return adInfoMap.get(id);
    }

    /** The item with its settings, defaults where none were put. */
    public ModelBox getModelBox(long id) {
        ExtraInfo extraInfo = extraInfoMap.get(id);
        AdConfig adConfig = adConfigMap.get(id);
        return new ModelBox(id, adInfoMap.get(id),
                extraInfo != null ? extraInfo : new DefaultExtraInfo(new DefaultExtraInfo.Builder(), (byte) 0),
                adConfig != null ? adConfig : new DefaultAdConfig.Builder().build());
    }

    public void putNativeModel(AdDownloadModel model) {
        nativeModels.put(model.id, model);
    }

    public AdDownloadModel getNativeModel(long id) {
        return nativeModels.get(id);
    }

    /** The record of the item whose download this is. */
    public AdDownloadModel findNativeModel(DownloadInfo info) {
        if (info == null) {
            return null;
        }
        for (AdDownloadModel model : nativeModels.values()) {
            if (model.downloadId == info.getId()) {
                return model;
            }
        }
        return null;
    }
}
