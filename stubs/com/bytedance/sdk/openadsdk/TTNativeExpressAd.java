/* Stand-in for the ByteDance (Pangle) ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** An express ad: render() makes its view; it shows in a list or as an interstitial. */
public final class TTNativeExpressAd extends TTNativeAd {
    private final Context context;
    private AdInteractionListener listener;
    private View view;
    private boolean destroyed;

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, String codeId) {
        super(codeId);
        this.context = context;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        view = Placeholder.view(context, "Ad", Color.rgb(230, 120, 0));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        View rendered = view;
        Placeholder.MAIN.post(() -> {
            if (!destroyed && listener != null) {
                // Width and height are always 0 here, while the SDK passes the rendered size.
                listener.onRenderSuccess(rendered, 0, 0);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (view == null) {
            render();
        }
        Placeholder.show(activity, view, () -> { }, () -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
