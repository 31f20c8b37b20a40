/* Stand-in for the Tencent GDT ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onNoAD(AdError error);

    void onADExposure();

    void onADOpened();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onVideoCached();
}
