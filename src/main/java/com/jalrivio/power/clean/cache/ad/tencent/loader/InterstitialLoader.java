/*
 * Loads one Tencent unified full-screen interstitial for a placement and reports it as type 204
 * AdData whose payload is the SDK ad object. An activity is required: load uses the context when
 * it is an Activity, and otherwise the one held by ActivityTracker. If neither is usable, load
 * fails at once with code 1000000003. The receive and no-ad callbacks are gated on state, so only
 * the first outcome is sent through the base handler. Shown, clicked and closed events go straight
 * to the listener.
 */
package com.jalrivio.power.clean.cache.ad.tencent.loader;

import android.app.Activity;
import android.content.Context;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.jalrivio.power.clean.cache.common.lifecycle.ActivityTracker;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public final class InterstitialLoader extends BaseAdLoader {
    public InterstitialLoader(Context context, String placementId, AdViewConfig adViewConfig) {
        super(context, placementId, adViewConfig);
    }

    private UnifiedInterstitialAD interstitialAD;

    @Override
    public final void load() {
        Activity activity = null;
        if (context != null && context instanceof Activity)
            activity = (Activity) context;

        if (activity == null) {
            ActivityTracker at = ActivityTracker.getInstance();
            if (at.activityRef != null)
                activity = at.activityRef.get();
        }

        if (activity == null || activity.isFinishing()) {
            // This failure goes to the listener directly rather than through sendResult, and state
            // is left unchanged.
            if (listener != null)
                listener.onAdFailed(placementId,1000000003, null);
        } else {
            // state: 1 loading, 2 loaded, 3 failed
            state = 1;
            // The field is assigned before loadFullScreenAD runs, so onADReceive finds it set when
            // it builds the payload.
            interstitialAD = new UnifiedInterstitialAD(activity, placementId, new UnifiedInterstitialADListener() {
                // region Load Control
                @Override
                public final void onADReceive() {
                    // Once state has left 1, a later receive or no-ad callback is ignored, so the
                    // listener gets a single load result.
                    if(state!=1)
                        return;
                    state = 2;
                    AdData ad = new AdData();
                    ad.type = 204;
                    ad.adId = placementId;
                    ad.payload = interstitialAD;
                    adData = ad;
                    sendAd(adData);
                }

                @Override
                public final void onNoAD(AdError se) {
                    if (se != null)
                        new StringBuilder("onNoAD error code = ").append(se.getErrorCode()).append(", error msg = ").append(se.getErrorMsg());
                    if(state!=1)
                        return;
                    state = 3;
                    // When there is no SDK error object, the generic code 1000000001 is sent with
                    // a null message.
                    if (se != null)
                        sendResult(new LoadError(se.getErrorCode(), se.getErrorMsg()));
                    else
                        sendResult(new LoadError(1000000001, null));
                }
                //endregion

                //region Ad Callback
                @Override
                public final void onADExposure() {
                    if (listener != null)
                        listener.onAdShown();
                }

                @Override
                public final void onADOpened() {
                }

                @Override
                public final void onADClicked() {
                    if (listener != null)
                        listener.onAdClicked();
                }

                @Override
                public final void onADLeftApplication() {
                }

                @Override
                public final void onADClosed() {
                    if (listener != null)
                        listener.onAdClosed();
                }

                @Override
                public final void onVideoCached() {
                }
                //endregion
            });

            // The video option and play policy are applied before loadFullScreenAD so that they
            // govern the ad being loaded.
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(false);
            interstitialAD.setVideoOption(builder.build());
            interstitialAD.setVideoPlayPolicy(1);
            interstitialAD.loadFullScreenAD();
        }
    }


    @Override
    public final void reset() {
        super.reset();

        // Runs after the base reset. The null check covers a reset when load never created an ad
        // or the ad was already destroyed.
        if (interstitialAD != null) {
            interstitialAD.destroy();
            interstitialAD = null;
        }
    }
}
