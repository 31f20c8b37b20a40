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
 * Type 101: a banner express ad, whose rendered view is the ad's payload.
 */
public final class TtBannerLoader extends TtBaseLoader {
    TTNativeExpressAd expressAd;

    public TtBannerLoader(Context context, String adId, AdViewConfig config) {
        super(context, adId, config);
    }

    @Override
    public final void load() {
        this.loadState = 1;
        AdSlot slot = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(this.config.alpha, this.config.scale)
                .build();
        this.adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public final void onError(int code, String msg) {
                if (loadState != 1) {
                    return;
                }
                loadState = 3;
                adListener.onLoadFailed(codeId, code, msg);
            }

            @Override
            public final void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (loadState != 1) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    loadState = 3;
                    adListener.onLoadFailed(codeId, 1000000001, null);
                    return;
                }
                expressAd = list.get(0);
                expressAd.setExpressInteractionListener(new RenderListener(101));
                if (expressAd.getInteractionType() == 4) {
                    expressAd.setDownloadListener(downloadListener);
                }
                expressAd.render();
            }
        });
    }

    /** Turns the express ad's render and show events into the loader's. */
    final class RenderListener implements TTNativeExpressAd.AdInteractionListener {
        private final int type;

        RenderListener(int type) {
            this.type = type;
        }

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
            if (!shown) {
                shown = true;
                adListener.onShown();
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            if (loadState != 1) {
                return;
            }
            loadState = 3;
            adListener.onLoadFailed(codeId, code, msg);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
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
        super.release();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
