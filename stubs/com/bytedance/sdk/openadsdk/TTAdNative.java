/* Stand-in for the ByteDance (Pangle) ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** Loads answer on the main thread, like the SDK, each with one placeholder ad. */
public final class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String msg);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface InteractionAdListener {
        void onError(int code, String msg);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    /** An empty code id is an unknown placement, as the SDK reports it. */
    private static boolean known(AdSlot slot) {
        return slot.codeId != null && !slot.codeId.isEmpty();
    }

    /**
     * This stub ignores timeoutMs and never calls onTimeout. The SDK calls onTimeout when no
     * splash loads within that time.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        Placeholder.MAIN.post(() -> {
            if (known(slot)) {
                listener.onSplashAdLoad(new TTSplashAd(context, slot.codeId));
            } else {
                listener.onError(40006, "invalid code id");
            }
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        Placeholder.MAIN.post(() -> {
            if (known(slot)) {
                // Each list always holds one ad, whatever slot.adCount says. The SDK may return up
                // to adCount ads.
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(slot.codeId)));
            } else {
                listener.onError(40006, "invalid code id");
            }
        });
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        Placeholder.MAIN.post(() -> {
            if (known(slot)) {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot.codeId)));
            } else {
                listener.onError(40006, "invalid code id");
            }
        });
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        Placeholder.MAIN.post(() -> {
            if (known(slot)) {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot.codeId));
                listener.onFullScreenVideoCached();
            } else {
                listener.onError(40006, "invalid code id");
            }
        });
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        Placeholder.MAIN.post(() -> {
            if (known(slot)) {
                listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(slot.codeId)));
            } else {
                listener.onError(40006, "invalid code id");
            }
        });
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        Placeholder.MAIN.post(() -> {
            if (known(slot)) {
                listener.onInteractionAdLoad(new TTInteractionAd(slot.codeId));
            } else {
                listener.onError(40006, "invalid code id");
            }
        });
    }
}
