/*
 * Loads one Tencent native express ad view for a placement, sized from the AdViewConfig, and
 * reports it as type 201 AdData with the view as payload. Load outcomes go through the base
 * main-thread handler and are gated on state, so only the first counts. dispatchAd then attaches a
 * video listener where needed and renders the view before the listener sees it. Exposure is
 * reported once through the loading flag, and reset destroys the loaded view.
 */
package com.jalrivio.power.clean.cache.ad.tencent.loader;

import android.content.Context;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public final class NativeExpressLoader extends BaseAdLoader {
    public NativeExpressLoader(Context context, String placementId, AdViewConfig adViewConfig) {
        super(context, placementId, adViewConfig);
    }

    private NativeExpressAD expressAD;
    private NativeExpressADView expressView;

    @Override
    public final void load() {
        // state: 1 loading, 2 loaded, 3 failed
        state = 1;

        // Both config values are cast to int, which drops any fraction; for example, 320.7 becomes
        // 320.
        ADSize adSize = new ADSize((int) config.alpha, (int) config.scale);
        // No Activity is needed here; the stored context goes straight to the SDK.
        expressAD = new NativeExpressAD(context, adSize, placementId, new NativeExpressAD.NativeExpressADListener() {
            // region Load Control
            @Override
            public final void onADLoaded(List<NativeExpressADView> list) {
                // Callbacks that arrive after state has left 1 are dropped, so a late list cannot
                // follow an earlier result.
                if(state!=1)
                    return;
                // A null or empty list counts as a failure with the generic code 1000000001,
                // because there is no view to hand out.
                if (list == null || list.size() == 0) {
                    state = 3;
                    sendResult(new LoadError(1000000001, null));
                } else {
                    state = 2;
                    // Only the first view is used, and loadAD(1) below asks for one ad. The view
                    // is also kept in expressView so that reset can destroy it.
                    expressView = list.get(0);
                    AdData ad = new AdData();
                    ad.type = 201;
                    ad.adId = placementId;
                    ad.payload = expressView;
                    adData = ad;
                    sendAd(adData);
                }
            }

            @Override
            public final void onNoAD(AdError se) {
                if (se != null)
                    new StringBuilder("onNoAD error code = ").append(se.getErrorCode()).append(", error msg = ").append(se.getErrorMsg());

                if(state!=1)
                    return;
                state = 3;
                // A null error object falls back to code 1000000001 with no message.
                if (se != null)
                    sendResult(new LoadError(se.getErrorCode(), se.getErrorMsg()));
                else
                    sendResult(new LoadError(1000000001, null));
            }
            //endregion

            //region Ad Callback
            @Override
            public final void onRenderFail(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public final void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public final void onADExposure(NativeExpressADView nativeExpressADView) {
                // report the exposure only once
                if (loading)
                    return;
                // This class never clears loading, so the same loader does not report any exposure
                // after the first.
                loading = true;
                if (listener != null)
                    listener.onAdShown();
            }

            @Override
            public final void onADClicked(NativeExpressADView nativeExpressADView) {
                if (listener != null)
                    listener.onAdClicked();
            }

            @Override
            public final void onADClosed(NativeExpressADView nativeExpressADView) {
                if (listener != null)
                    listener.onAdClosed();
            }

            @Override
            public final void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public final void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public final void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
            }
            //endregion
        });

        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build();
        // The video options and play policy are set before loadAD so that the requested ad uses
        // them.
        expressAD.setVideoOption(option);
        expressAD.setVideoPlayPolicy(1);
        expressAD.loadAD(1);
    }

    @Override
    protected final void dispatchAd(AdData adData) {
        // Runs on the main thread from handleMessage. The payload is always a NativeExpressADView,
        // because that is the only payload this loader sends.
        NativeExpressADView expressADView = (NativeExpressADView) adData.payload;

        // Only ads whose bound data reports pattern type 2 get a media listener, and every
        // callback in that listener is empty.
        if (expressADView.getBoundData().getAdPatternType() == 2) {
            expressADView.setMediaListener(new NativeExpressMediaListener() {
                @Override
                public final void onVideoInit(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public final void onVideoLoading(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public final void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                }

                @Override
                public final void onVideoStart(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public final void onVideoPause(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public final void onVideoComplete(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public final void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                }

                @Override
                public final void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public final void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public final void onVideoCached(NativeExpressADView nativeExpressADView) {
                }
            });
        }

        // render is called before the listener is told, so the view has started rendering by the
        // time the caller receives the ad.
        expressADView.render();
        super.dispatchAd(adData);
    }

    @Override
    public final void reset() {
        // The base reset runs first to clear queued messages. Then the view is destroyed and the
        // SDK loader reference is dropped.
        super.reset();
        if (expressView != null) {
            expressView.destroy();
            expressView = null;
        }
        expressAD = null;
    }
}
