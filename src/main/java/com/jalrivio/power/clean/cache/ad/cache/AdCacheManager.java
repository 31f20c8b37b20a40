/*
 * Coordinates ad caching for one view configuration through a sequence loader and a group loader
 * built from the same config. Callers set loadCallback; the success task, the fail task and
 * handleMessage's timeout case each run it and then null it, so it fires at most once.
 * handleMessage treats message 1 as a load timeout, and cancelTimeout removes pending message 1
 * from the handler when one is set, so a finished load does not also take the timeout path.
 */
package com.jalrivio.power.clean.cache.ad.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.model.ad.AdConfig;

import java.util.List;

public final class AdCacheManager implements Handler.Callback {
    private ClassTag logger = ClassTag.forClass(getClass());

    /**
     * 加载超时定时器
     */
    public Handler handler;
    public AdSequenceLoader sequenceLoader;
    public AdGroupLoader groupLoader;
    /**
     * 广告加载完成的回调（包括超时）
     */
    public Task loadCallback;
    public final Task successCallback = new AdCacheSuccessCallback(this);
    public final Task failCallback = new AdCacheFailCallback(this);

    public AdCacheManager(AdViewConfig config) {
        sequenceLoader = new AdSequenceLoader(config);
        groupLoader = new AdGroupLoader(config);
    }

    public boolean hasCachedSequence() {
        // True while either sequence cache, the one for the first ad or the one for the later ads,
        // is not expired.
        return sequenceLoader != null && (!sequenceLoader.failedLoaders.isExpired() || !sequenceLoader.loadedLoaders.isExpired());
    }

    public boolean hasCachedGroup() {
        return groupLoader != null && groupLoader.hasLoaders();
    }

    /**
     * 预加载广告, 不需要加载完成的回调
     * 
     * @param context 上下文
     * @param adConfig 广告配置
     */
    public void load(Context context, AdConfig adConfig) {
        if (adConfig == null) {
            return;
        }
        if (adConfig.cache == null || adConfig.cache.isEmpty()) {
            return;
        }

        // 已有未过期的缓存或正在加载时不需要重新加载
        if (groupLoader.hasLoaders() || groupLoader.loading) {
            return;
        }
        
        // Preloading passes a null callback, so the end of this group load notifies nobody.
        List<? extends AdTypeInfo> weighted = adConfig.selectWeighted();
        groupLoader.load(context, weighted, null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 加载超时
            case 1: {
                // The null check turns a timeout that arrives after success or failure into a
                // no-op.
                if (loadCallback != null) {
                    loadCallback.execute();
                    loadCallback = null;
                }
            }

            default:
                break;
        }
        // Every message is reported as handled, unknown codes included.
        return true;
    }

    public void cancelTimeout() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(1);
    }
}
