/* Stand-in for the Tencent GDT ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.qq.e.ads.Placeholder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public final class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean destroyed;
    public VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadFullScreenAD() {
        Placeholder.MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            if (Placeholder.known(posId)) {
                listener.onADReceive();
                listener.onVideoCached();
            } else {
                listener.onNoAD(new AdError(4001, "invalid position id"));
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        View ad = Placeholder.view(activity, "Ad", Color.rgb(160, 40, 160));
        ad.setOnClickListener(v -> listener.onADClicked());
        Placeholder.show(activity, ad, listener::onADClosed);
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
        destroyed = true;
    }
}
