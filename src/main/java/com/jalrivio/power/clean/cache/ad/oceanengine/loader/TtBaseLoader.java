package com.jalrivio.power.clean.cache.ad.oceanengine.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.jalrivio.power.clean.cache.common.ad.AdLoader;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;

/**
 * Base of the Pangle loaders: holds the SDK's ad loader for one code id and hands the loader's
 * events on to the app's AdListener.
 */
public abstract class TtBaseLoader extends AdLoader {
    protected final Context context;
    protected final String codeId;
    protected final AdViewConfig config;
    protected final TTAdNative adNative;
    /** 1 loading, 2 loaded, 3 failed. */
    protected int loadState;
    protected boolean shown;
    /**
     * Empty callbacks: download progress is not acted on.
     */
    protected final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
        }

        @Override
        public void onInstalled(String fileName, String appName) {
        }
    };
    protected final TtListener adListener = new TtListener();

    public TtBaseLoader(Context context, String adId, AdViewConfig config) {
        super(config);
        this.context = context;
        this.codeId = adId;
        this.config = config;
        this.adNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    /** The loader's events, passed on to whichever AdListener is set at the time. */
    protected final class TtListener {
        void onLoaded(AdData data) {
            // The listener is read at each event, so one set after the load began still gets the
            // event; with none set, the event is dropped.
            if (listener != null) {
                listener.onAdLoaded(data);
            }
        }

        void onLoadFailed(String adId, int code, String msg) {
            if (listener != null) {
                listener.onAdFailed(adId, code, msg);
            }
        }

        void onShown() {
            if (listener != null) {
                listener.onAdShown();
            }
        }

        void onClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        void onClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }

    /** Ends a request that is still loading as failed; a late failure is ignored. */
    protected final void failLoad(int code, String msg) {
        // Only state 1 moves to 3, so at most one failure reaches the listener per request, and
        // none after a load or a release.
        if (loadState == 1) {
            loadState = 3;
            adListener.onLoadFailed(codeId, code, msg);
        }
    }

    /** Frees what the subclass loaded; called by reset. */
    public void release() {
        // Back to 0, neither loading nor done, so failLoad ignores any failure that arrives later.
        loadState = 0;
        shown = false;
    }

    @Override
    public void reset() {
        // The base reset runs first, then this loader's own state is cleared.
        super.reset();
        release();
    }
}
