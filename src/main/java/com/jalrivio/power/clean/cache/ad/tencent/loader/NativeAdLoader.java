/*
 * Loads one native ad from the com.qq.e SDK for a placement and wraps it in AdData of type 202.
 * load builds a NativeUnifiedAD whose listener acts only while state is 1. It keeps the first
 * returned ad and hands it on through sendAd, or reports a LoadError through sendResult.
 * dispatchAd then attaches an SDK event listener to that ad before the base dispatch, so exposure,
 * clicks and errors reach this loader's listener. reset destroys the held SDK ad.
 */
package com.jalrivio.power.clean.cache.ad.tencent.loader;

import android.content.Context;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public final class NativeAdLoader extends BaseAdLoader {
    public NativeAdLoader(Context context, String adId, AdViewConfig config) {
        super(context, adId, config);
    }

    private NativeUnifiedAD nativeAd;
    /**
     * The SDK ad object is kept apart from AdData so that reset can destroy it.
     */
    private NativeUnifiedADData adData2;

    @Override public final void load() {
        // 1 = loading, 2 = loaded, 3 = failed
        state = 1;
        nativeAd = new NativeUnifiedAD(context, placementId, new NativeADUnifiedListener() {
            @Override public final void onADLoaded(List<NativeUnifiedADData> nativeUnifiedADDataList) {
                // Results arriving after state has left 1 are dropped, so one load reports at most
                // one outcome.
                if (state != 1) {
                    return;
                }

                // An empty or null list counts as a failure, with code 1000000001 and no message.
                if (nativeUnifiedADDataList == null || nativeUnifiedADDataList.size() == 0) {
                    state = 3;
                    sendResult(new LoadError(1000000001, null));
                    return;
                }

                state = 2;
                // Only the first ad is used, which matches the single ad requested by loadData(1).
                adData2 = nativeUnifiedADDataList.get(0);
                AdData adData = new AdData();
                adData.type = 202;
                adData.adId = placementId;
                // NativeAdViewFactory casts this payload back to NativeUnifiedADData for type 202.
                adData.payload = adData2;
                NativeAdLoader.this.adData = adData;
                sendAd(adData);
            }

            @Override public final void onNoAD(final AdError adError) {
                if (adError != null) {
                    new StringBuilder("onNoAD error code = ").append(adError.getErrorCode()).append(", error msg = ")
                            .append(adError.getErrorMsg());
                }
                if (state != 1) {
                    return;
                }

                state = 3;
                if (adError != null) {
                    // The SDK's code and message pass through, so MultiAdLoader can record them as
                    // an ad_error event.
                    sendResult(new LoadError(adError.getErrorCode(), adError.getErrorMsg()));
                } else {
                    sendResult(new LoadError(1000000001, null));
                }
            }
        });
        nativeAd.setVideoPlayPolicy(1);
        nativeAd.setVideoADContainerRender(1);
        // Requests one ad. The outcome arrives in the listener built above.
        nativeAd.loadData(1);
    }

    /**
     * The SDK's exposure goes to onAdShown, a click to onAdClicked, and an error to onAdFailed
     * with code 1000000001.
     */
    @Override protected final void dispatchAd(AdData adData) {
        // Relies on the payload being the NativeUnifiedADData set in onADLoaded; any other payload
        // would throw ClassCastException.
        final NativeUnifiedADData apply = (NativeUnifiedADData) adData.payload;
        apply.setNativeAdEventListener(new NativeADEventListener() {
            @Override public final void onADExposed() {
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override public final void onADClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override public final void onADError(AdError adError) {
                if (listener != null) {
                    // With code 1000000001 and no message, MultiAdLoader records this event but
                    // skips its ad_error tracking.
                    listener.onAdFailed(placementId, 1000000001, null);
                }
            }

            @Override public final void onADStatusChanged() {

            }
        });
        // The base dispatch runs only after the SDK listener is attached.
        super.dispatchAd(adData);
    }

    @Override public final void reset() {
        super.reset();
        // The null check covers a reset before any ad arrived, and clearing the field keeps a
        // second reset from destroying it again.
        if (adData2 != null) {
            adData2.destroy();
            adData2 = null;
        }
        nativeAd = null;
    }
}
