package com.jalrivio.power.clean.cache.ad.oceanengine.loader;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;

import java.util.List;

/**
 * Base of the express loaders: one express ad is requested, rendered, and its rendered view is the
 * ad's payload. Subclasses name the ad type and the SDK request.
 */
abstract class TtExpressLoader extends TtBaseLoader {
    /**
     * Set when the SDK returns an ad and kept until release, which destroys it; the rendered view
     * handed out as payload comes from this ad.
     */
    TTNativeExpressAd expressAd;
    private final int type;

    TtExpressLoader(Context context, String adId, AdViewConfig config, int type) {
        super(context, adId, config);
        this.type = type;
    }

    /** Sends the slot to the SDK call of this ad type. */
    abstract void request(AdSlot slot, TTAdNative.NativeExpressAdListener listener);

    @Override
    public final void load() {
        // Marks the request as in flight. The load and render callbacks act only while loadState
        // is still 1, so a result that arrives after the state has moved on is dropped.
        this.loadState = 1;
        AdSlot slot = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(this.config.alpha, this.config.scale)
                .build();
        request(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public final void onError(int code, String msg) {
                failLoad(code, msg);
            }

            @Override
            public final void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (loadState != 1) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    failLoad(1000000001, null);
                    return;
                }
                // Only one ad is requested, so only the first entry is used.
                expressAd = list.get(0);
                expressAd.setExpressInteractionListener(new RenderListener());
                // Only ads of interaction type 4 get the shared download listener.
                if (expressAd.getInteractionType() == 4) {
                    expressAd.setDownloadListener(downloadListener);
                }
                // Nothing is reported yet: the load completes in RenderListener.onRenderSuccess,
                // once the view exists.
                expressAd.render();
            }
        });
    }

    /** Turns the express ad's render and show events into the loader's. */
    final class RenderListener implements TTNativeExpressAd.AdInteractionListener {
        @Override
        public void onAdDismiss() {
            adListener.onClosed();
        }

        @Override
        public void onAdClicked(View view, int interactionType) {
            adListener.onClicked();
        }

        @Override
        public void onAdShow(View view, int interactionType) {
            // onShown is passed on once per loader, even if the SDK reports the show more than
            // once.
            if (!shown) {
                shown = true;
                adListener.onShown();
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            failLoad(code, msg);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // A render that ends after the request stopped being in flight is ignored. Moving to 2
            // before reporting keeps a second success from reporting twice.
            if (loadState != 1) {
                return;
            }
            loadState = 2;
            AdData data = new AdData();
            data.type = type;
            data.adId = codeId;
            data.payload = view;
            adData = data;
            adListener.onLoaded(data);
        }
    }

    @Override
    public final void release() {
        // The base release runs first. The ad is then destroyed and dropped, so a later release
        // does nothing more here.
        super.release();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
