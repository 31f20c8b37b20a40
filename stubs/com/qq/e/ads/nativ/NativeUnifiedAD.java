/* Stand-in for the Tencent GDT ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.Placeholder;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

public final class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(int count) {
        Placeholder.MAIN.post(() -> {
            if (Placeholder.known(posId)) {
                listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData(posId)));
            } else {
                listener.onNoAD(new AdError(4001, "invalid position id"));
            }
        });
    }
}
