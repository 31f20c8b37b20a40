/*
 * Starts a separate AdLoader for every ad of a weighted list in one pass, and finishes as soon as
 * any of them succeeds or once all of them have failed. The first ad's result is filed in
 * failedLoaders and the other ads' results in loadedLoaders, both TimedCaches. While failedLoaders
 * is not expired, load runs the callback at once. The loading flag and the single stored
 * finishCallback make the callback run at most once per load.
 */
package com.jalrivio.power.clean.cache.ad.cache;

import android.content.Context;

import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.jalrivio.power.clean.cache.common.ad.data.TimedCache;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.model.AppConfig;

import java.util.ArrayList;
import java.util.List;

public final class AdSequenceLoader implements AdLoader.LoaderListener {
	private ClassTag logger = ClassTag.forClass(getClass());

    /**
     * 第一个加载的广告
     */
    private AdLoader firstLoader;
    /**
     * 除第一个外加载成功的AdLoader
     */
    public TimedCache<String, AdLoader> loadedLoaders;
    /**
     * 第一个广告加载成功的AdLoader
     */
    public TimedCache<String, AdLoader> failedLoaders;
    /**
     * 是否正在加载
     */
    public boolean loading;
    private List<AdLoader> loaders;
    
    /**
     * 广告加载完成的回调
     */
    private Task finishCallback;

    private AdViewConfig config;

    public AdSequenceLoader(AdViewConfig config) {
        this.config = config;
        loadedLoaders = new TimedCache<>(AppConfig.getInstance().adCachedTime);
        failedLoaders = new TimedCache<>(AppConfig.getInstance().adCachedTime);
        loading = false;
    }

    public boolean hasFailedLoaders() {
        return !failedLoaders.isExpired();
    }

    /**
     * 逐个加载广告列表
     * 
     * @param weighted  待加载的广告列表, 可能为null
     * @param callback  任一广告加载成功或全部加载失败后回调
     */
    public void load(Context context, List<? extends AdTypeInfo> weighted, Task callback) {
        if (hasFailedLoaders()) {
            if (callback != null) {
                callback.execute();
            }
            return;
        }
        // A caller during an active load replaces the stored callback, and the earlier callback is
        // never run.
        if (loading) {
            finishCallback = callback;
            return;
        }
        
        if (weighted == null || weighted.isEmpty()) {
            loading = false;
            if (callback != null) {
                callback.execute();
            }
            return;
        }
        
        loading = true;
        finishCallback = callback;
        
        // The list is rebuilt on each load, and onFailed checks only this list.
        loaders = new ArrayList<>(weighted.size());
        boolean first = true;
        for (AdTypeInfo model : weighted) {
            AdLoader loader = null;
            if (first) {
                first = false;
                // The first ad is always requested again, even if an earlier result for it exists.
                loader = firstLoader = new AdLoader();
            } else {
                // Later ads whose id loadedLoaders contains are skipped; for ads A, B and C with B
                // cached, only A and C get loaders.
                if (!loadedLoaders.contains(model.adId)) {
                    loader = new AdLoader();
                }
            }
            if (loader != null) {
                loaders.add(loader);
                
                // 每个广告单独加载
                List<AdTypeInfo> nList = new ArrayList<>(1);
                nList.add(model);
                loader.load(context, nList, config, this);
            }
        }
    }

    @Override
    public void onLoaded(AdLoader loader) {
        // Results are filed even after loading has ended, so late successes still fill the caches.
        String adId = loader.getAdId();
        if (loader == firstLoader) {
            failedLoaders.put(adId, loader);
        } else {
            loadedLoaders.put(adId, loader);
        }

        // 已不在加载中则不再回调
        if (!loading) {
            return;
        }
        
        // One success of any ad ends the whole load.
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

        // Stays true only if every loader in the list is FAILED; with three loaders, two failed
        // and one still loading, it becomes false and the load keeps waiting.
        boolean fFinished = true;
        // If no list was ever built, the load is treated as finished.
        if (loaders != null) {
            for (AdLoader l : loaders) {
                fFinished = l.state == AdLoader.FAILED;
                if (!fFinished) {
                    break;
                }
            }
        }
        if (fFinished) {
            loading = false;
            // 全部广告都加载失败
            if (finishCallback != null) {
                finishCallback.execute();
                finishCallback = null;
            }
        }
    }
}
