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
 * Type 102: a native express (feed) ad, whose rendered view is the ad's payload.
 */
public final class TtNativeExpressLoader extends TtBaseLoader {
    TTNativeExpressAd expressAd;

    public TtNativeExpressLoader(Context context, String adId, AdViewConfig config) {
        super(context, adId, config);
    }

    @Override
    public final void load() {
        this.loadState = 1;
        AdSlot slot = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(this.config.alpha, this.config.scale)
                .build();
        this.adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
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
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        adListener.onClosed();
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        adListener.onClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (!shown) {
                            shown = true;
                            adListener.onShown();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (loadState == 1) {
                            loadState = 3;
                            adListener.onLoadFailed(codeId, code, msg);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (loadState != 1) {
                            return;
                        }
                        loadState = 2;
                        AdData data = new AdData();
                        data.type = 102;
                        data.adId = codeId;
                        data.payload = view;
                        adData = data;
                        adListener.onLoaded(data);
                    }
                });
                expressAd.render();
            }
        });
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
