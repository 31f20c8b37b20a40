/* Stand-in for the Tencent GDT ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.Placeholder;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/** Native data with a title and description; exposed when its container is on screen. */
public final class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        return "Ad " + posId;
    }

    public String getDesc() {
        return "A placeholder ad";
    }

    public String getIconUrl() {
        return null;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
        }
        Placeholder.onShown(container, () -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
