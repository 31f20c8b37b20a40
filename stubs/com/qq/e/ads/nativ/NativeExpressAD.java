/* Stand-in for the Tencent GDT ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.Placeholder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

public final class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;
    public VideoOption videoOption;

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError error);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD(int count) {
        Placeholder.MAIN.post(() -> {
            if (Placeholder.known(posId)) {
                NativeExpressADView view = new NativeExpressADView(context, size, listener);
                view.render();
                listener.onADLoaded(Collections.singletonList(view));
            } else {
                listener.onNoAD(new AdError(4001, "invalid position id"));
            }
        });
    }
}
