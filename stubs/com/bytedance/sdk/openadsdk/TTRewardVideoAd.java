/* Stand-in for the ByteDance (Pangle) ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

public final class TTRewardVideoAd extends TTNativeAd {
    TTRewardVideoAd(String codeId) {
        super(codeId);
    }

    /**
     * Unlike the SDK, no show, reward or close callback ever fires.
     */
    public void showRewardVideoAd(Activity activity) {
        Placeholder.show(activity, Placeholder.view(activity, "Ad", Color.rgb(200, 0, 80)), () -> { }, () -> { });
    }
}
