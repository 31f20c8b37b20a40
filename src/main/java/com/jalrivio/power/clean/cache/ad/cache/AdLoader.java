/*
 * Wraps one ad request made through a MultiAdLoader and tracks its state (idle, loading, success,
 * failed), the resulting ad and the time it arrived. Load results go to a LoaderListener, which is
 * the group or sequence loader that started it. Show, click and close events go to a separately
 * set LoaderCallback. reset drops both listeners and the request, so events after a reset reach
 * nobody.
 */
package com.jalrivio.power.clean.cache.ad.cache;

import android.content.Context;

import com.jalrivio.power.clean.cache.common.ad.AdListener;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;

import java.util.List;

/**
 * 单个广告的加载器，记录加载状态和结果
 */
public final class AdLoader implements AdListener {
    private com.jalrivio.power.clean.cache.common.ad.AdLoader request;

    /**
     * 广告对象
     */
    public com.jalrivio.power.clean.cache.common.ad.data.AdData model;
    /**
     * 广告加载完成的时间
     */
    public long loadTime = 0;
    /**
     * 广告加载状态
     */
    int state = IDLE;

    private static final int IDLE = 0;
    private static final int LOADING = 1;
    private static final int SUCCESS = 2;
    /**
     * Package-visible so AdSequenceLoader can check whether every one of its loaders has failed.
     */
    static final int FAILED = 3;
    
    /**
     * 是否已设置广告事件回调
     */
    public boolean hasCallback = false;
    private LoaderCallback callback;
    
    private LoaderListener loaderListener;

    public void load(Context context, List<? extends AdTypeInfo> models, AdViewConfig config, LoaderListener listener) {
        // A repeated load during an active request only swaps the listener and does not start a
        // second request.
        if (state == LOADING) {
            this.loaderListener = listener;
            return;
        } else {
            // Clearing first releases any earlier request before a new one replaces it; state and
            // any loaded model are left as they were.
            reset();
            
            state = LOADING;
            loaderListener = listener;
            request = new com.jalrivio.power.clean.cache.ad.loader.MultiAdLoader(context, models, config);
            
            request.setListener(this);
            request.load();
            
        }
    }
    
    public String getAdId() {
        return model != null ? model.adId : null;
    }
    
    public void setCallback(LoaderCallback l) {
        // hasCallback records that event forwarding was set up, even when the given callback is
        // null.
        hasCallback = true;
        callback = l;
    }

    /**
     * 释放请求和回调引用
     */
    public void reset() {
        loaderListener = null;
        callback = null;
        
        hasCallback = false;
        
        if (request != null) {
            request.reset();
            request = null;
        }
    }

    // ================================ 广告平台的回调 ===============================

    @Override
    public void onAdFailed(String from, int posId, String error) {
        // State is set before notifying, so a listener that scans loader states already sees this
        // one as failed.
        state = FAILED;
        if (loaderListener != null) {
            loaderListener.onFailed();
        }
    }

    /**
     * An arrived ad marks the loader as succeeded, is stored and stamps the load time.
     */
    @Override
    public void onAdLoaded(AdData ad) {
        state = SUCCESS;
        model = ad;
        loadTime = System.currentTimeMillis();
        
        if (loaderListener != null) {
            loaderListener.onLoaded(this);
        }
    }

    @Override
    public void onAdShown() {
        if (callback != null) {
            callback.onShown();
        }
    }

    @Override
    public void onAdClicked() {
        if (callback != null) {
            callback.onClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (callback != null) {
            callback.onClosed();
        }
    }

    /**
     * 加载状态回调接口
     */
    public interface LoaderListener {
        void onLoaded(AdLoader loader);
        void onFailed();
    }

    public interface LoaderCallback {
        void onClosed();
        void onShown();
        void onClicked();
    }
}
