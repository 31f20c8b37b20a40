/*
 * Loads a weighted list of ads as one group through a single AdLoader and keeps the result in a
 * TimedCache built with AppConfig's adCachedTime. load runs the callback at once when that cache
 * is not expired or the list is empty. Otherwise it starts one request and stores the callback;
 * onLoaded or onFailed then clears the loading flag and runs the stored callback once.
 */
package com.jalrivio.power.clean.cache.ad.cache;

import android.content.Context;

import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.jalrivio.power.clean.cache.common.ad.data.TimedCache;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.model.AppConfig;

import java.util.List;

public final class AdGroupLoader implements AdLoader.LoaderListener {
	private ClassTag logger = ClassTag.forClass(getClass());

    /**
     * 加载成功的AdLoader
     */
    public TimedCache<String, AdLoader> loaders;
    /**
     * 是否正在加载
     */
    boolean loading;

    private AdLoader currentLoader;
    
    /**
     * 广告加载完成的回调
     */
    private Task finishCallback;
    
    private AdViewConfig config;


    public AdGroupLoader(AdViewConfig config) {
        this.config = config;
        loaders = new TimedCache<>(AppConfig.getInstance().adCachedTime);
        loading = false;
    }

    public boolean hasLoaders() {
        return !loaders.isExpired();
    }

    /**
     * 加载广告列表
     * 
     * @param weighted  待加载的广告列表, 可能为null
     * @param callback  加载结束的回调, 无论成功失败都会回调
     */
    public void load(Context context, List<? extends AdTypeInfo> weighted, Task callback) {
        if (loaders.isExpired()) {
            if (loading) {
                // A second caller during a load replaces the stored callback, so only the latest
                // one is notified.
                this.finishCallback = callback;
                return;
            }
            
            if (weighted == null || weighted.isEmpty()) {
                loading = false;
                if (callback != null) {
                    callback.execute();
                }
                return;
            }
            
            new StringBuilder("admodels: ").append(weighted);

            loading = true;
            finishCallback = callback;
            
            currentLoader = new AdLoader();
            currentLoader.load(context, weighted, config, this);
        } else {
            // An unexpired cache counts as finished, and the callback runs synchronously.
            if (callback != null) {
                callback.execute();
            }
        }
    }

    @Override
    public void onLoaded(AdLoader loader) {
        // The result is cached even when loading was already cleared, so a success arriving after
        // a failure still makes hasLoaders true.
        loaders.put(null, loader);

        // 已不在加载中则不再回调
        if (!loading) {
            return;
        }
        
        loading = false;
        if (finishCallback != null) {
            finishCallback.execute();
            finishCallback = null;
        }
    }

    @Override
    public void onFailed() {
        // 已不在加载中则不再回调
        if (!loading) {
            return;
        }

        // One failure ends the group load, since the whole group shares a single request.
        loading = false;
        if (finishCallback != null) {
            finishCallback.execute();
            finishCallback = null;
        }
    }
}
