/* Stand-in for the Tencent GDT ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.Placeholder;
import com.qq.e.comm.util.AdError;

/** A splash: shown in the container it is given, dismissed after five seconds or when skipped. */
public final class SplashAD {
    static final long SHOW_MS = 5000;
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private boolean dismissed;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        Placeholder.MAIN.post(() -> {
            if (Placeholder.known(posId)) {
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            } else {
                listener.onNoAD(new AdError(4001, "invalid position id"));
            }
        });
    }

    public void showAd(ViewGroup container) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView skip = Placeholder.view(activity, "跳过", Color.DKGRAY);
        skip.setId(android.R.id.closeButton);
        skip.setOnClickListener(v -> dismiss());
        View ad = Placeholder.view(activity, "Ad", Color.rgb(0, 120, 200));
        ad.setOnClickListener(v -> listener.onADClicked());
        layout.addView(skip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Placeholder.onShown(layout, () -> {
            listener.onADPresent();
            listener.onADExposure();
            Placeholder.MAIN.postDelayed(this::dismiss, SHOW_MS);
        });
        container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
