/* Stand-in for the ByteDance (Pangle) ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
