/* Stand-in for the Tencent GDT ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.Placeholder;
import com.qq.e.comm.pi.AdData;

/** An express ad view: render() draws the placeholder; exposure when on screen, a close button. */
public final class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final ADSize size;
    public NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return () -> 1;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mediaListener = listener;
    }

    public void render() {
        removeAllViews();
        TextView ad = Placeholder.view(getContext(), "Ad", Color.rgb(230, 120, 0));
        ad.setOnClickListener(v -> listener.onADClicked(this));
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView close = Placeholder.view(getContext(), "关闭", Color.DKGRAY);
        close.setId(android.R.id.closeButton);
        close.setOnClickListener(v -> listener.onADClosed(this));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        Placeholder.onShown(this, () -> listener.onADExposure(this));
        Placeholder.MAIN.post(() -> listener.onRenderSuccess(this));
    }

    public void destroy() {
        removeAllViews();
    }
}
