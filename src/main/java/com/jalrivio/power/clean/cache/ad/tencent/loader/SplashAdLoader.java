/*
 * Fetches a splash ad from the com.qq.e SDK for a placement without showing it, and reports it as
 * AdData of type 203 whose payload is the SplashAD itself. The SDK's SplashAD needs an Activity,
 * so any other context fails at once with code 1000000003. Unlike NativeAdLoader, it calls the
 * listener directly instead of using sendAd or sendResult. The listener built in load also
 * receives the later presentation, click and dismissal events once SplashAdRenderer shows the ad.
 */
package com.jalrivio.power.clean.cache.ad.tencent.loader;

import android.app.Activity;
import android.content.Context;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public final class SplashAdLoader extends BaseAdLoader {
    public SplashAdLoader(Context context, String adId, AdViewConfig config) {
        super(context, adId, config);
    }

    private SplashAD splashAd;

    @Override public final void load() {
        // This failure happens before state is set, so state keeps whatever value it had.
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onAdFailed(placementId, 1000000003, null);
            }
            return;
        }

        // 1 = loading, 2 = loaded, 3 = failed
        state = 1;
        splashAd = new SplashAD((Activity) context, placementId, new SplashADListener() {
            // Dismissal goes to onAdClosed, presentation to onAdShown, a click to onAdClicked,
            // and the fetched ad to onAdLoaded.
            @Override public final void onADDismissed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override public final void onNoAD(AdError adError) {
                if (adError != null) {
                    new StringBuilder("onNoAD error code = ").append(adError.getErrorCode()).append(", error msg = ")
                            .append(adError.getErrorMsg());
                }
                // Only the first of onNoAD and onADLoaded changes state, so a no-ad report after a
                // load is ignored.
                if (state != 1) {
                    return;
                }

                state = 3;
                if (listener != null) {
                    if (adError != null) {
                        // The SDK's code and message go straight to the listener.
                        listener.onAdFailed(placementId, adError.getErrorCode(), adError.getErrorMsg());
                    } else {
                        listener.onAdFailed(placementId, 1000000001, null);
                    }
                }
            }

            @Override public final void onADPresent() {
                // The loading flag guards presentation, so onAdShown is reported at most once per
                // loader.
                if (loading) {
                    return;
                }
                loading = true;
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override public final void onADClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override public final void onADTick(long millisUntilFinished) {

            }

            @Override public final void onADExposure() {

            }

            // expireTimestamp is not used.
            @Override public final void onADLoaded(long expireTimestamp) {
                if (state != 1) {
                    return;
                }

                state = 2;
                AdData adData = new AdData();
                adData.type = 203;
                adData.adId = placementId;
                // SplashAdRenderer later calls showAd on this same object when the type is 203.
                adData.payload = splashAd;
                SplashAdLoader.this.adData = adData;

                if (listener != null) {
                    listener.onAdLoaded(adData);
                }
            }
        }, 0);
        // 加载开屏广告，此时不展示
        splashAd.fetchAdOnly();
    }

    @Override public final void reset() {
        super.reset();
        splashAd = null;
    }
}
